/*
 * Home screen of the app. Its three buttons open the test, history and preferences screens, and it
 * hosts a smart banner plus the interstitial inherited from AdActivity. onCreate binds the views
 * and configures the shared interstitial before onResume calls manageInterstitialAd, which needs
 * that ad to exist. onStart shows a notice dialog until the user accepts it and, in the Google
 * flavor, the rating prompt. The banner follows the activity through resume, pause and destroy.
 */
package com.selravo.colorblindnesstest.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.utils.AppRater;
import com.selravo.colorblindnesstest.utils.ColorBlindnessApplication;
import com.selravo.colorblindnesstest.utils.InfosWrapper;
import com.selravo.colorblindnesstest.utils.ScreenNames;

public class MainActivity extends AdActivity {

    public static final String IS_FIRST_RUN = "isFirstRun";

    private AdView adView;

    @BindView(R.id.button_test) Button test;
    @BindView(R.id.button_history) Button history;
    @BindView(R.id.button_prefs) Button prefs;
    @BindView(R.id.adView) RelativeLayout adLayout;

    @Override
    protected void onStart() {
        super.onStart();

        // A missing key reads as true, so the dialog appears on every start until OK is pressed
        // and writes false. commit stores the flag synchronously before the callback returns.
        final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);

        if (settings.getBoolean(IS_FIRST_RUN, true)) {
            new MaterialDialog.Builder(this)
                .content(R.string.msg_cookies)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        settings.edit().putBoolean(IS_FIRST_RUN, false).commit();
                    }
                })
                .show();
        }

        // AppRater is used only when InfosWrapper reports the Google build.
        if (InfosWrapper.isGoogle()) {
            AppRater.onStart(this);
            AppRater.showRateDialogIfNeeded(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle(R.string.app_name_activity);

        // Must follow setContentView, because the binder looks the buttons up in the layout just
        // inflated. The typeface calls below need those fields to be set.
        ButterKnife.bind(this);

        test.setTypeface(ColorBlindnessApplication.CUSTOM_TYPEFACE);
        history.setTypeface(ColorBlindnessApplication.CUSTOM_TYPEFACE);
        prefs.setTypeface(ColorBlindnessApplication.CUSTOM_TYPEFACE);

        // Sets the shared interstitial before onResume, whose manageInterstitialAd path loads it
        // without a null check.
        configureInterstitialAd();

        // A banner is built only when the layout exists and is not GONE. Otherwise adView stays
        // null, and the lifecycle methods below skip it.
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            adView.setAdSize(AdSize.SMART_BANNER);
            adLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // Runs on every resume, so returning from any child screen counts toward the next
        // interstitial.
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

    /**
     * Ids other than these three fall through the switch and do nothing.
     */
    @OnClick({ R.id.button_test, R.id.button_history, R.id.button_prefs })
    public void manageBtnClick(View v) {
        switch (v.getId()) {
            case R.id.button_test :
                goTo(TestActivity.class);
                break;

            case R.id.button_history :
                goTo(HistoryActivity.class);
                break;

            case R.id.button_prefs :
                goTo(PrefsActivity.class);
                break;
        }
    }

    /**
     * setFlags replaces any flags already on the intent with this single value.
     */
    private void goTo(Class<? extends Activity> clazz) {
        Intent toActivity = new Intent(this, clazz);
        toActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toActivity);
    }

    /**
     * Returns the activity itself, so the context checks in AdActivity always pass here.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sent as the analytics screen name by sendScreenView on each resume.
     */
    @Override
    public String getScreenName() {
        return ScreenNames.MAIN;
    }
}
