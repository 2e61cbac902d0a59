/*
 * Robolectric tests of the main menu: its title, typeface and banner, and the first-run notice
 * that returns until it is accepted. They also cover the rating prompt, driven by the launch count
 * and install date in the rater preferences, and the buttons that open the other screens. Each
 * start resets ShadowDialog before building the activity, so getLatestDialog only sees dialogs
 * from that start.
 */
package com.selravo.colorblindnesstest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.utils.ColorBlindnessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long suffix keeps later products such as 3 * DAY in
     * long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both preference files are written directly so a test can preset first-run, launch-count and
     * install-date state before a start.
     */
    private final SharedPreferences local = app.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
    private final SharedPreferences rater = app.getSharedPreferences("AppRaterColorBlindnessTest", Context.MODE_PRIVATE);

    private MainActivity start() {
        ShadowDialog.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during start-up, so any dialog it shows exists before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void click(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainMenuShowsTitleButtonsInCustomTypefaceAndBanner() {
        MainActivity activity = start();

        assertEquals(app.getString(R.string.app_name_activity), activity.getSupportActionBar().getTitle());
        assertNotNull(ColorBlindnessApplication.CUSTOM_TYPEFACE);
        for (Button button : new Button[]{activity.test, activity.history, activity.prefs}) {
            assertSame(ColorBlindnessApplication.CUSTOM_TYPEFACE, button.getTypeface());
        }
        assertEquals("Settings", activity.prefs.getText().toString());
        assertTrue(activity.adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void firstRunNoticeReturnsUntilOkIsTapped() {
        start();
        assertEquals(app.getString(R.string.msg_cookies), dialog().getContentView().getText().toString());
        // Cancelling leaves the first-run flag unset, so the notice comes back on the next start.
        dialog().cancel();
        assertTrue(local.getBoolean(MainActivity.IS_FIRST_RUN, true));

        start();
        // Only the positive button stores false under IS_FIRST_RUN; after that a start shows no
        // dialog.
        click(dialog(), DialogAction.POSITIVE);
        assertFalse(local.getBoolean(MainActivity.IS_FIRST_RUN, true));

        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptFromFifthStartAndYesOpensStorePage() {
        // With the notice already accepted, starts one to four show nothing and the fifth shows
        // the rating dialog.
        local.edit().putBoolean(MainActivity.IS_FIRST_RUN, false).commit();
        for (int i = 1; i < 5; i++) {
            start();
            assertNull(ShadowDialog.getLatestDialog());
        }

        MainActivity activity = start();
        assertEquals(app.getString(R.string.rate_title), dialog().getTitleView().getText().toString());
        click(dialog(), DialogAction.POSITIVE);
        assertEquals("market://details?id=com.selravo.colorblindnesstest",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once Yes has been chosen, later starts show no prompt.
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptLaterWaitsFiveStartsAndNoOptsOut() {
        local.edit().putBoolean(MainActivity.IS_FIRST_RUN, false).commit();
        // Presetting 4 launches makes the next start the fifth, so the prompt shows at once. Later
        // (neutral) then needs five more starts before it returns, and No (negative) stops it for
        // good.
        rater.edit().putInt("ColorBlindnessTest_launch_times", 4).commit();
        start();
        click(dialog(), DialogAction.NEUTRAL);

        for (int i = 1; i < 5; i++) {
            start();
            assertNull(ShadowDialog.getLatestDialog());
        }
        start();
        click(dialog(), DialogAction.NEGATIVE);

        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptThreeDaysAfterInstall() {
        local.edit().putBoolean(MainActivity.IS_FIRST_RUN, false).commit();
        long now = System.currentTimeMillis();
        // An install date one minute short of three days shows nothing, while exactly three days
        // shows the prompt, so the age needed is at least three days.
        rater.edit().putLong("ColorBlindnessTest_install_date", now - 3 * DAY + 60000).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());

        rater.edit().putLong("ColorBlindnessTest_install_date", now - 3 * DAY).commit();
        start();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = start();
        Button[] buttons = {activity.test, activity.history, activity.prefs};
        Class<?>[] screens = {TestActivity.class, HistoryActivity.class, PrefsActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity consumes each started intent, so every pass of the loop sees
            // only the screen its own button opened.
            buttons[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
