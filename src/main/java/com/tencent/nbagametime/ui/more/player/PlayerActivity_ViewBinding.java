/*
 * Connects each bound field of PlayerActivity to its view in the inflated layout and later
 * releases those references. The constructor looks up every view by id under source, and unbind
 * nulls the same fields so the activity stops holding the views.
 */
package com.tencent.nbagametime.ui.more.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.SideBar;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the given field when the id is absent or
    // the view has another type, so a layout that drops or retypes one of these ids fails here, at
    // binding time, rather than later on use.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.v7_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvSelectTeam = Utils.findRequiredViewAsType(source, R.id.tv_select_team, "field 'mTvSelectTeam'", TextView.class);
    target.mSelectedTeamLayout = Utils.findRequiredViewAsType(source, R.id.selected_team_layout, "field 'mSelectedTeamLayout'", RelativeLayout.class);
    target.mSelectedTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mSelectedTeamLogo'", NBAImageView.class);
    target.mSelectedTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mSelectedTeamName'", TextView.class);
    target.mCleanSelectedTeamBtn = Utils.findRequiredViewAsType(source, R.id.iv_clean_team, "field 'mCleanSelectedTeamBtn'", ImageView.class);
    target.mIvSeach = Utils.findRequiredViewAsType(source, R.id.iv_seach, "field 'mIvSeach'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mBack = null;
    target.mTitle = null;
    target.mTvSelectTeam = null;
    target.mSelectedTeamLayout = null;
    target.mSelectedTeamLogo = null;
    target.mSelectedTeamName = null;
    target.mCleanSelectedTeamBtn = null;
    target.mIvSeach = null;
  }
}
