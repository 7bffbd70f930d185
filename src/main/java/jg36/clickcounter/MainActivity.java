/*
 * Runs a three-button tap counter whose buttons change meaning by mode. While counting, green and
 * red add their configured steps to a clamped value and purple resets it to a configured start
 * value. The menu pauses the screen and reuses the same three buttons to enter a custom value,
 * save or load one of ten database slots, edit the step values and toggle settings. The button
 * handlers branch on the shared flags programOnPause, pauseType, areYouSureScreen,
 * doYouWantToSaveScreen, selectingSlot, savingBeforeRestarting and promiseToReset; pauseProgram
 * enters paused mode and resumeProgram clears the flags and redraws the counting screen. Steps,
 * settings and the counter persist in the "settings" shared preferences, and slots live in the
 * "numbers" table.
 */
package jg36.clickcounter;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Green button text size in pixels, read once after the views are found; prepareToShowText
     * divides it and prepareToCountNumbers restores it.
     */
    private float defaultGreenButtonTextSize;

    // Pause status variables
    // These bytes indicate the pause status. (See pauseType byte below)
    final private byte
            CUSTOM_VALUE_PAUSE = 1,
            DATABASE_PAUSE = 2,
            CONFIGURE_BUTTONS_PAUSE = 3,
            MORE_SETTINGS_PAUSE = 4,
            ABOUT_PAUSE = 5;

    /**
     * Z translations for the green button and the number input, which share the same space;
     * whichever gets +5 is drawn on top.
     */
    final private float
            BRING_TO_THE_FRONT = 5.0f,
            SEND_TO_THE_BACK = -5.0f;

    // Values that could appear or be inputted
    final private int
            MIN_VALUE = -9999999,
            MAX_VALUE = 99999999,
            MIN_COUNT_VALUE = -109999998,
            MAX_COUNT_VALUE = 109999998;

    // Options
    final private byte
            GREEN_OPTION = 0,
            RED_OPTION = 1,
            PURPLE_OPTION = 2,
            SOUND_SETTINGS = 0,
            SCREEN_ALWAYS_ON_SETTINGS = 1,
            SURE_WHEN_RESET_SETTINGS = 2,
            SAVE_WHEN_RESET_SETTINGS = 3,
            RESET_DEFAULT_BUTTONS_SETTINGS = 4,
            RESET_SETTINGS = 5;

    // Preferences
    private SharedPreferences
            preferences;

    // Button values
    private int
            greenValue,
            redValue,
            purpleValue;

    // Value that is showed when running the app
    private int currentValue;

    // Preferences editor
    private SharedPreferences.Editor
            preferencesEditor;

    // Sound variables
    private SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load in initializeSounds and passed to play by the button
     * handlers.
     */
    private int
            greenSound,
            redSound,
            purpleSound,
            limitSound;

    // Buttons
    private Button
            greenButton,
            redButton,
            purpleButton;

    // Texts that show how to operate the buttons
    private TextView
            firstText,
            secondText;

    // Squares
    private TextView
            greenSquare,
            purpleSquare;

    // Input View
    private EditText theNumberInputView;

    // Is there an ad?
    private AdView mAdView;

    // Initialize the program
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: loadAds must set mAdView before resumeProgram calls
        // showAdsAgain, and initializeElements must load preferences and find the views before
        // resumeProgram draws the counting screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadAds();

        initializeElements();

        // Starts in counting mode; the ad view is already visible here, so showAdsAgain sends no
        // second request.
        resumeProgram();

        // The notice appears again on each launch until its OK button stores firstTime as false.
        boolean firstTimeRunningTheApp = preferences.getBoolean("firstTime", true);
        if(firstTimeRunningTheApp) {
            showTheNotice();
        }

    }

    // pause status variables
    private byte pauseType;
    /**
     * programOnPause is true while a menu screen is up; the two screen flags mark a question
     * overlay, which can also appear in counting mode without a pause.
     */
    private boolean programOnPause, areYouSureScreen, doYouWantToSaveScreen;


    /**
     * Index of the button being edited on the configure screen, cycled 0 to 2 by purple; it is set
     * only at startup, so reopening the screen resumes at the last button shown.
     */
    private byte buttonOption;
    /**
     * Index of the setting shown on the more-settings screen, cycled 0 to 5 by purple and kept
     * between visits.
     */
    private byte settingsOption;

    // Changes that user has made before saving it
    private int
            possibleNewGreenValue,
            possibleNewRedValue,
            possibleNewPurpleValue;

    // Pause the program
    @Override
    protected void onPause() {
        // commit writes synchronously, so the counter is stored before the activity leaves the
        // foreground.
        preferencesEditor.putInt("currentValue", currentValue);
        preferencesEditor.commit();

        hideTheKeyboard();

        // The ad view is shown again by the next pauseProgram or resumeProgram through
        // showAdsAgain.
        hideAds();

        super.onPause();
    }

    // Release the sounds and the ad when the activity goes
    @Override
    protected void onDestroy() {
        // The pool and the ad view are both created in onCreate, so both exist here.
        soundPool.release();
        mAdView.destroy();
        super.onDestroy();
    }

    // Choose the GREEN button
    public void greenButtonPressed(View v) {

        // Outside a pause, green counts only when no question is up; during a question its text
        // holds the question and a press does nothing.
        if(!programOnPause) {

            // If there isn't any screen
            if (!areYouSureScreen && !doYouWantToSaveScreen) {
                // addToCurrentValue returns false when the sum hit a limit and was clamped, so the
                // limit sound replaces the click; with sound off the value still changes.
                if (soundOn == true) {
                    if (addToCurrentValue(greenValue)) {
                        soundPool.play(greenSound, 1f, 1f, 1, 0, 1f);
                    } else {
                        soundPool.play(limitSound, 1f, 1f, 2, 0, 1f);
                    }
                } else {
                    addToCurrentValue(greenValue);
                }
                updateCounter(String.valueOf(currentValue));
            }
        }


        // If the pause type is Database
        else {
            // On the database screen the first press turns the save/load choice into slot
            // selection, and a press on a slot asks for confirmation, after which purple performs
            // the save or load.
            if (pauseType == DATABASE_PAUSE) {
                if (!selectingSlot) {
                    selectingSlot = true;
                    prepareToShowText(3);
                    showSaveOrLoadOption();
                }
                else {
                    if (!areYouSureScreen) {
                        showAreYouSureScreen();
                    }
                }
            } else if (pauseType == MORE_SETTINGS_PAUSE) {
                // Each toggle is flipped, stored at once and its label redrawn; the checks are
                // separate ifs, but settingsOption matches only one of them.
                if(settingsOption == SOUND_SETTINGS) {
                    soundOn = !soundOn;
                    preferencesEditor.putBoolean("soundOn", soundOn);
                    preferencesEditor.commit();
                    showSettingsOption();
                }
                if(settingsOption == SCREEN_ALWAYS_ON_SETTINGS) {
                    screenAlwaysOn = !screenAlwaysOn;
                    preferencesEditor.putBoolean("screenAlwaysOn", screenAlwaysOn);
                    preferencesEditor.commit();
                    // Applies the keep-screen-on window flag immediately rather than on the next
                    // start.
                    updateScreenSettings();
                    showSettingsOption();
                }
                if(settingsOption == SURE_WHEN_RESET_SETTINGS) {
                    sureWhenReset = !sureWhenReset;
                    preferencesEditor.putBoolean("sureWhenReset", sureWhenReset);
                    preferencesEditor.commit();
                    showSettingsOption();
                }
                if(settingsOption == SAVE_WHEN_RESET_SETTINGS) {
                    saveWhenReset = !saveWhenReset;
                    preferencesEditor.putBoolean("saveWhenReset", saveWhenReset);
                    preferencesEditor.commit();
                    showSettingsOption();
                }
                // The reset itself is confirmed with the purple button
                if(settingsOption == RESET_DEFAULT_BUTTONS_SETTINGS) {
                    if(!areYouSureScreen) {
                        showAreYouSureScreen();
                    }
                }
                if(settingsOption == RESET_SETTINGS) {
                    if(!areYouSureScreen) {
                        showAreYouSureScreen();
                    }
                }
            } else if (pauseType == ABOUT_PAUSE) {
                // On the About screen green opens the developer web page through an ACTION_VIEW
                // intent.
                String webUrl = "https://www.counter-maker.example/";
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                startActivity(webIntent);
            }
        }
    }


    // Choose the RED button
    public void redButtonPressed(View v) {
        // When the program is not on pause and when there is not any screen
        if(!programOnPause && !areYouSureScreen && !doYouWantToSaveScreen){

            // Counting mode: same clamp and sound choice as green, using redValue and redSound.
            if (soundOn == true) {
                if (addToCurrentValue(redValue)) {
                    soundPool.play(redSound, 1f, 1f, 1, 0, 1f);
                } else {
                    soundPool.play(limitSound, 1f, 1f, 2, 0, 1f);
                }
            } else {
                addToCurrentValue(redValue);
            }
            updateCounter(String.valueOf(currentValue));
        }


        else if(!programOnPause && areYouSureScreen){
            // Red is Yes on the counting-mode confirmation; with saveWhenReset on it moves on to
            // the save question, so with both settings on the user confirms first, then chooses
            // whether to save.
            if(saveWhenReset) {
                showDoYouWantToSaveScreen();
            } else {
                // Reset value
                currentValue = purpleValue;

                // resumeProgram redraws the counting screen with the reset value.
                resumeProgram();
            }
        }

        // Choose to save before resetting
        else if(!programOnPause && doYouWantToSaveScreen) {
            // Red is Yes to saving: pauseProgram clears the save question, and optionSaveOrLoad
            // copies promiseToReset, true since the question was shown, into selectingSlot, so the
            // slot list opens directly in save mode.
            savingBeforeRestarting = true;
            pauseProgram();
            optionSaveOrLoad();
            changeButtonsColor();
        }


        // If the pause is a custom value
        else {
            // Red is Cancel here; the typed value is dropped and resumeProgram redraws the
            // unchanged counter.
            if(pauseType == CUSTOM_VALUE_PAUSE) {
                resumeProgram();
                updateCounter(String.valueOf(currentValue));
            }

            // If the pause is a Database
            else if(pauseType == DATABASE_PAUSE) {
                // Before a slot is chosen, red leaves the database screen; resumeProgram also
                // resets the slot, the save choice and the selection state.
                if (!selectingSlot) {
                    resumeProgram();
                } else {
                    // Outside the save-before-reset flow, red steps back one level: from the
                    // confirmation to the slot list, or from the slot list to the save/load
                    // choice.
                    if (!savingBeforeRestarting) {
                        if (!areYouSureScreen) {
                            // Cancel
                            selectingSlot = false;
                        } else {
                            areYouSureScreen = false;
                        }

                        changeButtonsColor();
                        showSaveOrLoadOption();
                    }
                    // If you are saving before restarting
                    else {
                        // If the confirmation screen is shown, go back to the slots
                        if(areYouSureScreen) {
                            areYouSureScreen = false;
                            changeButtonsColor();
                            showSaveOrLoadOption();
                        }

                        // Otherwise cancel saving
                        else {
                            // Cancelling the save also drops the pending reset, so resumeProgram
                            // leaves the counter as it was.
                            promiseToReset = false;
                            resumeProgram();
                        }
                    }
                }
            }

            else if(pauseType == CONFIGURE_BUTTONS_PAUSE) {
                // Red is Save all: the input still holds the button being edited, so it is parsed
                // first, then all three candidates replace the live values and are stored.
                saveChangesToValues();

                greenValue = possibleNewGreenValue;
                redValue = possibleNewRedValue;
                purpleValue = possibleNewPurpleValue;

                preferencesEditor.putInt("greenValue", greenValue);
                preferencesEditor.putInt("redValue", redValue);
                preferencesEditor.putInt("purpleValue", purpleValue);
                preferencesEditor.commit();
                resumeProgram();
            }

            else if(pauseType == MORE_SETTINGS_PAUSE) {
                // On a settings reset confirmation red is No and returns to the settings list;
                // otherwise it closes the settings screen, the toggles having been stored by green
                // already.
                if(areYouSureScreen) {
                    areYouSureScreen = false;
                    changeButtonsColor();
                    optionMoreSettings();
                } else {
                    resumeProgram();
                }
            }

            else if(pauseType == ABOUT_PAUSE) {
                resumeProgram();
            }
        }
    }


    /**
     * promiseToReset marks a reset that resumeProgram applies by setting currentValue to
     * purpleValue; savingBeforeRestarting marks that the database screen was opened from the save
     * question rather than from the menu.
     */
    private boolean promiseToReset, savingBeforeRestarting;
    // Choose the PURPLE button (Reset button)
    public void purpleButtonPressed(View v) {

        // When the program is not on pause and there is not any screen
        if (!programOnPause && (!areYouSureScreen && !doYouWantToSaveScreen)) {
            // The reset sound plays even when a question follows instead of the reset.
            if (soundOn == true) {
                soundPool.play(purpleSound, 1f, 1f, 1, 0, 1f);
            }

            // If you don't have sureWhenReset or saveWhenReset it resets directly
            if(!sureWhenReset && !saveWhenReset) {
                currentValue = purpleValue;
                resumeProgram();
            }
            // If you have sure but you don't have save
            else if(sureWhenReset) {
                // This branch is taken whenever sureWhenReset is on, whether or not saveWhenReset
                // is; with both on, the save question comes after the user confirms with red.
                showAreYouSureScreen();
            }
            // If you have save when reset
            else {
                showDoYouWantToSaveScreen();
            }
        }

        // When the program is not on pause and there is a screen
        else if (!programOnPause) {
            // Purple is No on the counting-mode confirmation and on the save question; on the save
            // question promiseToReset is already true, so resumeProgram still resets the counter,
            // only without saving it.
            resumeProgram();
        }

        // If the pause is a custom value
        else {
            if(pauseType == CUSTOM_VALUE_PAUSE) {
                // Purple is OK: the input is parsed and clamped into currentValue before
                // resumeProgram draws it.
                getTheCustomValue();
                resumeProgram();
            }

            else if(pauseType == CONFIGURE_BUTTONS_PAUSE) {
                // The typed value is kept as the candidate for the current button before moving
                // on, so Next followed by Save all keeps every edit.
                saveChangesToValues();


                // Cycles GREEN, RED, PURPLE, then back to GREEN.
                if(buttonOption < PURPLE_OPTION) {
                    buttonOption++;
                } else {
                    buttonOption = GREEN_OPTION;
                }

                showButtonOption();
            }

            // If the pause is a Database
            else if(pauseType == DATABASE_PAUSE) {
                if (!selectingSlot) {
                    // Before a slot is chosen, purple flips between save and load;
                    // showSaveOrLoadOption shows (1/2) or (2/2).
                    saveOption = !saveOption;
                    showSaveOrLoadOption();
                } else {
                    // Change slot
                    if (!areYouSureScreen) {
                        // Slots run from 1 to 10; after 10 the next press shows slot 1.
                        if (currentSlot < 10) {
                            currentSlot++;
                        } else {
                            currentSlot = 1;
                        }

                        showSaveOrLoadOption();
                    } else {
                        // Purple confirms: saving writes currentValue to the slot, loading
                        // replaces currentValue with the slot's number, or 0 for an empty slot. In
                        // the save-before-reset flow, resumeProgram then applies the pending
                        // reset.
                        if (saveOption == true) {
                            saveNumber();
                        } else {
                            currentValue = getLoadedNumber();
                        }
                        resumeProgram();
                    }
                }
            } else if(pauseType == MORE_SETTINGS_PAUSE) {

                if(areYouSureScreen) {

                    // Restores the steps 1, -1 and 0, redraws the info texts and stores the
                    // values.
                    if (settingsOption == RESET_DEFAULT_BUTTONS_SETTINGS) {
                        setDefaultButtonsValues();
                        updateInfoTexts();
                        preferencesEditor.putInt("greenValue", greenValue);
                        preferencesEditor.putInt("redValue", redValue);
                        preferencesEditor.putInt("purpleValue", purpleValue);
                        preferencesEditor.commit();

                    }

                    if (settingsOption == RESET_SETTINGS) {
                        // Restores the four settings, reapplies the screen flag at once and stores
                        // them.
                        setSettingsToDefault();
                        updateScreenSettings();

                        preferencesEditor.putBoolean("soundOn", soundOn);
                        preferencesEditor.putBoolean("screenAlwaysOn", screenAlwaysOn);
                        preferencesEditor.putBoolean("sureWhenReset", sureWhenReset);
                        preferencesEditor.putBoolean("saveWhenReset", saveWhenReset);
                        preferencesEditor.commit();
                    }

                    // After either reset, the settings list is shown again at the same option.
                    areYouSureScreen = false;
                    changeButtonsColor();
                    optionMoreSettings();
                } else {
                    // Without a question up, purple is Next, cycling the six settings from 0 to 5
                    // and wrapping.
                    if(settingsOption < RESET_SETTINGS) {
                        settingsOption++;
                    } else {
                        settingsOption = SOUND_SETTINGS;
                    }
                }

                showSettingsOption();
            }

            else if(pauseType == ABOUT_PAUSE) {
                // On the About screen purple opens the developer's store page through an
                // ACTION_VIEW intent.
                String marketUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                startActivity(marketIntent);
            }
        }
    }

    /**
     * Back leaves the activity only in plain counting mode. Otherwise it closes whatever screen is
     * up, and both pending-reset flags are cleared first, so, unlike purple's No, backing out of
     * the save question does not reset the counter.
     */
    @Override
    public void onBackPressed() {
        // If there is no screen or pop up displayed, then exit the program
        if(!programOnPause && !areYouSureScreen && !doYouWantToSaveScreen) {
            super.onBackPressed();
        }
        // If there is any screen or pop up, it will close the first one
        else {
            if (savingBeforeRestarting) {
                savingBeforeRestarting = false;
            }

            if (promiseToReset == true) {
                promiseToReset = false;
            }

            resumeProgram();
        }
    }

    // Create the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        return true;
    }

    // Choose an item option from the menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Every menu item first pauses, which also drops any question on screen; the pending-reset
        // flags are then cleared so the next resumeProgram leaves the counter alone.
        pauseProgram();

        if(promiseToReset) {
            promiseToReset = false;
        }

        if(savingBeforeRestarting) {
            savingBeforeRestarting = false;
        }

        // These are separate ifs, but an item id matches at most one branch.
        if (id == R.id.item_CustomValue) {
            optionCustomValue();
        }

        if (id == R.id.item_SaveOrLoad) {
            optionSaveOrLoad();
        }

        if (id == R.id.item_ConfigureButtons) {
            optionConfigureButtons();
        }

        if(id == R.id.item_MoreSettings) {
            optionMoreSettings();
        }

        if (id == R.id.item_About) {
            optionAbout();
        }

        if (id == R.id.item_BugReport) {
            optionBugReport();
        }

        return super.onOptionsItemSelected(item);
    }


    // Initialize everything
    private void initializeElements() {
        // Preferences load first because the values and settings are read from them; the views
        // come before initializeOtherVariables, which reads the green button's text size.
        initializePreferences();

        initializeMainVariables();

        initializeViews();
        initializeSounds();
        initializeOtherVariables();
    }

    // When you "select a slot to save something" these options to manage the database
    private boolean saveOption, selectingSlot;
    /**
     * Slot number, from 1 to 10, that the database screen shows and acts on.
     */
    private int currentSlot;


    // Keep the screen on
    private boolean screenAlwaysOn;

    /**
     * True for an empty field or a lone minus sign, both of which the parsers treat as no input
     * and replace with a default.
     */
    private boolean thereIsNoInput() {
        return theInputValueString().length() <= 0 || theInputValueString().equals("-");
    }

    /**
     * Only called after thereIsNoInput is false, so the string has at least one character.
     */
    private boolean theInputIsNegative() {
        return (theInputValueString().charAt(0) == '-');
    }

    /**
     * Length is checked first, so parseInt sees at most nine characters, at most 999999999, which
     * fits an int. For example, "150000000" parses but is above MAX_COUNT_VALUE, so the result is
     * false.
     */
    private boolean theInputCanBeAnInt() {
        return theInputValueString().length() <= 9 && Integer.parseInt(theInputValueString()) <= MAX_COUNT_VALUE
                && Integer.parseInt(theInputValueString()) >= MIN_COUNT_VALUE;
    }

    /**
     * Trimmed, so surrounding spaces do not count toward the length limits.
     */
    private String theInputValueString() {
        return theNumberInputView.getText().toString().trim();
    }


    private boolean soundOn,
            sureWhenReset,
            saveWhenReset;

    /**
     * Defaults when nothing is stored: sound on, screen kept on, no confirmation and no save
     * question.
     */
    private void initializeSettings() {
        soundOn = preferences.getBoolean("soundOn", true);
        screenAlwaysOn = preferences.getBoolean("screenAlwaysOn", true);
        sureWhenReset = preferences.getBoolean("sureWhenReset", false);
        saveWhenReset = preferences.getBoolean("saveWhenReset", false);
    }

    // Save the number in the slot (with slot equal to currentSlot and value equal to currentValue)
    private void saveNumber() {
        // Open the database in write mode
        AdminSQLiteOpenHelper adminSQL = new AdminSQLiteOpenHelper(this, "numbersDatabase", null, 1);
        // Each database method opens its own helper and connection on "numbersDatabase" version 1
        // and closes the connection before returning.
        SQLiteDatabase database = adminSQL.getWritableDatabase();

        ContentValues register = new ContentValues();
        register.put("slot", currentSlot);
        register.put("number", currentValue);

        // theCurrentSlotIsEmpty opens a second connection to choose between inserting a row and
        // updating the slot's existing row, so a slot never gets a second row from here.
        if (theCurrentSlotIsEmpty()) {
            database.insert("numbers", null, register);
        } else {
            // currentSlot is an int from 1 to 10, concatenated into the where clause.
            database.update("numbers", register, "slot = " + currentSlot, null);
        }

        database.close();
    }

    // Get the number store in the database and return it, return 0 if it's empty
    private int getLoadedNumber() {
        int answer;
        // Open the database
        AdminSQLiteOpenHelper adminSQL = new AdminSQLiteOpenHelper(this, "numbersDatabase", null, 1);
        SQLiteDatabase database = adminSQL.getWritableDatabase();

        // Only the first matching row is read.
        Cursor cursor = database.rawQuery("SELECT number FROM numbers WHERE slot = " + currentSlot, null);
        if (cursor.moveToFirst()) {
            answer = cursor.getInt(0);
        } else {
            answer = 0;
        }

        cursor.close();
        database.close();

        return answer;
    }

    // Return true if the current slot is empty
    private boolean theCurrentSlotIsEmpty() {
        boolean answer;
        AdminSQLiteOpenHelper adminSQL = new AdminSQLiteOpenHelper(this, "numbersDatabase", null, 1);
        SQLiteDatabase database = adminSQL.getWritableDatabase();

        Cursor cursor = database.rawQuery("SELECT number FROM numbers WHERE slot = " + currentSlot, null);
        if (cursor.moveToFirst()) {
            answer = false;
        } else {
            answer = true;
        }
        cursor.close();
        database.close();
        return answer;
    }

    // Option 1 --> Change the current value
    private void optionCustomValue() {
        // Green's label is cleared because the number input is drawn over it.
        pauseType = CUSTOM_VALUE_PAUSE;
        greenButton.setText("");
        redButton.setText(getResources().getString(R.string.text_Cancel));
        purpleButton.setText(getResources().getString(R.string.text_OK));

        hideSquares();

        firstText.setText(getResources().getString(R.string.text_NewValue));
        secondText.setText(getResources().getString(R.string.text_Current) + " " + currentValue);

        theNumberInputView.setText("");
        // The hint 0 matches what an empty entry parses to in getTheCustomValue;
        // prepareToEnterANumberFromKeyboard then brings the input in front of the green button.
        theNumberInputView.setHint("0");
        prepareToEnterANumberFromKeyboard();
    }

    // Option 2 --> Figure out if you want to save/load in that slot and then change the currentValue (only when you're loading)
    private void optionSaveOrLoad() {
        pauseType = DATABASE_PAUSE;

        hideSquares();

        saveOption = true;
        // From the menu promiseToReset is false, so the save/load choice shows first; from the
        // save question it is true, so slot selection starts at once. Setting saveOption true
        // makes the flow a save.
        selectingSlot = promiseToReset;

        currentSlot = 1;
        showSaveOrLoadOption();
    }

    // Option 3 --> Change values of the main buttons
    private void optionConfigureButtons() {
        pauseType = CONFIGURE_BUTTONS_PAUSE;
        // Edits go to these candidates and reach the live values only when red saves all, so
        // backing out discards them.
        possibleNewGreenValue = this.greenValue;
        possibleNewRedValue = this.redValue;
        possibleNewPurpleValue = this.purpleValue;

        updateInfoTexts();

        greenButton.setText("");
        redButton.setText(getResources().getString(R.string.text_SaveAll));
        purpleButton.setText(getResources().getString(R.string.text_Next));
        // prepareToEnterANumberFromKeyboard empties the input, so showButtonOption must run after
        // it to fill in the candidate value.
        prepareToEnterANumberFromKeyboard();
        showButtonOption();
    }

    // Option 4 --> Show the more settings screen
    private void optionMoreSettings() {
        pauseType = MORE_SETTINGS_PAUSE;
        // Shrinks green's text to a third of its counting size for the setting labels.
        prepareToShowText(3);
        greenButton.setText("");
        redButton.setText(getResources().getString(R.string.text_SaveAll));
        purpleButton.setText(getResources().getString(R.string.text_Next));
        hideSquares();
        showSettingsOption();
    }

    // Option 5 --> Show the About screen
    private void optionAbout() {
        pauseType = ABOUT_PAUSE;
        // Green's text is shrunk to a fifth of its counting size for the notice it carries.
        prepareToShowText(5);

        String str_Button = "\u2b05 " + getResources().getString(R.string.text_Return);
        redButton.setText(str_Button);

        str_Button = getResources().getString(R.string.text_PLAY);
        purpleButton.setText(str_Button);

        str_Button = getResources().getString(R.string.copyright);
        greenButton.setText(str_Button);

        hideSquares();
        firstText.setText(getResources().getString(R.string.text_DevelopedBy));
        secondText.setText("v1.0.3 (08-2023)");
    }


    // When user presses to report a bug, this is gonna be executed
    private void optionBugReport() {
        // Inform the user before asking if he wanna keep going to report the bug
        AlertDialog.Builder firstDialogBuilder = new AlertDialog.Builder(this);
        // The first dialog explains the report; only its OK continues to the next question.
        firstDialogBuilder.setMessage(
                getResources().getString(R.string.am_BUG_EMAIL) + "\n\n" +
                getResources().getString(R.string.am_BUG_PLEASE) + "\n" +
                getResources().getString(R.string.am_BUG_REQUIRED) + "\n\n" +
                getResources().getString(R.string.am_BUG_IF_YOU_CAN) + "\n\n" +
                getResources().getString(R.string.am_BUG_LANGUAGE))
                .setTitle(getResources().getString(R.string.am_BUG_TITLE))
                .setPositiveButton((getResources().getString(R.string.text_OK)), (d, id) -> {
                    showSendReportNowDialog();
                });

        AlertDialog dialog = firstDialogBuilder.create();
        dialog.show();

        // Return to the app after showing the dialog
        resumeProgram();
        updateCounter(String.valueOf(currentValue));
    }

    /**
     * Second step: Yes goes on to the choice of web or mail, and No just closes the dialog.
     */
    private void showSendReportNowDialog() {
        // Ask the user if he wants to send the report now
        AlertDialog.Builder secondDialogBuilder = new AlertDialog.Builder(this);
        secondDialogBuilder.setMessage(getResources().getString(R.string.am_SUBMIT_NOW))
                .setPositiveButton(getResources().getString(R.string.text_Yes),
                        (_d, _id) -> {
                            showBugReportMethodDialog();
                        })
                .setNegativeButton(getResources().getString(R.string.text_No),
                        (_d, _id) -> {
                        });

        AlertDialog dialog = secondDialogBuilder.create();
        dialog.show();
    }

    /**
     * Third step: the neutral button opens the bug-report web page, while the positive one
     * composes an email through ACTION_SENDTO with a mailto: data URI, so only mail apps match,
     * prefilled with recipient, subject and body template.
     */
    private void showBugReportMethodDialog() {
        AlertDialog.Builder thirdDialogBuilder = new AlertDialog.Builder(this);
        thirdDialogBuilder.setMessage(getResources().getString(R.string.am_WEB_OR_MAIL))
                .setNeutralButton(getResources().getString(R.string.am_WEB), (_d, _id) -> {
                    // Send to the web page
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.counter-maker.example/contact.php?open=bug-report"));
                    startActivity(intent);
                })
                .setPositiveButton(getResources().getString(R.string.am_MAIL), (_d, _id) -> {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreports@counter-maker.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT,"ClickCounter-App Bug Report");
                    intent.putExtra(Intent.EXTRA_TEXT, emailBodyExample());
                    intent.setData(Uri.parse("mailto:"));

                    // resolveActivity returns null when no installed app handles the intent; a
                    // toast is then shown instead of starting it.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.am_ERROR_YOU_DO_NOT_HAVE_AN_APP), Toast.LENGTH_LONG).show();
                    }
                });

        AlertDialog dialog = thirdDialogBuilder.create();
        dialog.show();
    }

    /**
     * Body template for the email, written as quoted lines for the user to replace.
     */
    private String emailBodyExample() {
        return "> AppName: Click Counter\n" +
                ">\n" +
                "> Example: \"The bug is that when I...\"\n" +
                ">\n" +
                "> ";
    }

    /**
     * Not cancelable, so the dialog closes only through OK, which is also the only path that
     * stores firstTime as false.
     */
    private void showTheNotice() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder
                .setTitle(getString(R.string.alert_Title))
                .setMessage(getString(R.string.alert_Message))
                .setCancelable(false)
                .setNeutralButton(getString(R.string.text_OK),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        preferencesEditor.putBoolean("firstTime", false);
                        preferencesEditor.commit();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The green button sits behind the input here, so its background color marks whose step is
     * being edited, and the input shows that candidate. The hints match the defaults an empty
     * entry gets in saveChangesToValues.
     */
    private void showButtonOption() {
        if(buttonOption == GREEN_OPTION) {
            greenButton.setBackgroundColor(getResources().getColor(R.color.secondGreen));

            theNumberInputView.setText(String.valueOf(possibleNewGreenValue));
            theNumberInputView.setHint("1");
        }
        if(buttonOption == RED_OPTION) {
            greenButton.setBackgroundColor(getResources().getColor(R.color.mainRed));

            theNumberInputView.setText(String.valueOf(possibleNewRedValue));
            theNumberInputView.setHint("-1");
        }
        if(buttonOption == PURPLE_OPTION) {
            greenButton.setBackgroundColor(getResources().getColor(R.color.mainPurple));

            theNumberInputView.setText(String.valueOf(possibleNewPurpleValue));
            theNumberInputView.setHint("0");
        }
    }

    /**
     * Draws either the save/load choice or, once selectingSlot is set, the current slot's stored
     * number or Empty, with Save or Load as the heading and the slot as n/10; red and purple read
     * Cancel and Next in both cases.
     */
    private void showSaveOrLoadOption() {
        if (!selectingSlot) {

            prepareToShowText(2);
            if (saveOption) {
                greenButton.setText(getResources().getString(R.string.text_Save));
                secondText.setText("(1/2)");
            } else {
                greenButton.setText(getResources().getString(R.string.text_Load));
                secondText.setText("(2/2)");
            }

            firstText.setText(getResources().getString(R.string.item_SaveOrLoad));
        } else {
            prepareToShowText(2);
            // The slot is read through two separate queries: one tests for emptiness and one
            // fetches the number.
            if (!theCurrentSlotIsEmpty()) {
                greenButton.setText(String.valueOf(getLoadedNumber()));
            } else {
                greenButton.setText(getResources().getString(R.string.text_Empty));
            }

            if (saveOption == true) {
                firstText.setText(getResources().getString(R.string.text_Save));
            } else {
                firstText.setText(getResources().getString(R.string.text_Load));
            }
            secondText.setText((getResources().getString(R.string.text_Slot) + " " + currentSlot) + "/10");
        }

        redButton.setText(getResources().getString(R.string.text_Cancel));
        purpleButton.setText(getResources().getString(R.string.text_Next));
    }

    /**
     * Only green's label depends on the option. The counter text shows the position, so
     * SAVE_WHEN_RESET_SETTINGS, which is 3, shows (4/6).
     */
    private void showSettingsOption() {
        if(settingsOption == SOUND_SETTINGS) {
            String str = getResources().getString(R.string.text_SoundOn) + "\n";
            str += getAffirmativeOrNegativeText(soundOn);
            greenButton.setText(str);
        }

        if(settingsOption == SCREEN_ALWAYS_ON_SETTINGS) {
            String str = getResources().getString(R.string.text_ScreenAlwaysOn) + "\n";
            str += getAffirmativeOrNegativeText(screenAlwaysOn);
            greenButton.setText(str);
        }

        if(settingsOption == SURE_WHEN_RESET_SETTINGS) {
            String str = getResources().getString(R.string.text_SureWhenReset) + "\n";
            str += getAffirmativeOrNegativeText(sureWhenReset);
            greenButton.setText(str);
        }

        if(settingsOption == SAVE_WHEN_RESET_SETTINGS) {
            String str = getResources().getString(R.string.text_SaveWhenReset) + "\n";
            str += getAffirmativeOrNegativeText(saveWhenReset);
            greenButton.setText(str);
        }

        if(settingsOption == RESET_DEFAULT_BUTTONS_SETTINGS) {
            greenButton.setText(getResources().getString(R.string.text_ResetButtons));
        }

        if(settingsOption == RESET_SETTINGS) {
            greenButton.setText(getResources().getString(R.string.text_ResetSettings));
        }

        firstText.setText(getResources().getString(R.string.item_MoreSettings));
        secondText.setText("(" + (settingsOption + 1) + "/6)");
    }

    /**
     * Wraps the localized yes or no in parentheses for the toggle labels.
     */
    private String getAffirmativeOrNegativeText(boolean variable) {
        String answer;

        if(variable) {
            answer = "(" + getResources().getString(R.string.text_Yes) + ")";
        } else {
            answer = "(" + getResources().getString(R.string.text_No) + ")";
        }

        return answer;
    }

    /**
     * Button roles swap by mode: on paused screens purple confirms and red says No, while in
     * counting mode red confirms and purple says No. changeButtonsColor swaps the colors the same
     * way, so the confirming button is blue in both modes. For the database, the question names
     * the number to be saved or loaded.
     */
    private void showAreYouSureScreen() {
        areYouSureScreen = true;
        prepareToShowText(3);
        if (programOnPause) {
            if(pauseType != DATABASE_PAUSE) {
                greenButton.setText(getResources().getString(R.string.text_AreYouSure));
                purpleButton.setText(getResources().getString(R.string.text_Yes));
            } else {
                if (saveOption == true) {
                    greenButton.setText(getResources().getString(R.string.text_SaveTheNumber) + " " + currentValue + " " + getResources().getString(R.string.text_Here));
                    purpleButton.setText(getResources().getString(R.string.text_Save));
                } else {
                    greenButton.setText(getResources().getString(R.string.text_LoadTheNumber) + " " + getLoadedNumber() + " " + getResources().getString(R.string.text_QuestionMark));
                    purpleButton.setText(getResources().getString(R.string.text_Load));
                }
                firstText.setText(getResources().getString(R.string.text_Current) + " " + currentValue);
                secondText.setText(getResources().getString(R.string.text_Slot) + " " + currentSlot + "/10");
            }
            redButton.setText(getResources().getString(R.string.text_No));
        } else {
            greenButton.setText(getResources().getString(R.string.text_AreYouSure));

            redButton.setText(getResources().getString(R.string.text_Yes));
            purpleButton.setText(getResources().getString(R.string.text_No));
        }

        changeButtonsColor();
    }

    /**
     * Showing this question sets promiseToReset, so a following resumeProgram resets the counter
     * unless back, the menu or cancelling the slot list clears the flag first; it replaces a
     * confirmation that may be showing.
     */
    private void showDoYouWantToSaveScreen() {
        doYouWantToSaveScreen = true;
        promiseToReset = true;
        areYouSureScreen = false;

        prepareToShowText(3);
        greenButton.setText(getResources().getString(R.string.text_DoYouWantToSave));
        redButton.setText(getResources().getString(R.string.text_Yes));
        purpleButton.setText(getResources().getString(R.string.text_No));

        changeButtonsColor();
    }

    /**
     * Shows the counting-mode legend, with green's step beside the green square and the reset
     * value beside the purple square, and makes visible again what hideSquares and the pause
     * screens hid.
     */
    private void updateInfoTexts() {
        firstText.setText("= +(" + greenValue + ")");
        secondText.setText("= " + purpleValue);
        secondText.setVisibility(View.VISIBLE);

        greenSquare.setVisibility(View.VISIBLE);
        purpleSquare.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_KEEP_SCREEN_ON applies to this window only, so it holds while this activity is showing.
     */
    private void updateScreenSettings() {
        if (screenAlwaysOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * These are the same defaults that initializeSettings uses for missing preferences.
     */
    private void setSettingsToDefault() {
        soundOn = true;
        screenAlwaysOn = true;
        sureWhenReset = false;
        saveWhenReset = false;
    }

    /**
     * These are the same defaults that initializeMainVariables uses for missing preferences.
     */
    private void setDefaultButtonsValues() {
        greenValue = 1;
        redValue = -1;
        purpleValue = 0;
    }

    /**
     * Numbers longer than four characters are split after the fourth, so "12345678" shows as
     * "1234" over "5678" and "-9999999" as "-999" over "9999".
     */
    private void updateCounter(String number) {
        // Split long numbers into two lines after the first four characters
        String message;
        if(number.length() > 4) {
            message = number.substring(0, 4) + "\n" + number.substring(4);
        } else {
            message = number;
        }

        // Put the separation value
        greenButton.setText(message);
    }

    /**
     * Clamps instead of wrapping: 99999990 plus 20 gives 100000010, above MAX_VALUE, so the
     * counter becomes 99999999 and false is returned. The step limits equal the full width of the
     * counter range (-9999999 - 99999999 = -109999998), so one press can cross it, and the sum
     * stays well inside int range.
     */
    private boolean addToCurrentValue(int valueToAdd) {
        boolean answer = true;

        if(((currentValue + valueToAdd) <= MAX_VALUE) && ((currentValue + valueToAdd) >= MIN_VALUE)) {
            currentValue = currentValue + valueToAdd;
        } else {
            if ((currentValue + valueToAdd) > MAX_VALUE) {
                currentValue = MAX_VALUE;
            } else {
                currentValue = MIN_VALUE;
            }
            answer = false;
        }

        return answer;
    }

    /**
     * Parses the input into the candidate for the button being edited. An empty input or a lone
     * minus gives the default 1, -1 or 0. Green and red accept up to nine characters within the
     * step limits; otherwise the sign picks MIN_COUNT_VALUE or MAX_COUNT_VALUE, so "-200000000"
     * gives -109999998. Purple accepts up to eight characters and otherwise clamps to MIN_VALUE or
     * MAX_VALUE.
     */
    private void saveChangesToValues() {
        if(buttonOption == GREEN_OPTION) {
            if (thereIsNoInput()) {
                possibleNewGreenValue = 1;
            }
            else if (theInputCanBeAnInt()) {
                possibleNewGreenValue = Integer.parseInt(theInputValueString());
            } else {
                if(theInputIsNegative()) {
                    possibleNewGreenValue = MIN_COUNT_VALUE;
                } else {
                    possibleNewGreenValue = MAX_COUNT_VALUE;
                }
            }
        }

        if(buttonOption == RED_OPTION) {
            if (thereIsNoInput()) {
                possibleNewRedValue = -1;
            }
            else if (theInputCanBeAnInt()) {
                possibleNewRedValue = Integer.parseInt(theInputValueString());
            } else {
                if(theInputIsNegative()) {
                    possibleNewRedValue = MIN_COUNT_VALUE;
                } else {
                    possibleNewRedValue = MAX_COUNT_VALUE;
                }
            }
        }

        if(buttonOption == PURPLE_OPTION) {
            if(thereIsNoInput()) {
                possibleNewPurpleValue = 0;
            }
            else if (theInputValueString().length() <= 8) {
                // Eight characters cover both counter limits, "-9999999" and "99999999".
                possibleNewPurpleValue = Integer.parseInt(theInputValueString());
            } else {
                if(theInputIsNegative()) {
                    //In case that it was negative, then change it to negative to keep the negative state
                    possibleNewPurpleValue = MIN_VALUE;
                } else {
                    possibleNewPurpleValue = MAX_VALUE;
                }
            }
        }
    }

    /**
     * Counting mode uses each button's own color. Otherwise green is amber on a plain pause screen
     * and a second purple under a question, and red and purple swap blue and deep orange according
     * to programOnPause.
     */
    private void changeButtonsColor() {
        if (!programOnPause && !areYouSureScreen && !doYouWantToSaveScreen) {
            greenButton.setBackgroundColor(getResources().getColor(R.color.mainGreen));
            redButton.setBackgroundColor(getResources().getColor(R.color.mainRed));
            purpleButton.setBackgroundColor(getResources().getColor(R.color.mainPurple));
        }
        else {
            if (!areYouSureScreen && !doYouWantToSaveScreen) {
                greenButton.setBackgroundColor(getResources().getColor(R.color.amber_500));
            } else{
                greenButton.setBackgroundColor(getResources().getColor(R.color.secondPurple));
            }

            if (programOnPause) {
                redButton.setBackgroundColor(getResources().getColor(R.color.deepOrange_700));
                purpleButton.setBackgroundColor(getResources().getColor(R.color.mainBlue));
            }
            else {
                redButton.setBackgroundColor(getResources().getColor(R.color.mainBlue));
                purpleButton.setBackgroundColor(getResources().getColor(R.color.deepOrange_700));
            }
        }
    }

    /**
     * Same parsing as the purple step: empty input gives 0, up to eight characters parse as typed,
     * and longer input clamps by sign, so "123456789" becomes 99999999.
     */
    private void getTheCustomValue() {
        if (thereIsNoInput()) {
            currentValue = 0;
        } else if (theInputValueString().length() <= 8) {
            currentValue = Integer.parseInt(theInputValueString());
        } else {
            if(theInputIsNegative()) {
                currentValue = MIN_VALUE;
            } else{
                currentValue = MAX_VALUE;
            }
        }
    }

    /**
     * updateInfoTexts makes both squares visible again.
     */
    private void hideSquares() {
        greenSquare.setVisibility(View.GONE);
        purpleSquare.setVisibility(View.GONE);
    }

    private void initializePreferences() {
        // SharedPreferences --> Need an id for our preferences, and you put this id.
        // Mode_private --> It's saying that this is just our preference, no other app can change it.
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    /**
     * Defaults when nothing is stored: steps 1 and -1, reset value 0 and counter 0.
     */
    private void initializeMainVariables() {
        greenValue = preferences.getInt("greenValue", 1);
        redValue = preferences.getInt("redValue", -1);
        purpleValue = preferences.getInt("purpleValue", 0);

        currentValue = preferences.getInt("currentValue", 0);
    }


    /**
     * Starts with the green button drawn over the input.
     */
    private void initializeViews() {
        initializeButtons();
        initializeTypeTextViews();

        showTheGreenButtonInTheFront();
    }

    private void initializeButtons() {
        // Buttons
        greenButton = findViewById(R.id.green_button);
        redButton = findViewById(R.id.red_button);
        purpleButton = findViewById(R.id.purple_button);
    }

    /**
     * Touching the input hides the ad view until pauseProgram or resumeProgram calls showAdsAgain;
     * returning false leaves the touch to the EditText's own handling, so focus and typing still
     * work.
     */
    private void initializeTypeTextViews() {
        theNumberInputView = findViewById(R.id.theInputNumber);
        firstText = findViewById(R.id.first_text);
        secondText = findViewById(R.id.second_text);
        greenSquare = findViewById(R.id.square_green);
        purpleSquare = findViewById(R.id.square_purple);

        theNumberInputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAds();
                return false;
            }
        });
    }

    /**
     * The pool allows one stream at a time on the music stream; the limit sound is played with
     * priority 2 against 1 for the clicks.
     */
    private void initializeSounds() {
        // Sounds
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        greenSound = soundPool.load(this, R.raw.s3, 1);
        redSound = soundPool.load(this, R.raw.s1, 1);
        purpleSound = soundPool.load(this, R.raw.s2, 1);
        limitSound = soundPool.load(this, R.raw.s4, 2);
    }

    /**
     * Runs after the views exist because it reads the green button's text size and draws the info
     * texts; pause type 0 matches none of the pause constants.
     */
    private void initializeOtherVariables() {
        defaultGreenButtonTextSize = greenButton.getTextSize();
        buttonOption = GREEN_OPTION;
        settingsOption = SOUND_SETTINGS;
        initializeDataBaseOptions();
        updateInfoTexts();
        initializeSettings();
        updateScreenSettings();
        hideTheKeyboard();

        pauseType = 0;
        programOnPause = false;
        areYouSureScreen = false;
        doYouWantToSaveScreen = false;
        promiseToReset = false;
    }

    /**
     * Database screen state at rest: save chosen, no slot selection, slot 1.
     */
    private void initializeDataBaseOptions() {
        saveOption = true;
        selectingSlot = false;
        currentSlot = 1;
    }

    private void prepareToEnterANumberFromKeyboard() {
        showTheInputInTheFront();
        theNumberInputView.setText("");
        theNumberInputView.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the green button back in front and divides its text size, so a 90 px counter text
     * becomes 30 px with divideSize 3.
     */
    private void prepareToShowText(int divideSize) {
        showTheGreenButtonInTheFront();
        theNumberInputView.setText("");
        theNumberInputView.setVisibility(View.INVISIBLE);
        greenButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultGreenButtonTextSize / divideSize);
    }

    /**
     * Redraws every counting-mode label from the current values; purple's label gains extra
     * letters when the confirmation or the save question is turned on.
     */
    private void prepareToCountNumbers() {
        hideTheKeyboard();
        showAdsAgain();

        showTheGreenButtonInTheFront();
        theNumberInputView.setText("");
        theNumberInputView.setVisibility(View.INVISIBLE);

        greenButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultGreenButtonTextSize);

        updateCounter(String.valueOf(currentValue));
        redButton.setText(String.valueOf(redValue));

        String str = purpleButton.getResources().getString(R.string.purple_button);

        if(sureWhenReset) {
            str += getResources().getString(R.string.letter_Sure);
        }
        if(saveWhenReset) {
            str += " " + getResources().getString(R.string.letter_Save);
        }


        purpleButton.setText(str);

        updateInfoTexts();
    }

    /**
     * Drops any question on screen so the paused screen starts clean; the caller then sets
     * pauseType and draws that screen.
     */
    private void pauseProgram() {
        hideTheKeyboard();
        showAdsAgain();


        if(areYouSureScreen) {
            areYouSureScreen = false;
        }

        if (doYouWantToSaveScreen) {
            doYouWantToSaveScreen = false;
        }

        programOnPause = true;
        changeButtonsColor();
    }

    /**
     * Database state is reset only when leaving the database screen, which also covers the
     * save-before-reset flow. A pending reset is applied before the flags are cleared, because
     * clearing promiseToReset first would skip it.
     */
    private void resumeProgram() {
        // If the current option is database
        if(programOnPause && pauseType == DATABASE_PAUSE) {
            initializeDataBaseOptions();
        }

        if(promiseToReset) {
            currentValue = purpleValue;
        }

        promiseToReset = false;
        programOnPause = false;
        areYouSureScreen = false;
        doYouWantToSaveScreen = false;
        savingBeforeRestarting = false;

        prepareToCountNumbers();
        changeButtonsColor();
    }

    private void showTheGreenButtonInTheFront() {
        ViewCompat.setTranslationZ(greenButton, BRING_TO_THE_FRONT);
        ViewCompat.setTranslationZ(theNumberInputView, SEND_TO_THE_BACK);
    }

    private void showTheInputInTheFront() {
        ViewCompat.setTranslationZ(greenButton, SEND_TO_THE_BACK);
        ViewCompat.setTranslationZ(theNumberInputView, BRING_TO_THE_FRONT);
    }

    // Hide the keyboard in any view
    private void hideTheKeyboard() {
        // Uses the focused view's window token; with nothing focused there is nothing to hide
        // from.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The initialization callback is empty, and the ad request is sent right away.
     */
    private void loadAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void hideAds() {
        if (mAdView.getVisibility() == View.VISIBLE) {
            // The ad is only hidden, as a destroyed view loads no more ads; onDestroy destroys
            // it. showAdsAgain loads a fresh request when it finds the view GONE.
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads only when hideAds had hidden the view, so repeated calls send no duplicate requests.
     */
    private void showAdsAgain() {
        if (mAdView.getVisibility() == View.GONE) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
