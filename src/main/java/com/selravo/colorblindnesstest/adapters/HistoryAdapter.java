/*
 * Feeds a list of History records to a RecyclerView. onCreateViewHolder inflates a row_history
 * view for each holder. onBindViewHolder fills it with the record's date as the title and its
 * message rendered from HTML. It also supplies text for the BubbleTextGetter interface.
 */
package com.selravo.colorblindnesstest.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selravo.colorblindnesstest.R;
import com.selravo.colorblindnesstest.model.History;
import com.selravo.colorblindnesstest.views.BubbleTextGetter;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> implements BubbleTextGetter {

    private List<History> list;
    private Context context;

    public HistoryAdapter(Context context, List<History> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps the backing list, and item count and binding read from the new list from then on.
     */
    public void setHistory(List<History> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        History h = list.get(position);
        holder.title.setText(h.date);
        // msg is parsed as HTML, so markup in a stored result is rendered rather than shown as
        // literal tags.
        holder.description.setText(Html.fromHtml(h.msg));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.row_history, viewGroup, false);

        return new HistoryViewHolder(itemView);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // The same "H" is returned for every position while the list has entries, and pos is not
        // used.
        return list.size() > 0 ? "H" : "";
    }
}
