/*
 * Shows the stored test results in a vertical RecyclerView fed by a HistoryAdapter built from
 * History.list, and wipes them from the options menu. The adapter is kept in a field so the clear
 * action can hand it a freshly read list. Interstitial setup runs once in onCreate, while the ad
 * check and the screen-view report run on every resume.
 */
package com.selravo.colorblindnesstest.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.adapters.HistoryAdapter;
import com.selravo.colorblindnesstest.model.History;
import com.selravo.colorblindnesstest.utils.ScreenNames;

/**
 * Lists the stored results, newest first, with a menu action that clears them.
 */
public class HistoryActivity extends AdActivity {

    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, History.list(this));
        list.setAdapter(adapter);

        configureInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        manageInterstitialAd();
        sendScreenView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes the screen; every item, handled or not, still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_clear) {
            // The list is read back from storage after clearing, rather than emptied in place, so
            // the screen shows exactly what History now holds; notifyDataSetChanged then rebinds
            // every row.
            History.clearHistory(this);
            adapter.setHistory(History.list(this));
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.HISTORY;
    }
}
