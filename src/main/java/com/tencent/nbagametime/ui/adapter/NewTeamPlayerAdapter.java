/*
 * Shows player entries as a single view type, one NewTeamPlayerVH per row, placed by a sectioned
 * layout manager. Rows come from the adapter's own players list rather than the base class items,
 * and a tap opens the player page for the tapped entry's id.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.NewTeamPlayerBean;
import com.tencent.nbagametime.ui.activity.PlayerActivity_New;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.NewTeamPlayerVH;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewTeamPlayerAdapter extends BaseAdapter<NewTeamPlayerBean.DataBean> {
  protected NewTeamPlayerAdapter() {
    super(null);
  }

  /**
   * Backs getItemCount, binding and clicks; none of these methods uses the base class items list.
   */
  private List<NewTeamPlayerBean.DataBean> players = new ArrayList<>();

  @Override
  public int getItemCount() {
    return players.size();
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
    return new NewTeamPlayerVH(this, parent);
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    // Each row's layout params are rewrapped as GridSLM params and tagged with the linear SLM id,
    // so the layout manager places the row as a plain linear row.
    final GridSLM.LayoutParams lp = GridSLM.LayoutParams
        .from(holder.itemView.getLayoutParams());
    lp.setSlm(LinearSLM.ID);
    holder.itemView.setLayoutParams(lp);

    holder.bind(players.get(position), position);
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // A transparent 15 dp stroke acts as empty space between rows.
    mPaint.setColor(Color.TRANSPARENT);
    mPaint.setStrokeWidth(DensityUtil.dpToPx(context, 15));
    return mPaint;
  }

  @Override
  public void onItemClick(View view, int position, NewTeamPlayerBean.DataBean bean) {
    // Reads the id from players at this position; the bean argument is not used.
    String playerId = players.get(position).getPlayerId();
    PlayerActivity_New.start(context, playerId);

  }
}
