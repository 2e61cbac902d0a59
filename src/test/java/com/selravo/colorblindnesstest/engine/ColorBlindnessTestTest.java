/*
 * Checks the color blindness test engine under Robolectric, which supplies the View that answer
 * takes. One test answers every plate with each button on a fresh engine and compares results with
 * MOVES. The other restores a saved state string and a malformed one.
 */
package com.selravo.colorblindnesstest.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selravo.colorblindnesstest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorBlindnessTestTest {

    /**
     * For each plate, the counters (by Answer.value) that answers A, B and C move; "-" is none.
     */
    private static final String[] MOVES = {
            "0 - -", "0 1 2", "0 1 2", "0 1 2", "0 1 2", "0 1 2", "0 1 2", "0 3 -", "0 3 -", "0 3 -",
            "0 3 -", "0 3 -", "0 3 -", "02 1 -", "02 1 -", "0 4 5", "0 4 5", "0 4 5", "02 1 -",
            "0 2 -", "0 2 -", "0 1 2", "0 1 2", "0 - -"
    };

    private static final int[] BUTTONS = {R.id.button_a, R.id.button_b, R.id.button_c};

    @Test
    public void eachAnswerMovesItsPlateGroupsCounters() {
        View button = new View(RuntimeEnvironment.getApplication());
        for (int plate = 0; plate < ColorBlindnessTest.NUMBER_QUESTIONS; plate++) {
            String[] moves = MOVES[plate].split(" ");
            for (int b = 0; b < BUTTONS.length; b++) {
                // A new engine for each button keeps counts from earlier answers out of the
                // comparison.
                ColorBlindnessTest test = new ColorBlindnessTest();
                test.currentQuestion = plate;
                button.setId(BUTTONS[b]);
                test.answer(button);

                int[] expected = new int[ColorBlindnessTest.Answer.values().length];
                for (char counter : moves[b].replace("-", "").toCharArray()) {
                    expected[counter - '0']++;
                }
                assertArrayEquals("plate " + plate + " button " + b, expected, test.results());
            }
        }
    }

    @Test
    public void stateRoundTripsAndAMalformedStateKeepsWhatWasRead() {
        ColorBlindnessTest test = new ColorBlindnessTest();
        test.currentQuestion = 5;
        test.changeStatus();
        // These writes go through the array that results returns, so the round trip passes only if
        // the saved state carries them.
        test.results()[1] = 3;
        test.results()[5] = 2;
        ColorBlindnessTest restored = new ColorBlindnessTest(test.saveState());
        assertEquals(5, restored.currentQuestion);
        assertEquals(ColorBlindnessTest.Status.ANSWER, restored.status);
        assertArrayEquals(test.results(), restored.results());

        // The test expects question 7, status QUESTION despite the 9, and only the count 4 read
        // before the bad field x; the 5 after it stays zero.
        restored = new ColorBlindnessTest("7#9#4@x@5");
        assertEquals(7, restored.currentQuestion);
        assertEquals(ColorBlindnessTest.Status.QUESTION, restored.status);
        assertArrayEquals(new int[]{4, 0, 0, 0, 0, 0}, restored.results());
    }
}
