/*
 * Keeps a log of dated messages in default SharedPreferences under the single key "History".
 * Entries are joined by "@@" with the newest first, and each entry is "date#msg". addHistory()
 * prepends to that string, list() splits it back into objects in the same newest-first order, and
 * clearHistory() removes the key.
 */
package com.selravo.colorblindnesstest.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selravo.colorblindnesstest.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class History implements Serializable {

    public static final String NAME = "History";

    public static final String FIELD_SEPARATOR = "#";
    public static final String HISTORY_SEPARATOR = "@@";

    public String date;
    public String msg;

    /**
     * Parses one "date#msg" entry. Only the text before a second '#' becomes msg, and a line with
     * no '#' makes fields[1] throw.
     */
    public History(String line) {
        String[] fields = line.split(FIELD_SEPARATOR);
        date = fields[0];
        msg = fields[1];
    }

    /**
     * Stores the date already formatted, so entries read back by list() keep the same text.
     */
    public History(Date day, String message) {
        date = Utils.DATE_FORMATTER.format(day);
        msg = message;
    }

    public String toStr() {
        return date + FIELD_SEPARATOR + msg;
    }

    /**
     * commit() writes synchronously before returning.
     */
    public static void clearHistory(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove(NAME).commit();
    }

    /**
     * Null entries are ignored. A new entry goes in front of the stored string, so list() returns
     * the newest entry first.
     */
    public static void addHistory(Context context, History hist) {
        if (hist != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String values = prefs.getString(NAME, null);

            if (values == null) {
                values = hist.toStr();
            } else {
                values = hist.toStr() + HISTORY_SEPARATOR + values;
            }
            prefs.edit().putString(NAME, values).commit();
        }
    }

    /**
     * Returns an empty list when nothing is stored. Each "@@"-separated piece is parsed by the
     * String constructor.
     */
    public static List<History> list(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String values = prefs.getString(NAME, null);

        List<History> historyList = new ArrayList<History>();
        if (values != null) {
            String[] totalValues = values.split(HISTORY_SEPARATOR);
            for (String val : totalValues) {
                historyList.add(new History(val));
            }
        }
        return historyList;
    }
}
