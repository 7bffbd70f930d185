// Stand-in for the ads SDK's banner view, which is not served here: a plain View that the layout
// inflates. A loaded request shows as a grey placeholder banner; destroy() clears it, and a
// destroyed view loads no more requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        if (!destroyed) {
            setBackgroundColor(Color.LTGRAY);
        }
    }

    public void destroy() {
        destroyed = true;
        setBackground(null);
    }
}
