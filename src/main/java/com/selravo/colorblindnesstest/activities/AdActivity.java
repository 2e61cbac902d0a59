/*
 * Keeps one interstitial ad in the static UtilAds.INTERSTITIAL_AD, shared by every activity that
 * extends this class, and decides on each visit whether to show it. configureInterstitialAd must
 * run first, typically in onCreate, because loadInterstitialAd dereferences the shared ad without
 * a null check. manageInterstitialAd bumps the UtilAds counter and shows the ad only when UtilAds
 * says a display is due, the caller allows it, the device is connected and the ad has loaded.
 * Subclasses supply getContext and getScreenName, and sendScreenView reports that name to the
 * application's analytics tracker.
 */
package com.selravo.colorblindnesstest.activities;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.colorblindnesstest.utils.ColorBlindnessApplication;
import com.selravo.colorblindnesstest.utils.UtilAds;

public abstract class AdActivity extends AppCompatActivity {

    /**
     * An ad that is already shared is kept, so the new object is dropped when one exists; either
     * way a load is requested if the shared ad has not finished loading.
     */
    private void setInterstitialAd(InterstitialAd interstitialAdObj) {
        if (UtilAds.INTERSTITIAL_AD == null) {
            UtilAds.INTERSTITIAL_AD = interstitialAdObj;
        }

        if (!UtilAds.INTERSTITIAL_AD.isLoaded()) {
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    /**
     * Precondition: UtilAds.INTERSTITIAL_AD is non-null, which configureInterstitialAd ensures.
     */
    protected void loadInterstitialAd() {
        Context context = getContext();

        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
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
     * Passing show as false still advances the counter and starts a load, so the count stays
     * accurate even when no ad may appear.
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

            // Runs whether or not a display was due, so an unloaded ad starts loading on any
            // visit.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * The application object must be a ColorBlindnessApplication, or the cast throws.
     */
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
