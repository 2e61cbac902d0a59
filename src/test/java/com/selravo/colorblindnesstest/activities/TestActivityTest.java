/*
 * Robolectric tests of the 24-plate test screen: plate image, question and answer buttons, and the
 * answer view that any button opens and Next leaves. They also cover the outcome after plate 24
 * with its storage, share and restart actions, the info menu, and state kept across recreation.
 * State is reached either by clicking through plates or by seeding the saved-state string under
 * ColorBlindnessTest.STATE.
 */
package com.selravo.colorblindnesstest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.engine.ColorBlindnessTest;
import com.selravo.colorblindnesstest.model.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling after each click runs whatever the click posted before the next check.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the current plate with the button, then goes on with Next. */
    private static void answer(TestActivity activity, View button) {
        click(button);
        click(activity.btnA);
    }

    private static int image(TestActivity activity) {
        // Compares the resource id the drawable was made from, so plates are checked without
        // comparing pixels.
        return shadowOf(activity.img.getDrawable()).getCreatedFromResId();
    }

    private static String title(TestActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static String savedState(ActivityController<TestActivity> controller) {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The string reads like 2#1#1@1@1@0@0@0: the zero-based plate index, a second field, then
        // six counts joined by @. The second field is 1 after answering plate 3 without Next, and
        // 0 in the seeded question states.
        return state.getString(ColorBlindnessTest.STATE);
    }

    private static TestActivity finishWithAnswerA(TestActivity activity) {
        // btnA reads A only while a question is shown; on the outcome view it reads Share, so the
        // loop ends after plate 24.
        while (activity.btnA.getText().toString().equals("A")) {
            answer(activity, activity.btnA);
        }
        return activity;
    }

    @Test
    public void platesShowImageQuestionAndTheirAnswerButtons() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        assertEquals("Test 1/24", title(activity));
        assertEquals(R.drawable.plate1_test, image(activity));
        assertEquals(app.getString(R.string.question1), activity.content.getText().toString());
        assertEquals(View.GONE, activity.btnB.getVisibility());
        assertEquals(View.GONE, activity.btnC.getVisibility());
        assertTrue(activity.adLayout.getChildAt(0) instanceof AdView);

        click(activity.btnA);
        assertEquals(R.drawable.plate1_result, image(activity));
        assertEquals(app.getString(R.string.answer1), activity.content.getText().toString());
        assertEquals(app.getString(R.string.next), activity.btnA.getText().toString());

        click(activity.btnA);
        assertEquals("Test 2/24", title(activity));
        assertEquals(app.getString(R.string.question2), activity.content.getText().toString());
        assertEquals(View.VISIBLE, activity.btnC.getVisibility());

        // The loop answers plates 2 to 7, six answers, leaving plate 8, which offers A and B but
        // not C.
        for (int plate = 2; plate < 8; plate++) {
            answer(activity, activity.btnA);
        }
        assertEquals("Test 8/24", title(activity));
        assertEquals(R.drawable.plate8_test, image(activity));
        assertEquals(View.VISIBLE, activity.btnB.getVisibility());
        assertEquals(View.GONE, activity.btnC.getVisibility());
    }

    @Test
    public void resultAfterPlate24IsShownAndSaved() {
        TestActivity activity = finishWithAnswerA(Robolectric.setupActivity(TestActivity.class));
        // Answering A on every plate gives the normal outcome, stored as one line ending in a
        // newline.
        String normal = app.getString(R.string.normal_color_vision) + "\n";
        assertEquals(R.drawable.logo, image(activity));
        assertEquals(normal, activity.content.getText().toString());
        assertEquals(normal, History.list(app).get(0).msg);
        assertEquals(app.getString(R.string.share), activity.btnA.getText().toString());
        assertEquals(app.getString(R.string.restart), activity.btnB.getText().toString());

        activity = Robolectric.setupActivity(TestActivity.class);
        for (int plate = 1; plate <= 24; plate++) {
            // B on plates 2 to 7, 14, 15, 19, 22 and 23, and A elsewhere, adds up to the red-green
            // outcome.
            boolean redGreen = plate >= 2 && plate <= 7 || plate == 14 || plate == 15 || plate == 19
                    || plate == 22 || plate == 23;
            answer(activity, redGreen ? activity.btnB : activity.btnA);
        }
        assertEquals(app.getString(R.string.red_green_color_blindness) + "\n", activity.content.getText().toString());
    }

    @Test
    public void outcomeRulesApplyInOrder() {
        // Counts before the last plate, which adds one normal answer: normal, red-green, total,
        // majority, red weak, green weak.
        String[][] cases = {
                {"21@1@1@1@1@1", app.getString(R.string.normal_color_vision)},
                {"0@1@1@1@1@1", app.getString(R.string.total_color_blindness)},
                {"0@1@0@1@1@1", app.getString(R.string.majority_color_blind_cant)},
                {"0@1@0@0@1@1", app.getString(R.string.red_green_color_blindness)},
                {"0@0@0@0@1@1", app.getString(R.string.red_color_blind_or_weak) + "\n"
                        + app.getString(R.string.green_color_blind_or_weak)},
        };
        for (String[] c : cases) {
            Bundle state = new Bundle();
            // Seeds plate index 23 with its question shown, so one A answer finishes the test and
            // adds one normal answer. In row one, 21 normal becomes 22 and gives the normal
            // outcome although every other count is 1, so normal is checked first. Each later row
            // shows its rule winning over the ones after it.
            state.putString(ColorBlindnessTest.STATE, "23#0#" + c[0]);
            TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup(state).get();
            answer(activity, activity.btnA);
            assertEquals(c[1] + "\n", activity.content.getText().toString());
        }
    }

    @Test
    public void shareSendsTheOutcome() {
        TestActivity activity = finishWithAnswerA(Robolectric.setupActivity(TestActivity.class));
        // On the outcome view btnA is Share. Its chooser wraps an ACTION_SEND whose text is
        // share_content with #result# replaced by the shown outcome.
        click(activity.btnA);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.share_content).replace("#result#", activity.content.getText()),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void restartBeginsAgainWithCountsCleared() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = finishWithAnswerA(controller.get());
        // btnB, now Restart, goes back to plate 1 and zeroes the counts, leaving the state 0#0#
        // with six zero counts.
        click(activity.btnB);
        assertEquals("Test 1/24", title(activity));
        assertEquals(R.drawable.plate1_test, image(activity));
        assertEquals(View.GONE, activity.btnB.getVisibility());
        assertEquals("0#0#0@0@0@0@0@0", savedState(controller));
    }

    @Test
    public void infoMenuShowsInfoAndUpCloses() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_info);
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.info), info.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.info_content), info.getContentView().getText().toString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingKeepsPlateAndCounts() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        // Plate 1 is answered A and continued, plate 2 answered B and continued, and plate 3
        // answered C without Next. Recreation must bring back plate 3 and counts of 1, 1 and 1.
        answer(activity, activity.btnA);
        answer(activity, activity.btnB);
        click(activity.btnC);

        activity = controller.recreate().get();
        assertEquals("Test 3/24", title(activity));
        assertEquals("2#1#1@1@1@0@0@0", savedState(controller));
    }
}
