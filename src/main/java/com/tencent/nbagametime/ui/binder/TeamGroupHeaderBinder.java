/*
 * Binds a TeamItem as a section header for the GridSLM layout manager. It rebuilds the row's
 * layout params as GridSLM params for a full-width header with five columns, tied to the position
 * where its section starts. It then shows the header text. The top divider is hidden only for the
 * section that starts at position 0, so the first header has no line above it.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.bean.TeamItem;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;

import me.drakeet.multitype.ItemViewBinder;

public class TeamGroupHeaderBinder extends ItemViewBinder<TeamItem, TeamGroupHeaderBinder.ViewHolder> {

  @Override
  protected void onBindViewHolder(@NonNull TeamGroupHeaderBinder.ViewHolder holder,
      @NonNull TeamItem item) {
    // The new params are derived from the row's current ones and take effect only once they are
    // set back on the view below.
    GridSLM.LayoutParams params = com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());

    params.setSlm(com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM.ID);
    params.setNumColumns(5);
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Set this header to be the first item in a section.
    params.setFirstPosition(item.getSectionFirstPosition());

    holder.itemView.setLayoutParams(params);

    holder.label.setText(item.getHeader());
    // Example: sectionFirstPosition 0 hides the divider, while 12 shows it.
    holder.topDivider.setVisibility(item.getSectionFirstPosition() == 0 ? View.GONE : View.VISIBLE);
  }

  @NonNull
  @Override
  protected TeamGroupHeaderBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_edit_all_team_sticky_header, parent, false);
    return new TeamGroupHeaderBinder.ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.top_divider)View topDivider;
    @BindView(R.id.tv_edit_my_focus_part)TextView label;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
