/*
 * String constants naming the app's four screens for use by other classes.
 */
package com.selravo.colorblindnesstest.utils;

public class ScreenNames {
    public static final String MAIN = "Main";
    public static final String PREFS = "Prefs";
    public static final String HISTORY = "History";
    public static final String TEST = "Test";
}
