/*
 * Binds one team cell from a list of team entries, showing fullCnName and the logo, and routes
 * throttled clicks back to the adapter. It overrides bind(list, position) rather than
 * bindPosition.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TeamVH extends BaseRvViewHolder<List<TeamRes.TeamInfo>> {

    private ImageView logo;
    private TextView nameView;
    private BaseAdapter adapter;

    public TeamVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_team);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.bg_ripple);

        logo = findView(R.id.logo);
        nameView = findView(R.id.team_name);
    }

    @Override
    public void bind(List<TeamRes.TeamInfo> list, int position) {

        TeamRes.TeamInfo teamInfo = list.get(position);
        //teamInfo为null，则直接不呈现相应布局
        if (teamInfo != null) {
            nameView.setText(teamInfo.fullCnName);
            ViewUtil.loadImageCrop(logo, teamInfo.logo, R.drawable.ic_avatar_default);
            // Subscribing sets the row's click listener to one that drops repeat taps within 800
            // ms and passes this position and teamInfo to the adapter.
            RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> onItemClicked(position, teamInfo, aVoid));
        } else {
            nameView.setText(null);
            logo.setImageDrawable(null);
            itemView.setOnClickListener(null);
        }
    }

    final void onItemClicked(int datPo, TeamRes.TeamInfo teamInfo, Void aVoid) {
        adapter.onItemClick(itemView, datPo, teamInfo);
    }
}
