/*
 * Shows a team's logo and name in a grid cell, and a tap posts that FocusTeam to the default
 * EventBus. When the cell lives in EditFocusTeamActivity, it is disabled while the activity's
 * isEditing flag is set, so taps do nothing during editing. In any other context the enabled state
 * is left as it was.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class FocusAllTeamVH extends BaseRvViewHolder<FocusTeam> {

    private BaseAdapter adapter;
    private ImageView logo;
    private TextView name;

    public FocusAllTeamVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_team_all);
        this.adapter = adapter;
        this.logo = (ImageView) findView(R.id.iv_team_logo);
        this.name = (TextView) findView(R.id.tv_team_name);
    }

    @Override
    public void bind(FocusTeam item, int position) {
        name.setText(item.getTeamName());
        ViewUtil.loadImage(logo, item.getTeamLogo(), R.drawable.data_team_logo_loading);
        name.setText(item.getTeamName());

        // The editing check runs on each bind, so the enabled state updates only when the cell is
        // rebound.
        if (getContext() instanceof EditFocusTeamActivity) {
            if (((EditFocusTeamActivity) getContext()).isEditing) {
                itemView.setEnabled(false);
            } else {
                itemView.setEnabled(true);
            }
        }

        // The listener is replaced on each bind so it captures the current item, not a team from
        // an earlier use of this recycled holder.
        itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    static void onItemClick(FocusTeam team, View v) {
        // Posts the team object itself; subscribers taking a FocusTeam receive it.
        EventBus.getDefault().post(team);
    }
}
