/*
 * Shared helpers: a common date format for history entries, an int reader for string-stored
 * preferences, and an int membership test used by the test engine's answer rules.
 */
package com.selravo.colorblindnesstest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Random;

public class Utils {

    public static final String INTENT_SHARE = "Share";
    public static final Random RANDOM = new Random();
    /**
     * Day/month/year followed by 24-hour time, with two spaces between; History formats its dates
     * with it.
     */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");

    /**
     * Reads a preference stored as a string and parses it. A missing key yields defValue's own
     * text, so it parses back to defValue. Non-numeric text, or a value not stored as a string,
     * throws inside the try and also yields defValue. A null key or context skips the lookup.
     */
    public static int getPreferenceValue(String key, int defValue, Context context) {
        int res = defValue;
        if(key != null && context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            try {
                String value = prefs.getString(key, defValue + "");
                res = Integer.valueOf(value);
            } catch (Exception e) {
                res = defValue;
            }
        }
        return res;
    }

    /**
     * Linear scan of the varargs list; with no args it returns false.
     */
    public static boolean isIn(int q, int... args) {
        boolean in = false;
        for(int arg : args) {
            if(q == arg) {
                in = true;
                break;
            }
        }
        return in;
    }
}
