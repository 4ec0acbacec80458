/*
 * Connects a MDAheadVerticalProgressViewProvider.ViewHolder to the views of its row layout, and
 * later disconnects it. The constructor looks up each view by its resource ID in the given root
 * and stores it in the holder field of the same name. unbind sets those same fields to null and
 * drops the holder. One instance serves one holder for one bind-and-unbind cycle, so unbind must
 * come after construction and may run only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDAheadVerticalProgressViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private MDAheadVerticalProgressViewProvider.ViewHolder target;

  public MDAheadVerticalProgressViewProvider$ViewHolder_ViewBinding(
      MDAheadVerticalProgressViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the ID is missing, or the view has another type, the lookup
    // throws an exception that names the field from the quoted text. The bind code therefore never
    // meets a null field.
    target.mLeftPlayerLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_left_player_logo, "field 'mLeftPlayerLogo'", NBAImageView.class);
    target.mProgressBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_vertical_progress_left, "field 'mProgressBarLeft'", AnimateProgressBar.class);
    target.mProgressBarRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_vertical_progress_right, "field 'mProgressBarRight'", AnimateProgressBar.class);
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_vertical_value_left, "field 'tvValueLeft'", TextView.class);
    target.mRightPlayerLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_right_player_logo, "field 'mRightPlayerLogo'", NBAImageView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_vertical_value_right, "field 'tvValueRight'", TextView.class);
    target.mLeftPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_name_player_left, "field 'mLeftPlayerName'", TextView.class);
    target.mRightPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_name_player_right, "field 'mRightPlayerName'", TextView.class);
    target.mLable = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_lable_player, "field 'mLable'", TextView.class);
    target.mRightPosition = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_name_position_right, "field 'mRightPosition'", TextView.class);
    // The two bottom lines are only recolored by the provider, so they are stored as plain View
    // with no type check.
    target.mViewBottomLineLeft = Utils.findRequiredView(source, R.id.view_bottom_line_left, "field 'mViewBottomLineLeft'");
    target.mViewBottomLineRight = Utils.findRequiredView(source, R.id.view_bottom_line_right, "field 'mViewBottomLineRight'");
  }

  @Override
  public void unbind() {
    MDAheadVerticalProgressViewProvider.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind works only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here, before the fields are cleared, is what makes the check above
    // fail on any later call.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other.
    target.mLeftPlayerLogo = null;
    target.mProgressBarLeft = null;
    target.mProgressBarRight = null;
    target.tvValueLeft = null;
    target.mRightPlayerLogo = null;
    target.tvValueRight = null;
    target.mLeftPlayerName = null;
    target.mRightPlayerName = null;
    target.mLable = null;
    target.mRightPosition = null;
    target.mViewBottomLineLeft = null;
    target.mViewBottomLineRight = null;
  }
}
