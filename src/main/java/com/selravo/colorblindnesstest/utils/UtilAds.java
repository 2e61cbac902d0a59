/*
 * Holds the interstitial that all screens share in a static field, and a pass counter in private
 * shared preferences. Callers set it up with init, bump it with incCounter, ask mustBeDisplayed
 * whether it has reached the threshold, and zero it with init(context, true). isConnected is the
 * network check.
 */
package com.selravo.colorblindnesstest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial shared by every screen, and the count of screen passes that decides when it is
 * shown.
 */
public class UtilAds {

    /** Passes counted before the interstitial is due. */
    public static final int PASSES_BEFORE_INTERSTITIAL = 5;

    private static final String PREF_NAME = "UtilAds";
    private static final String KEY_COUNTER = "ColorBlindnessTest_ads_counter";

    public static InterstitialAd INTERSTITIAL_AD;

    /**
     * Sets the counter to 0 when reset is true or when none is stored yet.
     */
    public static void init(Context context, boolean reset) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (reset || !pref.contains(KEY_COUNTER)) {
            // commit writes synchronously, so a mustBeDisplayed call right after sees the new
            // value.
            pref.edit().putInt(KEY_COUNTER, 0).commit();
        }
    }

    public static void incCounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putInt(KEY_COUNTER, pref.getInt(KEY_COUNTER, 0) + 1).commit();
    }

    public static boolean mustBeDisplayed(Context context) {
        // After init and four increments the counter is 4 and this is false; the fifth makes it 5
        // and true, and it stays true until a reset.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_COUNTER, 0) >= PASSES_BEFORE_INTERSTITIAL;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
