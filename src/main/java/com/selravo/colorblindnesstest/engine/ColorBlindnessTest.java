/*
 * Runs a fixed 24-plate vision test. Five parallel resource tables, indexed by currentQuestion,
 * feed each Question. Button presses add tallies to results, and status flips between QUESTION and
 * ANSWER for the same plate. answer(View) reads currentQuestion, so it must run before
 * nextQuestion() moves on; otherwise the tally follows the next plate's rules. done() reports when
 * nextQuestion() has reached NUMBER_QUESTIONS, and restart() resets the index, status and tallies.
 * saveState() and the String constructor turn the index, status and tallies into one '#'- and
 * '@'-delimited string and back.
 */
package com.selravo.colorblindnesstest.engine;

import android.view.View;

import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.model.Question;
import com.selravo.colorblindnesstest.utils.Utils;

public class ColorBlindnessTest {

    /**
     * First of five parallel tables: entry i of questions, answers, nbAnswers, img and imgResult
     * together describe plate i. Each table must hold NUMBER_QUESTIONS entries, or
     * currentQuestion() throws for the missing index.
     */
    private int[] questions = new int[]{
            R.string.question1,
            R.string.question2,
            R.string.question3,
            R.string.question4,
            R.string.question5,
            R.string.question6,
            R.string.question7,
            R.string.question8,
            R.string.question9,
            R.string.question10,
            R.string.question11,
            R.string.question12,
            R.string.question13,
            R.string.question14,
            R.string.question15,
            R.string.question16,
            R.string.question17,
            R.string.question18,
            R.string.question19,
            R.string.question20,
            R.string.question21,
            R.string.question22,
            R.string.question23,
            R.string.question24
    };

    private int[] answers = new int[]{
            R.string.answer1,
            R.string.answer2,
            R.string.answer3,
            R.string.answer4,
            R.string.answer5,
            R.string.answer6,
            R.string.answer7,
            R.string.answer8,
            R.string.answer9,
            R.string.answer10,
            R.string.answer11,
            R.string.answer12,
            R.string.answer13,
            R.string.answer14,
            R.string.answer15,
            R.string.answer16,
            R.string.answer17,
            R.string.answer18,
            R.string.answer19,
            R.string.answer20,
            R.string.answer21,
            R.string.answer22,
            R.string.answer23,
            R.string.answer24
    };

    /**
     * Per-plate count copied into Question.nbAnswers. Indices 0 and 23 hold 1, and answerB and
     * answerC tally nothing at those indices either.
     */
    private int nbAnswers[] = new int[]{
            1, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 1
    };

    private int[] img = new int[]{
            R.drawable.plate1_test,
            R.drawable.plate2_test,
            R.drawable.plate3_test,
            R.drawable.plate4_test,
            R.drawable.plate5_test,
            R.drawable.plate6_test,
            R.drawable.plate7_test,
            R.drawable.plate8_test,
            R.drawable.plate9_test,
            R.drawable.plate10_test,
            R.drawable.plate11_test,
            R.drawable.plate12_test,
            R.drawable.plate13_test,
            R.drawable.plate14_test,
            R.drawable.plate15_test,
            R.drawable.plate16_test,
            R.drawable.plate17_test,
            R.drawable.plate18_test,
            R.drawable.plate19_test,
            R.drawable.plate20_test,
            R.drawable.plate21_test,
            R.drawable.plate22_test,
            R.drawable.plate23_test,
            R.drawable.plate24_test
    };

    /**
     * Indices 13, 14 and 18 reuse the _test drawable here. These are the same indices where
     * answerA also counts toward TOTAL_COLOR_BLINDNESS.
     */
    private int imgResult[] = new int[]{
            R.drawable.plate1_result,
            R.drawable.plate2_result,
            R.drawable.plate3_result,
            R.drawable.plate4_result,
            R.drawable.plate5_result,
            R.drawable.plate6_result,
            R.drawable.plate7_result,
            R.drawable.plate8_result,
            R.drawable.plate9_result,
            R.drawable.plate10_result,
            R.drawable.plate11_result,
            R.drawable.plate12_result,
            R.drawable.plate13_result,
            R.drawable.plate14_test,
            R.drawable.plate15_test,
            R.drawable.plate16_result,
            R.drawable.plate17_result,
            R.drawable.plate18_result,
            R.drawable.plate19_test,
            R.drawable.plate20_result,
            R.drawable.plate21_result,
            R.drawable.plate22_result,
            R.drawable.plate23_result,
            R.drawable.plate24_result
    };

    /**
     * Allocates the tally array up front, so results() and saveState() see six zeros before any
     * answer.
     */
    public ColorBlindnessTest() {
        initResults();
    }

    /**
     * Restores a string made by saveState(). For example, "5#1#3@1@0@0@0@0" sets index 5, status
     * ANSWER and tallies [3,1,0,0,0,0]. Null or empty input leaves a fresh test. Any parse error
     * is swallowed, but fields already assigned before the error keep their new values.
     */
    public ColorBlindnessTest(String state) {
        this();
        if (state != null && !"".equals(state)) {
            try {
                // String.split takes a regex; '#' and '@' have no special meaning there, so they
                // split literally.
                String[] fields = state.split(FIELD_SEP);
                currentQuestion = Integer.parseInt(fields[0]);
                status = Status.fromInt(Integer.parseInt(fields[1]));
                String[] rawResults = fields[2].split(ARRAY_SEP);

                // Both bounds are checked: extra stored tallies are dropped, and missing ones stay
                // 0.
                for(int i=0;i<rawResults.length && i < results.length;i++) {
                    results[i] = Integer.parseInt(rawResults[i]);
                }

            } catch (Exception e) {
            }
        }
    }


    /**
     * Must equal the length of every plate table; nextQuestion() and done() use it as the end
     * index.
     */
    public static final int NUMBER_QUESTIONS = 24;
    public static final String FIELD_SEP = "#";
    public static final String ARRAY_SEP = "@";
    /**
     * Key name for the saved state string; this class never reads it itself.
     */
    public static final String STATE = "ColorBlindnessTest_State";

    /**
     * Ranges from 0 to NUMBER_QUESTIONS. At NUMBER_QUESTIONS, currentQuestion() would index past
     * the tables, so callers check done() first.
     */
    public int currentQuestion = 0;

    public Status status = Status.QUESTION;
    /**
     * Indexed by Answer.value; replaced rather than cleared by initResults().
     */
    private int[] results = null;

    /**
     * Builds a new Question on each call from the five tables at the current index.
     */
    public Question currentQuestion() {
        return new Question(questions[currentQuestion], answers[currentQuestion], nbAnswers[currentQuestion], img[currentQuestion], imgResult[currentQuestion]);
    }

    /**
     * Stops at NUMBER_QUESTIONS, so done() turns true after exactly 24 calls from 0 and further
     * calls change nothing.
     */
    public void nextQuestion() {
        if (currentQuestion < NUMBER_QUESTIONS) {
            currentQuestion++;
        }
    }

    /**
     * RESTART is not touched by changeStatus(), so the test stays in this state until restart()
     * runs.
     */
    public void ended() {
        status = Status.RESTART;
    }

    public boolean done() {
        return currentQuestion == NUMBER_QUESTIONS;
    }

    /**
     * Toggles QUESTION and ANSWER only; any other status, such as RESTART, is left as is.
     */
    public void changeStatus() {
        if (Status.QUESTION.equals(status)) {
            status = Status.ANSWER;
        } else if (Status.ANSWER.equals(status)) {
            status = Status.QUESTION;
        }
    }

    public boolean isQuestion() {
        return Status.QUESTION.equals(status);
    }

    public boolean isAnswer() {
        return Status.ANSWER.equals(status);
    }

    public void restart() {
        status = Status.QUESTION;
        currentQuestion = 0;
        initResults();
    }

    /**
     * Shows a 1-based position: index 0 gives "1/24", and index 23 gives "24/24".
     */
    public String pageInfo() {
        return (currentQuestion + 1) + "/" + NUMBER_QUESTIONS;
    }

    /**
     * Sized by the Answer enum, so adding a constant grows the tally array. Each Answer.value must
     * stay below that count.
     */
    private void initResults() {
        results = new int[Answer.values().length];
        for (int i = 0; i < results.length; i++) {
            results[i] = 0;
        }
    }

    /**
     * Dispatches on the pressed button's id; a view with any other id records nothing.
     */
    public void answer(View b) {
        switch (b.getId()) {
            case R.id.button_a:
                answerA();
                break;
            case R.id.button_b:
                answerB();
                break;
            case R.id.button_c:
                answerC();
                break;
        }
    }

    /**
     * Button A always counts toward normal vision. At indices 13, 14 and 18 it also counts toward
     * TOTAL_COLOR_BLINDNESS.
     */
    private void answerA() {
        results[Answer.NORMAL_COLOR_VISION.value]++;
        if(currentQuestion == 13 || currentQuestion == 14 || currentQuestion == 18){
            results[Answer.TOTAL_COLOR_BLINDNESS.value]++;
        }
    }

    private void answerB() {
        // The index sets are checked in order, and the first match wins. For example, index 7 adds
        // only to MAJORITY_COLOR_BLIND_CANT, while indices 0 and 23 match no set and record
        // nothing.
        if(Utils.isIn(currentQuestion, 1, 2, 3, 4, 5, 6, 13, 14, 18, 21, 22)){
            results[Answer.RED_GREEN_COLOR_BLINDNESS.value]++;
        }
        else if(Utils.isIn(currentQuestion, 7, 8, 9, 10, 11, 12)){
            results[Answer.MAJORITY_COLOR_BLIND_CANT.value]++;
        }
        else if(Utils.isIn(currentQuestion, 15, 16, 17)){
            results[Answer.RED_COLOR_BLIND_OR_WEAK.value]++;
        }
        else if(Utils.isIn(currentQuestion, 19, 20)){
            results[Answer.TOTAL_COLOR_BLINDNESS.value]++;
        }
    }

    private void answerC() {
        // Button C tallies only at indices 1–6, 15–17, 21 and 22; at any other index it records
        // nothing.
        if(Utils.isIn(currentQuestion, 1, 2, 3, 4, 5, 6, 21, 22)){
            results[Answer.TOTAL_COLOR_BLINDNESS.value]++;
        }
        else if(Utils.isIn(currentQuestion, 15, 16, 17)){
            results[Answer.GREEN_COLOR_BLIND_OR_WEAK.value]++;
        }
    }

    /**
     * Returns the live array, not a copy. After restart() a new array is made, so an earlier
     * reference keeps the old counts.
     */
    public int[] results() {
        return results;
    }

    /**
     * Writes the index, the status value, then the tallies joined by '@'. For example, index 3,
     * ANSWER and [2,1,0,0,0,0] give "3#1#2@1@0@0@0@0", which the String constructor reads back.
     */
    public String saveState() {
        StringBuilder sb = new StringBuilder();
        sb.append(currentQuestion).append(FIELD_SEP);
        sb.append(status.value).append(FIELD_SEP);
        if(results != null) {
            for (int i = 0; i < results.length; i++) {
                sb.append(results[i]);
                if (i < results.length - 1) {
                    sb.append(ARRAY_SEP);
                }
            }
        }
        return sb.toString();
    }

    /**
     * value is the number stored by saveState(); it must stay unique for fromInt() to round-trip.
     */
    public enum Status {
        QUESTION(0), ANSWER(1), RESTART(2);

        public int value;

        Status(int value) {
            this.value = value;
        }

        public static Status fromInt(int val) {
            for (Status st : Status.values()) {
                if (st.value == val) {
                    return st;
                }
            }
            // An unknown number falls back to QUESTION instead of failing.
            return Status.QUESTION;
        }
    }

    /**
     * value is the slot in the results array, and res is the string resource for that outcome's
     * label.
     */
    public enum Answer {
        NORMAL_COLOR_VISION(0, R.string.normal_color_vision),
        RED_GREEN_COLOR_BLINDNESS(1, R.string.red_green_color_blindness),
        TOTAL_COLOR_BLINDNESS(2, R.string.total_color_blindness),
        MAJORITY_COLOR_BLIND_CANT(3, R.string.majority_color_blind_cant),
        RED_COLOR_BLIND_OR_WEAK(4, R.string.red_color_blind_or_weak),
        GREEN_COLOR_BLIND_OR_WEAK(5, R.string.green_color_blind_or_weak);

        public int value;
        public int res;

        Answer(int value, int res) {
            this.value = value;
            this.res = res;
        }

        public static Answer fromInt(int v) {
            for (Answer a : Answer.values()) {
                if (a.value == v) {
                    return a;
                }
            }
            // An unmatched number maps to NORMAL_COLOR_VISION.
            return NORMAL_COLOR_VISION;
        }
    }
}
