/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not served to this build): an
 * ad is loaded once loadAd is called and no longer loaded once shown; showing only writes to the
 * log. Nothing reaches a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // Sets loaded at once, while the real class loads the ad from the network asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "shown " + adUnitId);
    }
}
