/*
 * Robolectric tests of the settings rows, clicked by list position. Rate and other apps open store
 * links, contact opens a mail chooser, and about shows a name-and-version dialog. Up finishes the
 * screen, and launchMarketLink falls back to a web page when nothing handles the store link.
 */
package com.selravo.colorblindnesstest.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.utils.UtilInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the row of the settings screen and returns the screen it opened. */
    private static Intent click(PrefsActivity activity, int row) {
        // Rows are addressed by position: 0 rate, 1 other apps, 2 contact, 3 about. Reordering the
        // prefs resource changes which row each test hits.
        shadowOf(activity.getListView()).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the row starts no activity, as with about.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent store = click(Robolectric.setupActivity(PrefsActivity.class), 0);
        assertEquals("market://details?id=com.example.colorblindnesstest", store.getDataString());
    }

    @Test
    public void otherAppsOpensTheStoreSearch() {
        Intent search = click(Robolectric.setupActivity(PrefsActivity.class), 1);
        assertEquals("market://search?q=Jane+Doe&c=apps", search.getDataString());
    }

    @Test
    public void contactOpensAnEmailChooser() {
        Intent chooser = click(Robolectric.setupActivity(PrefsActivity.class), 2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels as the chooser's EXTRA_INTENT, so it is unpacked before its
        // action, type, recipient and subject are checked.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{app.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutShowsNameAndVersionAndUpCloses() {
        PrefsActivity activity = Robolectric.setupActivity(PrefsActivity.class);
        click(activity, 3);
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_name), about.getTitleView().getText().toString());
        assertEquals("Version 1.0", about.getContentView().getText().toString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketLinkFallsBackToTheWebPage() {
        // checkActivities makes startActivity fail for intents nothing resolves. The store intent,
        // with no handler, is therefore refused, and only the web intent, resolved to a fake
        // browser, can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=a.b"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        UtilInfos.launchMarketLink(app, "a.b");
        // Only the data URI is compared, since the fallback intent need not match the test's
        // intent in other fields.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
