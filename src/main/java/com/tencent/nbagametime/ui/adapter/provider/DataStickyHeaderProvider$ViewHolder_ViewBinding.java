/*
 * Fills the fourteen fields of DataStickyHeaderProvider.ViewHolder: the title, the team name, the
 * horizontal scroll view, its container, and ten column text views, each looked up by id in the
 * header layout. unbind nulls all fourteen and throws if called a second time.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class DataStickyHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
  private DataStickyHeaderProvider.ViewHolder target;

  public DataStickyHeaderProvider$ViewHolder_ViewBinding(DataStickyHeaderProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match the field, so
    // layout edits must keep every id and type below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTeamName'", TextView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.data_scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    // The container is looked up as its own field, separately from the column views listed after
    // it.
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.line_scroll_container, "field 'mScrollContainer'", LinearLayout.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    target.tvAllianceScore = Utils.findRequiredViewAsType(source, R.id.tv_alliance_score, "field 'tvAllianceScore'", TextView.class);
    target.tvDivisionScore = Utils.findRequiredViewAsType(source, R.id.tv_division_score, "field 'tvDivisionScore'", TextView.class);
    target.tvHostScore = Utils.findRequiredViewAsType(source, R.id.tv_host_score, "field 'tvHostScore'", TextView.class);
    target.tvGuestScore = Utils.findRequiredViewAsType(source, R.id.tv_guest_score, "field 'tvGuestScore'", TextView.class);
    target.tvLast10Score = Utils.findRequiredViewAsType(source, R.id.tv_latest10_score, "field 'tvLast10Score'", TextView.class);
    target.tvLianXuScore = Utils.findRequiredViewAsType(source, R.id.tv_lianxu_score, "field 'tvLianXuScore'", TextView.class);
  }

  @Override
  public void unbind() {
    DataStickyHeaderProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so any later unbind call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTeamName = null;
    target.mHorizontalScrollView = null;
    target.mScrollContainer = null;
    target.tvWin = null;
    target.tvLose = null;
    target.tvOdds = null;
    target.tvDiff = null;
    target.tvAllianceScore = null;
    target.tvDivisionScore = null;
    target.tvHostScore = null;
    target.tvGuestScore = null;
    target.tvLast10Score = null;
    target.tvLianXuScore = null;
  }
}
