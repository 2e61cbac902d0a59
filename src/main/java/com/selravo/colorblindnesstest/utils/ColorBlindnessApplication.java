/*
 * Sets up the process once: loads a bundled typeface that the screens read, and hands out
 * analytics trackers, each cached per enum value so repeated calls return the same instance.
 */
package com.selravo.colorblindnesstest.utils;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Loads the custom typeface that the screens use and hands out one analytics tracker per name.
 */
public class ColorBlindnessApplication extends Application {

    /**
     * Null until this Application's onCreate has run.
     */
    public static Typeface CUSTOM_TYPEFACE;

    private static final String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        CUSTOM_TYPEFACE = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
    }

    /**
     * Synchronized so two threads asking for the same name cannot both create a tracker; the first
     * call per name builds it with the fixed property id.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
