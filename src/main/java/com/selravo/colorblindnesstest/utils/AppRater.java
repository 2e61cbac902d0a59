package com.selravo.colorblindnesstest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.colorblindnesstest.R;

import java.util.Date;

/**
 * Class to help rate the app
 */
public class AppRater {
    /**
     * The name of the shared preferences file
     */
    private static final String PREF_NAME  = "AppRaterColorBlindnessTest";

    /** The key for storing the install date in shared preferences */
    private static final String KEY_INSTALL_DATE = "ColorBlindnessTest_install_date";

    /** The key for storing the launch times in shared preferences */
    private static final String KEY_LAUNCH_TIMES = "ColorBlindnessTest_launch_times";

    /** The key for storing the opt out flag in shared preferences */
    private static final String KEY_OPT_OUT = "ColorBlindnessTest_opt_out";

    /** The install date of this app */
    private static Date mInstallDate = new Date();

    /** The app launch times */
    private static int mLaunchTimes = 0;

    /** The flag used to stop showing the rate dialog */
    private static boolean mOptOut = false;

    /** The configuration for the rate dialog */
    private static Config sConfig = new Config(3, 5);

    /**
     * Initialize the configuration for the rate dialog
     *
     * @param config the configuration class for the rate dialog
     */
    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * Initialize some parameters with shared preferences
     *
     * @param context Context for SharedPreferences
     */
    public static void onStart(Context context) {
        // Only the first onStart() writes the install date, because a stored 0 means none is
        // recorded.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // If it is the first launch, save the date in shared preference.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }

        // Increment launch times
        int launchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        launchTimes++;
        editor.putInt(KEY_LAUNCH_TIMES, launchTimes);
        // commit() writes synchronously, so the reads below see the values just stored.
        editor.commit();

        // These static fields are only as current as the last onStart(). Before the first call
        // they hold the defaults above.
        mInstallDate = new Date(pref.getLong(KEY_INSTALL_DATE, 0));
        mLaunchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
    }

    /**
     * Show the rate dialog if the criteria is satisfied
     *
     * @param context Context
     * @return true if shown, false otherwise.
     */
    public static boolean showRateDialogIfNeeded(Context context) {
        // Returns true only when the dialog was shown.
        if (shouldShowRateDialog()) {
            showRateDialog(context);
            return true;
        }
        return false;
    }

    /**
     * Check whether the rate dialog should be shown or not.
     * Suggest the rate dialog if the user has not opted out and either
     * {@link Config#mCriteriaLaunchTimes} or {@link Config#mCriteriaInstallDays} is met
     * @return true if the rate dialog should be shown, false otherwise.
     */
    private static boolean shouldShowRateDialog() {
        if (mOptOut) return false;
        else {
            // Either criterion is enough. With Config(3, 5), the fifth launch or the third day
            // after install triggers the dialog.
            if (mLaunchTimes >= sConfig.mCriteriaLaunchTimes) {
                return true;
            }
            // The trailing 1000L makes the final product a long. Three days gives 3*24*60*60*1000
            // = 259,200,000 ms.
            long threshold = sConfig.mCriteriaInstallDays * 24 * 60 * 60 * 1000L;  // msec
            if (new Date().getTime() - mInstallDate.getTime() >= threshold) {
                return true;
            }
            return false;
        }
    }

    /**
     * Show the rate dialog
     *
     * @param context Context
     */
    public static void showRateDialog(final Context context) {
        // Rating and declining both set opt-out permanently. "Later" only resets the counters.
        new  MaterialDialog.Builder(context)
                .title(R.string.rate_title)
                .content(R.string.rate_msg)
                .positiveText(R.string.rate_yes)
                .neutralText(R.string.rate_later)
                .negativeText(R.string.rate_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the store page for this app's own package name.
                        UtilInfos.launchMarketLink(context, context.getPackageName());
                        setOptOut(context, true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setOptOut(context, true);
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Removes the install date and launch count so both criteria start again
                        // at the next onStart(). Opt-out is left unchanged.
                        clearSharedPreferences(context);
                    }
                })
                .show();
    }

    /**
     * Clear data in shared preferences.<br>
     * This is called when the user selects Remind me later button.
     *
     * @param context Context
     */
    private static void clearSharedPreferences(Context context) {
        // Removing the install date lets the next onStart() record a new date.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.remove(KEY_INSTALL_DATE);
        editor.remove(KEY_LAUNCH_TIMES);
        editor.commit();
    }

    /**
     * Set opt out flag. If it is true, the rate dialog will never shown unless app data is cleared.
     *
     * @param context Context
     * @param optOut true
     */
    private static void setOptOut(Context context, boolean optOut) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_OPT_OUT, optOut);
        editor.commit();
    }

    /**
     * The configuration class for the rater dialog
     */
    public static class Config {
        /** The criteria to suggest rating the app */
        private int mCriteriaInstallDays;  // days
        private int mCriteriaLaunchTimes;  // times

        /**
         * Defaults of 7 days or 10 launches. The static default above uses Config(3, 5) instead.
         */
        public Config() {
            this(7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
