/*
 * Connects the five views of a TeamDataMoreInfoProvider.ViewHolder to their ids when
 * ButterKnife.bind runs in the holder's constructor, and nulls them again on unbind. topDivider is
 * fetched as a plain View with no type check. The other four are checked against TextView or the
 * image view class, and a missing id throws during construction.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TeamDataMoreInfoProvider$ViewHolder_ViewBinding implements Unbinder {
  private TeamDataMoreInfoProvider.ViewHolder target;

  public TeamDataMoreInfoProvider$ViewHolder_ViewBinding(TeamDataMoreInfoProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.topDivider = Utils.findRequiredView(source, R.id.space_top_divider, "field 'topDivider'");
    target.rankNo = Utils.findRequiredViewAsType(source, R.id.tv_team_data_more_no, "field 'rankNo'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_team_data_more_head, "field 'head'", NBAImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_team_data_more_team_name, "field 'teamName'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_team_data_more_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamDataMoreInfoProvider.ViewHolder target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
    target.rankNo = null;
    target.head = null;
    target.teamName = null;
    target.value = null;
  }
}
