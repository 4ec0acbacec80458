/*
 * Binds a header row for a player list, storing the player through setData and showing its
 * getCapital value as the title.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

public class PlayerHeaderVH extends BaseRvViewHolder<PlayerRes.Player> {

    private TextView titleView;

    public PlayerHeaderVH(BaseAdapter adapter, ViewGroup root) {
        super(adapter.getInflater(), root, R.layout.item_player_header);
        titleView = (TextView) findView(R.id.tv_title);
    }

    @Override
    public void bind(PlayerRes.Player data, int position) {
        super.setData(data);
        titleView.setText(data.getCapital());
    }
}
