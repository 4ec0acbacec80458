/*
 * Binds the placeholder cell that adds a team. When shown in EditFocusTeamActivity it is hidden
 * while isEditing is set and visible otherwise. A tap posts a new FocusAddLabelClickEvent to the
 * default EventBus. The bound item is not read.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusAddLabelClickEvent;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;

import org.greenrobot.eventbus.EventBus;

public class FocusSelectedTeamAddVH extends BaseRvViewHolder<FocusTeam> {
    private BaseAdapter adapter;
    ImageView addButton;

    public FocusSelectedTeamAddVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_team_selected_placeholder);
        this.adapter = adapter;
        addButton = (ImageView) findView(R.id.iv_add_placeholder);
    }

    @Override
    public void bind(FocusTeam item, int position) {
        if (getContext() instanceof EditFocusTeamActivity) {
            if (((EditFocusTeamActivity) getContext()).isEditing) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }

        // The static method reference captures no item or position, so the same event is posted
        // whichever row this holder shows.
        itemView.setOnClickListener(FocusSelectedTeamAddVH::onAddClick);
    }

    static void onAddClick(View v) {
        // A new event object is created for each tap.
        EventBus.getDefault().post(new FocusAddLabelClickEvent());
    }
}
