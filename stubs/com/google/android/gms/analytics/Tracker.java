/*
 * Stand-in for Google Analytics' Tracker (its server is outside): a sent hit is written to the log
 * with the tracking id and the screen name. Nothing reaches a network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only writes the hit to the log, while the real Tracker dispatches it to Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + screenName + " " + hit);
    }
}
