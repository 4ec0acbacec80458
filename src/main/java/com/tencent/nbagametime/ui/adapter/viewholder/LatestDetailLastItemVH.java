/*
 * Inflates item_latest_detail_last_text through the adapter's inflater and keeps the adapter and
 * the tv_last_text view. It overrides none of the bind hooks, so binding through the base chain
 * changes nothing on screen.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

public class LatestDetailLastItemVH extends BaseRvViewHolder<LatestDetailData.Content> {
    private BaseAdapter adapter;
    private TextView contentText;

    public LatestDetailLastItemVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_latest_detail_last_text);
        this.adapter = adapter;
        contentText = findView(R.id.tv_last_text);
    }
}
