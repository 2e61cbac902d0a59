/*
 * Robolectric tests of the history screen and the History storage. Two results are stored at
 * different times, then the tests check the list order, the row text, clearing from the menu, and
 * the stored date and message strings.
 */
package com.selravo.colorblindnesstest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.adapters.HistoryViewHolder;
import com.selravo.colorblindnesstest.model.History;
import com.selravo.colorblindnesstest.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The second date is 600000 ms, ten minutes, after the first, so its row must come first in a
     * newest-first list.
     */
    private final Date first = new Date(1700000000000L);
    private final Date second = new Date(1700000600000L);

    private void takeTwoTests() {
        // Messages end each outcome line with a newline, the same form the test screen saves.
        History.addHistory(app, new History(first, "You have normal colour vision.\n"));
        History.addHistory(app, new History(second, "You may be red colour-blind or red-weak.\n"
                + "You may be green colour-blind or green-weak.\n"));
    }

    private static RecyclerView list(HistoryActivity activity) {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void listShowsResultsNewestFirstWithDateAndOutcome() {
        takeTwoTests();
        RecyclerView list = list(Robolectric.setupActivity(HistoryActivity.class));
        assertEquals(2, list.getAdapter().getItemCount());

        HistoryViewHolder row = (HistoryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(Utils.DATE_FORMATTER.format(second), row.title.getText().toString());
        // The row is expected to show the outcome lines on one line separated by spaces; trim
        // allows for the whitespace left where the final newline was.
        assertEquals("You may be red colour-blind or red-weak. You may be green colour-blind or green-weak.",
                row.description.getText().toString().trim());
        row = (HistoryViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(Utils.DATE_FORMATTER.format(first), row.title.getText().toString());
    }

    @Test
    public void listIsEmptyWithoutHistory() {
        assertEquals(0, list(Robolectric.setupActivity(HistoryActivity.class)).getAdapter().getItemCount());
    }

    @Test
    public void clearEmptiesListAndStorage() {
        takeTwoTests();
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // getChildCount counts rows actually laid out, so it proves the screen itself redraws, not
        // only the adapter's count.
        assertEquals(2, list(activity).getChildCount());
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        // Idling for a second lets the RecyclerView's change animation and relayout finish before
        // the children are counted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list(activity).getChildCount());
        assertTrue(History.list(app).isEmpty());
    }

    @Test
    public void storageKeepsNewestFirstAndRoundTripsDateAndMessage() {
        takeTwoTests();
        List<History> stored = History.list(app);
        assertEquals(2, stored.size());
        // Storage keeps the date already formatted with Utils.DATE_FORMATTER, and the message
        // unchanged, newlines included.
        assertEquals(Utils.DATE_FORMATTER.format(second), stored.get(0).date);
        assertEquals("You may be red colour-blind or red-weak.\nYou may be green colour-blind or green-weak.\n",
                stored.get(0).msg);
        assertEquals(Utils.DATE_FORMATTER.format(first), stored.get(1).date);
        assertEquals("You have normal colour vision.\n", stored.get(1).msg);
    }
}
