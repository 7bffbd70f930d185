/*
 * Robolectric tests that drive MainActivity through its green, red and purple buttons, its options
 * menu and its dialogs. They check the on-screen text, the stored preferences, the rows in the
 * numbers table, started intents, played sounds and the keep-screen-on window flag. Most tests
 * call start(), which builds the activity and dismisses the first-start notice. Preferences seeded
 * before start() are the values the activity reads at creation. restart() takes the activity down
 * through pause, stop and destroy and then starts it again, so tests can check what survives.
 */
package jg36.clickcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The three button ids; the tests treat green as plus or yes, red as minus, cancel or back,
     * and purple as reset, next or confirm, depending on the screen.
     */
    private static final int GREEN = R.id.green_button, RED = R.id.red_button, PURPLE = R.id.purple_button;

    /**
     * Replaced on every start(), so after restart() the helpers act on the new activity instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    // Starts the app as the launcher does and acknowledges the first-start notice when it shows.
    private void start() {
        // Remembering the dialog shown before setup means a notice left over from an earlier
        // instance is not clicked again. Only a new, showing dialog counts as the notice.
        Dialog before = ShadowDialog.getLatestDialog();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice is acknowledged with its neutral button. The idle step lets the click's
        // queued work run before the test goes on.
        if (notice != before && notice.isShowing()) {
            ((AlertDialog) notice).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
        }
    }

    private void restart() {
        // Running the full teardown triggers the activity's pause-time storing, which
        // pauseStoresTheCounter and the save tests rely on.
        controller.pause().stop().destroy();
        start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    private void type(String number) {
        ((EditText) activity.findViewById(R.id.theInputNumber)).setText(number);
    }

    private void customValue(String number) {
        menu(R.id.item_CustomValue);
        type(number);
        press(PURPLE);
    }

    /**
     * Reads the activity's private soundPool field by reflection so the Robolectric shadow can
     * report which raw resources were played.
     */
    private ShadowSoundPool sounds() throws ReflectiveOperationException {
        Field field = MainActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(activity));
    }

    private boolean screenKeptOn() {
        // Tests only the FLAG_KEEP_SCREEN_ON bit of the window flags; other flags are ignored.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private void pressOnLatestDialog(int button) {
        // Idling after the click lets the next dialog in a chain appear before it is fetched as
        // the latest one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Builds the activity without start() so the notice itself can be checked. Green, green, red
     * from 0 gives 0+1+1-1 = 1.
     */
    @Test
    public void startShowsTheNoticeThenCounts() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();

        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(notice.isShowing());

        assertEquals("0", text(GREEN));
        press(GREEN);
        press(GREEN);
        press(RED);
        assertEquals("1", text(GREEN));

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(6, menu.size());
        assertEquals("Custom value", menu.findItem(R.id.item_CustomValue).getTitle().toString());
    }

    @Test
    public void startRestoresThePreferencesAndShowsTheNoticeUntilItsOk() {
        // Seeds every stored key before creation. Green 5 and purple 7 show as the button hints,
        // red -3 as its label, and screenAlwaysOn false clears the window flag.
        preferences().edit().putInt("currentValue", 42).putInt("greenValue", 5).putInt("redValue", -3)
                .putInt("purpleValue", 7).putBoolean("sureWhenReset", true).putBoolean("saveWhenReset", true)
                .putBoolean("screenAlwaysOn", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals("42", text(GREEN));
        assertEquals("-3", text(RED));
        assertEquals("Reset? (S)", text(PURPLE));
        assertEquals("= +(5)", text(R.id.first_text));
        assertEquals("= 7", text(R.id.second_text));
        assertFalse(screenKeptOn());

        // The notice keeps coming back until it is answered. The first restart shows a new one,
        // which start() acknowledges. The second restart creates none, so the latest dialog is
        // still that answered one and it is not showing.
        Dialog unanswered = ShadowDialog.getLatestDialog();
        assertTrue(unanswered.isShowing());
        restart();
        Dialog answered = ShadowDialog.getLatestDialog();
        assertTrue(answered != unanswered);
        restart();
        assertSame(answered, ShadowDialog.getLatestDialog());
        assertFalse(answered.isShowing());
    }

    @Test
    public void countClampsAtTheBoundsWithTheLimitSound() throws ReflectiveOperationException {
        // The count must stay between -9999999 and 99999999. From 99999998, one green reaches the
        // top with the normal sound, and a second green stays at the top and plays the limit
        // sound. Eight digits are split over two lines of four.
        start();
        press(GREEN);
        assertEquals("1", text(GREEN));
        assertTrue(sounds().wasResourcePlayed(R.raw.s3));

        customValue("99999998");
        press(GREEN);
        assertEquals("9999\n9999", text(GREEN));
        assertFalse(sounds().wasResourcePlayed(R.raw.s4));
        press(GREEN);
        assertEquals("9999\n9999", text(GREEN));
        assertTrue(sounds().wasResourcePlayed(R.raw.s4));

        // From -9999998, the first red reaches -9999999 and the second red is held there.
        customValue("-9999998");
        press(RED);
        press(RED);
        assertEquals("-999\n9999", text(GREEN));
    }

    @Test
    public void resetAsksFirstWhenSureWhenResetIsOn() {
        // With purpleValue 7 and no confirmation, purple sets the count straight to 7.
        preferences().edit().putInt("purpleValue", 7).commit();
        start();
        press(GREEN);
        press(PURPLE);
        assertEquals("7", text(GREEN));

        // With sureWhenReset on, purple only asks. The count stays at 8 after the
        // green-then-purple presses and drops to 7 only after purple followed by red.
        preferences().edit().putBoolean("sureWhenReset", true).commit();
        restart();
        press(GREEN);
        press(PURPLE);
        assertEquals("Are you sure?", text(GREEN));
        press(GREEN);
        press(PURPLE);
        assertEquals("8", text(GREEN));
        press(PURPLE);
        press(RED);
        assertEquals("7", text(GREEN));
    }

    @Test
    public void customValueSetsClampsAndCancels() {
        start();
        // The custom value screen shows the current count in the second text. Purple applies the
        // typed number and red leaves without applying it.
        menu(R.id.item_CustomValue);
        assertEquals("Current: 0", text(R.id.second_text));
        type("123");
        press(PURPLE);
        assertEquals("123", text(GREEN));

        // An empty entry yields 0, and entries past either bound are clamped to 99999999 or
        // -9999999.
        customValue("");
        assertEquals("0", text(GREEN));
        customValue("123456789");
        assertEquals("9999\n9999", text(GREEN));
        customValue("-123456789");
        assertEquals("-999\n9999", text(GREEN));

        menu(R.id.item_CustomValue);
        type("5");
        press(RED);
        assertEquals("-999\n9999", text(GREEN));
    }

    @Test
    public void saveAndLoadKeepNumbersInSlots() {
        start();
        press(GREEN);
        press(GREEN);
        press(GREEN);
        // In the save flow, green on "Save" opens slot 1, which shows "Empty", and purple steps to
        // the next slot. Green on a slot asks for confirmation, and purple confirms and returns to
        // the count.
        menu(R.id.item_SaveOrLoad);
        assertEquals("Save", text(GREEN));
        press(GREEN);
        assertEquals("Empty", text(GREEN));
        press(PURPLE);
        assertEquals("Slot 2/10", text(R.id.second_text));
        press(GREEN);
        assertEquals("Save the number 3 here?", text(GREEN));
        press(PURPLE);
        assertEquals("3", text(GREEN));

        // The count of 4 must survive a restart on its own. Loading slot 2 must then bring back
        // the saved 3, both the first time and when repeated.
        press(GREEN);
        restart();
        assertEquals("4", text(GREEN));
        menu(R.id.item_SaveOrLoad);
        press(PURPLE);
        assertEquals("Load", text(GREEN));
        press(GREEN);
        press(PURPLE);
        assertEquals("3", text(GREEN));
        press(GREEN);
        press(PURPLE);
        assertEquals("3", text(GREEN));
    }

    @Test
    public void savingOverASlotUpdatesItAndRedBacksOutOneLevel() {
        start();
        // Each pass adds one to the count and saves it to slot 1, so the slot is written with 1
        // and then 2.
        for (int i = 0; i < 2; i++) {
            press(GREEN);
            menu(R.id.item_SaveOrLoad);
            press(GREEN);
            press(GREEN);
            press(PURPLE);
        }
        // Opens the same database file the activity uses and checks that the second save replaced
        // the row for slot 1 instead of adding one.
        SQLiteDatabase database = new AdminSQLiteOpenHelper(activity, "numbersDatabase", null, 1).getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT number FROM numbers WHERE slot = ?", new String[]{"1"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        cursor.close();
        database.close();

        menu(R.id.item_SaveOrLoad);
        press(GREEN);
        // The slot list has 10 entries and purple wraps from 10 back to 1.
        for (int i = 0; i < 9; i++) {
            press(PURPLE);
        }
        assertEquals("Slot 10/10", text(R.id.second_text));
        press(PURPLE);
        assertEquals("Slot 1/10", text(R.id.second_text));
        // Each red backs out one level: from the slot prompt to the slot list, then to the
        // Save/Load choice, then to the count.
        press(GREEN);
        press(RED);
        assertEquals("2", text(GREEN));
        press(RED);
        assertEquals("Save", text(GREEN));
        press(RED);
        assertEquals("2", text(GREEN));
    }

    @Test
    public void resetWithSaveWhenResetSavesTheOldCounterFirst() {
        // With saveWhenReset on, purple first asks whether to save. Red opens the save screen at
        // slot 1.
        preferences().edit().putInt("purpleValue", 7).putBoolean("saveWhenReset", true).commit();
        start();
        press(GREEN);
        press(PURPLE);
        assertEquals("Do you want to save?", text(GREEN));
        press(RED);
        assertEquals("Save", text(R.id.first_text));
        assertEquals("Slot 1/10", text(R.id.second_text));
        // Here red backs out of the slot prompt to the slot list. Confirming a save with purple
        // stores the old count of 1 and then resets it to 7.
        press(GREEN);
        press(RED);
        assertEquals("Empty", text(GREEN));
        press(GREEN);
        press(PURPLE);
        assertEquals("7", text(GREEN));

        // Answering red twice on the later prompt leaves the count at 8 unreset.
        press(GREEN);
        press(PURPLE);
        press(RED);
        press(RED);
        assertEquals("8", text(GREEN));

        // Answering purple twice resets to 7 without saving, so slot 1 still holds the 1 saved
        // earlier.
        press(PURPLE);
        press(PURPLE);
        assertEquals("7", text(GREEN));
        menu(R.id.item_SaveOrLoad);
        press(GREEN);
        assertEquals("1", text(GREEN));
    }

    @Test
    public void configureButtonsCyclesClampsAndStoresTheValues() {
        start();
        // The button editor shows one value at a time, starting with green's 1. Purple stores the
        // typed value and moves on in the order green, red, purple, then back to green.
        menu(R.id.item_ConfigureButtons);
        EditText field = activity.findViewById(R.id.theInputNumber);
        assertEquals("1", field.getText().toString());
        // Values are clamped as they are stored: green 1234567890 becomes 109999998, and purple
        // -123456789 becomes -9999999. An empty red entry leaves red at -1.
        type("1234567890");
        press(PURPLE);
        assertEquals("-1", field.getText().toString());
        type("");
        press(PURPLE);
        assertEquals("0", field.getText().toString());
        type("-123456789");
        press(PURPLE);
        assertEquals("109999998", field.getText().toString());
        // Red saves the values and closes the editor.
        press(RED);

        assertEquals(109999998, preferences().getInt("greenValue", 0));
        assertEquals(-1, preferences().getInt("redValue", 0));
        assertEquals(-9999999, preferences().getInt("purpleValue", 0));
        assertEquals("= -9999999", text(R.id.second_text));
        // Green adds 109999998 to 0, which clamps at 99999999; red then gives 99999998, and purple
        // resets to -9999999.
        press(GREEN);
        press(RED);
        assertEquals("9999\n9998", text(GREEN));
        press(PURPLE);
        assertEquals("-999\n9999", text(GREEN));

        menu(R.id.item_ConfigureButtons);
        press(PURPLE);
        press(PURPLE);
        // An empty entry stores that button's default value, so purple becomes 0 and green becomes
        // 1.
        type("");
        press(PURPLE);
        type("");
        press(RED);
        assertEquals(1, preferences().getInt("greenValue", 0));
        assertEquals(0, preferences().getInt("purpleValue", 1));
    }

    @Test
    public void moreSettingsAreStoredAtOnceAndSurviveARestart() throws ReflectiveOperationException {
        start();
        assertTrue(screenKeptOn());
        // The settings screen has six pages. Green toggles the current page and purple steps to
        // the next, wrapping after page 6. Each toggle is written to preferences at once.
        menu(R.id.item_MoreSettings);
        assertEquals("Sound on\n(Yes)", text(GREEN));
        press(GREEN);
        assertEquals("Sound on\n(No)", text(GREEN));
        assertFalse(preferences().getBoolean("soundOn", true));
        press(PURPLE);
        press(GREEN);
        assertEquals("Screen always on\n(No)", text(GREEN));
        assertFalse(screenKeptOn());
        press(PURPLE);
        press(GREEN);
        press(PURPLE);
        press(GREEN);
        assertEquals("(4/6)", text(R.id.second_text));
        press(PURPLE);
        press(PURPLE);
        assertEquals("Reset settings", text(GREEN));
        press(PURPLE);
        assertEquals("(1/6)", text(R.id.second_text));
        press(RED);

        // With sound off, a normal count press must play no sound.
        sounds().clearPlayed();
        press(GREEN);
        assertFalse(sounds().wasResourcePlayed(R.raw.s3));
        // After the restart, the purple label matches the one shown when both reset flags are
        // stored true. The screen flag stays off because page 2 was turned off.
        restart();
        assertEquals("Reset? (S)", text(PURPLE));
        assertFalse(screenKeptOn());
    }

    @Test
    public void resetButtonsAndResetSettingsAskFirst() {
        preferences().edit().putInt("greenValue", 5).putBoolean("screenAlwaysOn", false).commit();
        start();
        menu(R.id.item_MoreSettings);
        // Four purple presses reach page 5, "Reset buttons". Green asks first, red cancels, and
        // purple confirms. After the reset, green is back to 1 and the screen stays on page 5.
        for (int i = 0; i < 4; i++) {
            press(PURPLE);
        }
        press(GREEN);
        assertEquals("Are you sure?", text(GREEN));
        press(RED);
        assertEquals("Reset buttons", text(GREEN));
        assertEquals(5, preferences().getInt("greenValue", 0));
        press(GREEN);
        press(PURPLE);
        assertEquals(1, preferences().getInt("greenValue", 0));
        assertEquals("(5/6)", text(R.id.second_text));

        // Page 6 resets the settings, so screenAlwaysOn returns to true and the window flag is set
        // again.
        press(PURPLE);
        press(GREEN);
        press(PURPLE);
        assertTrue(preferences().getBoolean("screenAlwaysOn", false));
        assertTrue(screenKeptOn());
    }

    @Test
    public void aboutOpensTheWebAndStorePages() {
        start();
        // On the about screen, green opens the web page with ACTION_VIEW and purple opens the
        // store page. Red returns to the count unchanged.
        menu(R.id.item_About);
        assertEquals("Developed by Example Developer", text(R.id.first_text));
        press(GREEN);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.counter-maker.example/", web.getDataString());
        press(PURPLE);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
        press(RED);
        assertEquals("0", text(GREEN));
    }

    @Test
    public void bugReportOpensTheWebPageOrAMail() {
        start();
        // After two confirming dialogs, the third chooses neutral for the web form or positive for
        // mail. The first positive finds no mail app and only shows a toast. The test then
        // registers an activity that answers SENDTO with the mailto scheme, so the second positive
        // must start the mail intent.
        for (int choice : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_POSITIVE}) {
            menu(R.id.item_BugReport);
            assertEquals("0", text(GREEN));
            pressOnLatestDialog(DialogInterface.BUTTON_POSITIVE);
            pressOnLatestDialog(DialogInterface.BUTTON_POSITIVE);
            pressOnLatestDialog(choice);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (choice == DialogInterface.BUTTON_NEUTRAL) {
                assertEquals("https://www.counter-maker.example/contact.php?open=bug-report", started.getDataString());
            } else if (started == null) {
                assertEquals("You do not have an app to send mail.", ShadowToast.getTextOfLatestToast());
                ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
                shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
                IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addDataScheme("mailto");
                shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
            } else {
                assertEquals("mailto:", started.getDataString());
                assertEquals("bugreports@counter-maker.example", started.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
                assertEquals("ClickCounter-App Bug Report", started.getStringExtra(Intent.EXTRA_SUBJECT));
                assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).startsWith("> AppName: Click Counter"));
            }
        }
    }

    @Test
    public void backClosesScreensWithoutResettingThenLeaves() {
        // With saveWhenReset on, back closes the save question, the save screen and the settings
        // screen. Each time the count of 1 is left untouched. Only back on the count screen
        // finishes the activity.
        preferences().edit().putBoolean("saveWhenReset", true).commit();
        start();
        press(GREEN);
        press(PURPLE);
        activity.onBackPressed();
        assertEquals("1", text(GREEN));
        press(PURPLE);
        press(RED);
        activity.onBackPressed();
        assertEquals("1", text(GREEN));
        menu(R.id.item_MoreSettings);
        activity.onBackPressed();
        assertEquals("1", text(GREEN));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStoresTheCounter() {
        start();
        // Two reds from 0 give -2, which the pause in restart() must store.
        press(RED);
        press(RED);
        restart();
        assertEquals("-2", text(GREEN));
    }

    @Test
    public void adsHideWhenTheNumberFieldIsTouchedAndReturnWithCounting() {
        start();
        // The ad is shown with a loaded background. A touch on the number field hides it, and
        // confirming the entry with purple shows it again. Destroying the activity must destroy
        // the ad, which clears its background.
        View ad = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getBackground());
        menu(R.id.item_CustomValue);
        activity.findViewById(R.id.theInputNumber)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, ad.getVisibility());
        press(PURPLE);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getBackground());
        controller.pause().stop().destroy();
        assertNull(ad.getBackground());
    }
}
