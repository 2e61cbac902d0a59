/*
 * Holds the two text views of a history row, looked up once when the holder is built, so binding a
 * result only has to set their text.
 */
package com.selravo.colorblindnesstest.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selravo.colorblindnesstest.R;

/**
 * One row of row_history: the date as title and the outcome as description.
 */
public class HistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView description;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
    }
}
