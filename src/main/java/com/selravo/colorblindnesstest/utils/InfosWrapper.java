/*
 * Static shortcuts that route rate and other-apps actions to UtilInfos store links. isGoogle and
 * isGooglePro return fixed flags.
 */
package com.selravo.colorblindnesstest.utils;

import android.content.Context;

public class InfosWrapper {

    public static void rate(Context context) {
        UtilInfos.launchMarketLink(context, "com.example.colorblindnesstest");
    }

    public static void otherApps(Context context) {
        UtilInfos.searchMarketLink(context);
    }

    public static boolean isGoogle() { return true; }

    public static boolean isGooglePro() {
        return false;
    }

}
