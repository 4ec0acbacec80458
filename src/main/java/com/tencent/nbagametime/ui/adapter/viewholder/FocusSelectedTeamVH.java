/*
 * Binds a selected team's logo and name, with a delete button that is visible only while
 * EditFocusTeamActivity's isEditing flag is set. Tapping delete posts an UnFocusTeam carrying the
 * bound position and team to the default EventBus. It implements the ItemTouchHelperViewHolder
 * callbacks as no-ops, so selecting or releasing the row during a touch gesture changes nothing in
 * its view.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.UnFocusTeam;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.widget.helper.ItemTouchHelperViewHolder;
import com.tencent.nbagametime.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class FocusSelectedTeamVH extends BaseRvViewHolder<FocusTeam> implements ItemTouchHelperViewHolder {

    private BaseAdapter adapter;
    private ImageView logo;
    private TextView name;
    private ImageView deleteButton;

    public FocusSelectedTeamVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_team_selected);
        this.adapter = adapter;
        this.logo = (ImageView) findView(R.id.iv_team_logo);
        this.name = (TextView) findView(R.id.tv_team_name);
        this.deleteButton = (ImageView) findView(R.id.iv_delete);
    }

    @Override
    public void bind(FocusTeam item, int position) {
        name.setText(item.getTeamName());
        ViewUtil.loadImage(logo, item.getTeamLogo(), R.drawable.match_team_logo_loading_50px);

        // Outside EditFocusTeamActivity the button keeps whatever visibility it had, from the
        // layout or a previous bind.
        if (getContext() instanceof EditFocusTeamActivity) {
            if (((EditFocusTeamActivity) getContext()).isEditing) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
        // The index is the position given at the last bind; if rows move without a rebind, the
        // posted index may differ from the row's current adapter position.
        deleteButton.setOnClickListener(v -> onDeleteClick(position, item, v));
    }

    static void onDeleteClick(int index, FocusTeam item, View view) {
        // Each tap builds a fresh UnFocusTeam from that index and team.
        EventBus.getDefault().post(new UnFocusTeam(index, item));
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }
}
