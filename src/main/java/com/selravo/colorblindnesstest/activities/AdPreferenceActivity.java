/*
 * Same shared interstitial handling as AdActivity, but for preference screens built on
 * AppCompatPreferenceActivity. The ad lives in UtilAds.INTERSTITIAL_AD, and
 * configureInterstitialAd must run before any load, which dereferences it unchecked.
 * manageInterstitialAd counts each visit through UtilAds and shows the ad only when a display is
 * due, show is true, the device is connected and the ad is loaded. Then it starts a new load.
 */
package com.selravo.colorblindnesstest.activities;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.colorblindnesstest.utils.ColorBlindnessApplication;
import com.selravo.colorblindnesstest.utils.UtilAds;

public abstract class AdPreferenceActivity extends AppCompatPreferenceActivity {

    /**
     * Unlike AdActivity, a shared ad that has not finished loading is replaced by the new object
     * and reloaded. A loaded ad is kept and nothing is requested.
     */
    private void setInterstitialAd(InterstitialAd interstitialAdObj) {
        if (UtilAds.INTERSTITIAL_AD == null || !UtilAds.INTERSTITIAL_AD.isLoaded()) {
            UtilAds.INTERSTITIAL_AD = interstitialAdObj;
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    protected void loadInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Throws if configureInterstitialAd has not set the shared ad yet.
            getInterstitialAd().loadAd(adRequest);
        }
    }

    protected void configureInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            UtilAds.init(getContext(), false);

            InterstitialAd interstitialAdObj = new InterstitialAd(context);
            interstitialAdObj.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            setInterstitialAd(interstitialAdObj);
        }
    }

    protected void resetAndLoadInterstitialAd() {
        resetInterstitialAd();

        loadInterstitialAd();
    }

    protected void resetInterstitialAd() {
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd() {
        manageInterstitialAd(true);
    }

    /**
     * With show false, only the counter advances and a pending load is started.
     */
    protected void manageInterstitialAd(boolean show) {
        Context context = getContext();

        if (context != null) {
            UtilAds.incCounter(context);
            InterstitialAd interstitialAd = getInterstitialAd();

            if (UtilAds.mustBeDisplayed(context)) {
                if (show && UtilAds.isConnected(context) && interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        resetAndLoadInterstitialAd();
                    } else {
                        loadInterstitialAd();
                    }
                }
            }

            // Covers both the no-display path and a failed display, so the next visit has a chance
            // of a loaded ad.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    protected void sendScreenView(Activity activity) {
        // Google analytics
        Tracker t = ((ColorBlindnessApplication) activity.getApplication()).getTracker(
                ColorBlindnessApplication.TrackerName.APP_TRACKER);
        t.setScreenName(getScreenName());
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public abstract String getScreenName();

    public abstract Context getContext();
}
