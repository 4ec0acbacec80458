/*
 * Lists the selected focus teams and lets rows be dragged to reorder or swiped away through the
 * ItemTouchHelperAdapter callbacks, which change items and then notify. Label and null entries get
 * type 0 and the add-style holder; the rest get type 1 and the team holder. getNormalItemCount
 * gives the count without a trailing label entry.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.FocusSelectedTeamAddVH;
import com.tencent.nbagametime.ui.adapter.viewholder.FocusSelectedTeamVH;
import com.tencent.nbagametime.ui.widget.helper.ItemTouchHelperAdapter;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.Collections;

public class TeamSelectedAdapter extends BaseAdapter<FocusTeam>
    implements ItemTouchHelperAdapter {

  public TeamSelectedAdapter(Context context) {
    super(context);
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position) != null ? items.get(position).isLabel() ? 0 : 1 : 0;
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
    return viewType == 0 ? new FocusSelectedTeamAddVH(this, parent) : new
        FocusSelectedTeamVH(this, parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    if (holder instanceof FocusSelectedTeamAddVH) {
      ((FocusSelectedTeamAddVH) holder).bind(items.get(position), position);
    } else if (holder instanceof FocusSelectedTeamVH) {
      ((FocusSelectedTeamVH) holder).bind(items.get(position), position);
    }
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // The list is swapped before notifying, so rebinding reads the new order. Every move is
    // accepted, including a move onto a label entry.
    Collections.swap(items, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  @Override
  public void onItemDismiss(int position) {
    // Removes the entry from items before notifying; the position must be in range.
    items.remove(position);
    notifyItemRemoved(position);
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(Color.TRANSPARENT);
    mPaint.setStrokeWidth(DensityUtil.dpToPx(context, 15));
    return mPaint;
  }


  /**
   * Set only by getNormalItemCount, to whether the last entry was a label at that call.
   */
  private boolean lastIsLabel;

  // counts the items before a trailing label entry
  public int getNormalItemCount() {
    int count;
    // Example: five entries whose last is a label give 4 and set lastIsLabel; five entries whose
    // last is not a label give 5.
    if (ListUtil.isEmpty(items)) {
      lastIsLabel = false;
      count = 0;
    } else if (items.get(items.size() - 1).isLabel()) {
      lastIsLabel = true;
      count = items.size() - 1;
    } else {
      lastIsLabel = false;
      count = items.size();
    }
    return count;
  }

}
