/*
 * Robolectric tests of the ad behaviour every screen shares. Each resume counts a pass and reports
 * the screen's name, and the interstitial is shown only once the count is due and the device is
 * online. The shared UtilAds.INTERSTITIAL_AD is kept or replaced depending on the screen and on
 * whether it has loaded. Showings and screen views are observed through log lines tagged
 * InterstitialAd and Tracker.
 */
package com.selravo.colorblindnesstest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;
import com.selravo.colorblindnesstest.utils.UtilAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The ad is a static that outlives a single test, so it is cleared to start each test with no
     * shared interstitial.
     */
    @Before
    public void noSharedAdYet() {
        UtilAds.INTERSTITIAL_AD = null;
    }

    /**
     * Counts showings as the log entries under the InterstitialAd tag, so it relies on one entry
     * per showing.
     */
    private static int shown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static String lastScreenView() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void everyScreenCountsItsResumeAndSendsItsName() {
        Class<?>[] screens = {MainActivity.class, TestActivity.class, HistoryActivity.class, PrefsActivity.class};
        String[] names = {"Main", "Test", "History", "Prefs"};
        for (int i = 0; i < screens.length; i++) {
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            assertTrue(lastScreenView().contains(" " + names[i] + " "));
        }
        assertEquals(0, shown());

        // The four screens above made four passes, so this fifth resume is due: the ad is shown
        // once, the count stops being due, and a loaded ad is ready again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shown());
        assertFalse(UtilAds.mustBeDisplayed(app));
        assertTrue(UtilAds.INTERSTITIAL_AD.isLoaded());

        main.pause().resume();
        assertEquals(1, shown());
    }

    @Test
    public void counterIsDueFromAFixedCountOfPassesUntilReset() {
        // Four increments leave the counter at 4, one short; the fifth reaches 5. init without
        // reset then keeps the stored 5, while init with reset returns it to 0.
        UtilAds.init(app, false);
        for (int pass = 1; pass < UtilAds.PASSES_BEFORE_INTERSTITIAL; pass++) {
            UtilAds.incCounter(app);
        }
        assertFalse(UtilAds.mustBeDisplayed(app));
        UtilAds.incCounter(app);
        assertTrue(UtilAds.mustBeDisplayed(app));

        UtilAds.init(app, false);
        assertTrue(UtilAds.mustBeDisplayed(app));
        UtilAds.init(app, true);
        assertFalse(UtilAds.mustBeDisplayed(app));
    }

    @Test
    public void offlineTheDueInterstitialWaitsForTheNextResume() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup plus four pause and resume cycles make five passes, so the ad is due but is not
        // shown offline, and the count stays due until a resume while online.
        for (int pass = 1; pass < UtilAds.PASSES_BEFORE_INTERSTITIAL; pass++) {
            main.pause().resume();
        }
        assertEquals(0, shown());
        assertTrue(UtilAds.mustBeDisplayed(app));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.pause().resume();
        assertEquals(1, shown());
    }

    @Test
    public void screensKeepTheFirstAdWhilePreferencesReplaceAnUnloadedOne() {
        InterstitialAd stored = new InterstitialAd(app);
        UtilAds.INTERSTITIAL_AD = stored;
        Robolectric.buildActivity(HistoryActivity.class).create();
        assertSame(stored, UtilAds.INTERSTITIAL_AD);
        assertTrue(stored.isLoaded());

        Robolectric.buildActivity(PrefsActivity.class).create();
        assertSame(stored, UtilAds.INTERSTITIAL_AD);

        InterstitialAd unloaded = new InterstitialAd(app);
        UtilAds.INTERSTITIAL_AD = unloaded;
        // The settings screen does not keep an ad that never loaded: it stores a new one, which is
        // loaded afterwards.
        Robolectric.buildActivity(PrefsActivity.class).create();
        assertNotSame(unloaded, UtilAds.INTERSTITIAL_AD);
        assertTrue(UtilAds.INTERSTITIAL_AD.isLoaded());
    }
}
