/*
 * Builds the settings list from the prefs XML resource and reacts to row taps by the key each row
 * carries: store rating, other apps, contact, and an about dialog with the app name and build
 * version. Like the other screens, it sets up the interstitial once in onCreate and, on every
 * resume, checks it and reports the screen view.
 */
package com.selravo.colorblindnesstest.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.colorblindnesstest.BuildConfig;
import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.utils.InfosWrapper;
import com.selravo.colorblindnesstest.utils.ScreenNames;
import com.selravo.colorblindnesstest.utils.UtilInfos;

/**
 * Settings: store, other apps, contact and about. UtilInfos.REMOVE_ADS has no target, so it has
 * no row.
 */
public class PrefsActivity extends AdPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        configureInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        manageInterstitialAd();
        sendScreenView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Dispatch is by preference key, so a row whose key matches no case does nothing here and
        // is only passed to super; every row in the resource needs a key, since a switch on a null
        // string throws.
        switch (preference.getKey()) {
            case UtilInfos.RATE_KEY :
                InfosWrapper.rate(this);
                break;

            case UtilInfos.OTHERS_KEY :
                InfosWrapper.otherApps(this);
                break;

            case UtilInfos.CONTACT_KEY :
                UtilInfos.contact(this);
                break;

            case UtilInfos.ABOUT_KEY :
                // The about text fills BuildConfig.VERSION_NAME into the about_version format, so
                // version name 1.0 gives the content Version 1.0.
                new MaterialDialog.Builder(this)
                        .title(R.string.app_name)
                        .content(getString(R.string.about_version, BuildConfig.VERSION_NAME))
                        .positiveText(R.string.ok)
                        .show();
                break;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.PREFS;
    }
}
