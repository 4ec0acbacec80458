/*
 * Lists focus teams with two row kinds, label entries and team entries. getItemViewType gives 0
 * for label entries and for null entries and 1 for the rest. onCreateViewHolder maps 0 to the
 * label holder and 1 to the team holder, and onBindViewHolder binds according to the holder's
 * class.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.FocusAllTeamLabelVH;
import com.tencent.nbagametime.ui.adapter.viewholder.FocusAllTeamVH;

public class TeamFocusAdapter extends BaseAdapter<FocusTeam> {

  public TeamFocusAdapter(Context context) {
    super(context);
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position) != null ? items.get(position).isLabel() ? 0 : 1 : 0;
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
    return viewType == 0 ? new FocusAllTeamLabelVH(this, parent) : new
        FocusAllTeamVH(this, parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    if (holder instanceof FocusAllTeamLabelVH) {
      ((FocusAllTeamLabelVH) holder).bind(items.get(position), position);
    } else if (holder instanceof FocusAllTeamVH) {
      ((FocusAllTeamVH) holder).bind(items.get(position), position);
    }
  }

  /**
   * True for label entries and for null entries, since both get type 0.
   */
  public boolean isLabelPosition(int headerPos) {
    return getItemViewType(headerPos) == 0;
  }

}
