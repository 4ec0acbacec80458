package com.jalmetec.function.widget.againstview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public interface AgainstAdapter {
    int getCount();
    //position is the round, group is the index within that round
    View getView(int position, int group, View convertView, ViewGroup parent, boolean isFirst, BigDecimal ratio);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * -1 skips scrap reuse for that view; any other type indexes the recycler, so keep it below
     * getCount().
     */
    int getItemViewType(int position, int group);
}
