/*
 * Runs the colour-vision quiz screen. A ColorBlindnessTest object holds the progress, and each
 * button tap moves it from a question view to an answer view, which shows the result image and
 * explanation, and finally to a summary screen. onCreate restores that progress from a saved
 * string, shows the current question and, when the ad container is visible, adds a banner whose
 * lifecycle follows onResume, onPause and onDestroy. After the last question, displayResult turns
 * the per-answer counts into text, stores it in History and keeps it in result for sharing.
 */
package com.selravo.colorblindnesstest.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.engine.ColorBlindnessTest;
import com.selravo.colorblindnesstest.model.History;
import com.selravo.colorblindnesstest.model.Question;
import com.selravo.colorblindnesstest.utils.ScreenNames;
import com.selravo.colorblindnesstest.utils.Utils;

import java.util.Date;

public class TestActivity extends AdActivity {

    private ColorBlindnessTest colorBlindnessTest;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.button_a)
    Button btnA;
    @BindView(R.id.button_b)
    Button btnB;
    @BindView(R.id.button_c)
    Button btnC;
    @BindView(R.id.adView)
    RelativeLayout adLayout;
    private AdView adView;
    /**
     * Holds the text of the last finished test. displayResult fills it and share reads it.
     */
    private String result;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.TEST;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        String state = null;
        if (savedInstanceState != null) {
            state = savedInstanceState.getString(ColorBlindnessTest.STATE);
        }
        // result starts null on every creation because it is not part of the saved state.
        result = null;
        colorBlindnessTest = (state == null) ? new ColorBlindnessTest() : new ColorBlindnessTest(state);
        manageCurrentQuestion();
        configureInterstitialAd();
        // The banner is created only when the ad container exists and is not GONE, so adView may
        // stay null. The lifecycle methods below check for that.
        if (adLayout != null) {
            if (adLayout.getVisibility() != View.GONE) {
                adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdSize(AdSize.SMART_BANNER);
                adLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        manageInterstitialAd();
        sendScreenView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_info) {
            showInfo();
        }
        // super is still called after finish or the info dialog, so the item also reaches the base
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.button_a, R.id.button_b, R.id.button_c})
    public void manageBtnClick(View view) {
        // The test alternates between question and answer status, and changeStatus at the end of
        // each of the first two branches flips it. When neither status holds, the buttons act as
        // Share (A) and Restart (B).
        if (colorBlindnessTest.isQuestion()) {
            // The current question is read before answer(view) records the tapped button, so the
            // result image and explanation shown belong to the question just answered.
            Question question = colorBlindnessTest.currentQuestion();
            img.setImageResource(question.imgResult);
            content.setText(getString(question.a));
            // Only A stays visible, relabelled Next, and its tap takes the answer branch below.
            btnA.setText(R.string.next);
            btnB.setVisibility(View.GONE);
            btnC.setVisibility(View.GONE);
            colorBlindnessTest.answer(view);
            colorBlindnessTest.changeStatus();
        } else if (colorBlindnessTest.isAnswer()) {
            colorBlindnessTest.nextQuestion();
            if (colorBlindnessTest.done()) {
                colorBlindnessTest.ended();
                img.setImageResource(R.drawable.logo);
                displayResult();
                // The buttons are relabelled Share and Restart for the summary screen, and the
                // last two branches of this method handle them.
                btnA.setText(R.string.share);
                btnB.setText(R.string.restart);
                btnA.setVisibility(View.VISIBLE);
                btnB.setVisibility(View.VISIBLE);
                btnC.setVisibility(View.GONE);
            } else {
                manageCurrentQuestion();
            }
            colorBlindnessTest.changeStatus();
        } else if (view.getId() == R.id.button_b) {
            // result is cleared and the engine restarted. manageCurrentQuestion then restores the
            // labels and visibility of all three buttons.
            result = null;
            colorBlindnessTest.restart();
            manageCurrentQuestion();
        } else if (view.getId() == R.id.button_a) {
            share(result);
        }
    }

    private void manageCurrentQuestion() {
        Question question = colorBlindnessTest.currentQuestion();
        img.setImageResource(question.img);
        content.setText(getString(question.q));
        // The labels are reset here because the answer and summary screens relabel A and hide B
        // and C.
        btnA.setText(R.string.a);
        btnB.setText(R.string.b);
        btnC.setText(R.string.c);
        // Visibility follows nbAnswers: 1 shows only A, 2 shows A and B, and 3 shows all three.
        // Any other count falls into the else branch and leaves B and C visible.
        if (question.nbAnswers == 1) {
            btnB.setVisibility(View.GONE);
            btnC.setVisibility(View.GONE);
        } else {
            btnB.setVisibility(View.VISIBLE);
            btnC.setVisibility(View.VISIBLE);
        }
        if (question.nbAnswers == 2) {
            btnC.setVisibility(View.GONE);
        } else if (question.nbAnswers == 3) {
            btnC.setVisibility(View.VISIBLE);
        }
        String title = getString(R.string.test_title) + " " + colorBlindnessTest.pageInfo();
        getSupportActionBar().setTitle(title);
    }

    private void displayResult() {
        StringBuilder builder = new StringBuilder();
        boolean ok = false;
        int[] results = colorBlindnessTest.results();
        if (results != null) {
            ok = true;
            // The checks are ordered, and the first match is the only diagnosis written; it also
            // clears ok. Red and green weakness lines are therefore added only when none of these
            // four matched. Example: counts of 20 normal, 2 red-weak and 0 elsewhere fail the 22
            // threshold and all three > 0 tests, so ok stays true and only the red-weak line is
            // appended.
            if (results[ColorBlindnessTest.Answer.NORMAL_COLOR_VISION.value] >= 22) {
                builder.append(getString(R.string.normal_color_vision)).append("\n");
                ok = false;
            } else if (results[ColorBlindnessTest.Answer.TOTAL_COLOR_BLINDNESS.value] > 0) {
                builder.append(getString(R.string.total_color_blindness)).append("\n");
                ok = false;
            } else if (results[ColorBlindnessTest.Answer.MAJORITY_COLOR_BLIND_CANT.value] > 0) {
                builder.append(getString(R.string.majority_color_blind_cant)).append("\n");
                ok = false;
            } else if (results[ColorBlindnessTest.Answer.RED_GREEN_COLOR_BLINDNESS.value] > 0) {
                builder.append(getString(R.string.red_green_color_blindness)).append("\n");
                ok = false;
            }

            if (ok) {
                if (results[ColorBlindnessTest.Answer.RED_COLOR_BLIND_OR_WEAK.value] > 0) {
                    builder.append(getString(R.string.red_color_blind_or_weak)).append("\n");
                }
                if (results[ColorBlindnessTest.Answer.GREEN_COLOR_BLIND_OR_WEAK.value] > 0) {
                    builder.append(getString(R.string.green_color_blind_or_weak)).append("\n");
                }
            }
        }
        // If results is null the builder stays empty, and that text is still shown and saved to
        // History.
        result = builder.toString();
        content.setText(result);

        // Each finished test adds one History entry stamped with the current date.
        History history = new History(new Date(), result);
        History.addHistory(this, history);
    }

    private void showInfo() {
        new MaterialDialog.Builder(this)
                .title(R.string.info)
                .content(R.string.info_content)
                .positiveText(R.string.ok)
                .show();
    }

    private void share(String result) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type makes the chooser list mail-capable apps.
        intent.setType("message/rfc822");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_title));
        // The result text is substituted for the #result# placeholder in share_content.
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_content).replace("#result#", result));
        startActivity(Intent.createChooser(intent, Utils.INTENT_SHARE));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Progress is saved only while the test is unfinished. A recreated activity after the
        // summary screen therefore builds its ColorBlindnessTest with the no-argument constructor.
        if (colorBlindnessTest != null && !colorBlindnessTest.done()) {
            outState.putString(ColorBlindnessTest.STATE, colorBlindnessTest.saveState());
        }
    }
}
