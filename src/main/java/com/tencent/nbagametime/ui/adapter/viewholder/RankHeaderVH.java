/*
 * Shows a ranking section header whose text is the name of the given RankTeam, and position is not
 * used. It calls super.bind with the item before setting the text.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

public class RankHeaderVH extends BaseRvViewHolder<RankingIndex.RankTeam> {
    private TextView titleView;

    public RankHeaderVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_rank_header);
        titleView = findView(R.id.rank_header);
    }

    @Override
    public void bindPosition(RankingIndex.RankTeam item, int position) {
        super.bind(item);
        titleView.setText(item.name);
    }
}
