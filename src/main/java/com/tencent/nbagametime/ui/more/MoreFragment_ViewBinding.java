/*
 * Binds the fragment's view fields to the inflated layout and releases them again. The constructor
 * looks up each id in source, and ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type. The fields are assigned directly, so they cannot be private in
 * MoreFragment. unbind clears every field and may be called only once.
 */
package com.tencent.nbagametime.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * All twelve lookups run eagerly, so a layout without any one of these ids fails here, before
   * the fragment uses any of them.
   */
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.mRlyTeam = Utils.findRequiredViewAsType(source, R.id.ly_team, "field 'mRlyTeam'", RelativeLayout.class);
    target.mRlyPlayer = Utils.findRequiredViewAsType(source, R.id.ly_player, "field 'mRlyPlayer'", RelativeLayout.class);
    target.mRlyDate = Utils.findRequiredViewAsType(source, R.id.ly_date, "field 'mRlyDate'", RelativeLayout.class);
    target.mRlyVs = Utils.findRequiredViewAsType(source, R.id.ly_vs, "field 'mRlyVs'", RelativeLayout.class);
    target.mTvMoreGameAction = Utils.findRequiredViewAsType(source, R.id.tv_more_game_action, "field 'mTvMoreGameAction'", TextView.class);
    target.mRlyGameAction = Utils.findRequiredViewAsType(source, R.id.rly_game_action, "field 'mRlyGameAction'", RelativeLayout.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.more_tv_action, "field 'mTvAction'", TextView.class);
    target.mRlyAction = Utils.findRequiredViewAsType(source, R.id.rly_action, "field 'mRlyAction'", RelativeLayout.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.more_tv_shop, "field 'mTvShop'", TextView.class);
    target.mRlyShop = Utils.findRequiredViewAsType(source, R.id.rly_shop, "field 'mRlyShop'", RelativeLayout.class);
    target.mCommonContainer = Utils.findRequiredViewAsType(source, R.id.common_container, "field 'mCommonContainer'", LinearLayout.class);
    target.mRlyData = Utils.findRequiredViewAsType(source, R.id.ly_data, "field 'mRlyData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which is what makes a repeated
    // unbind detectable.
    this.target = null;

    target.mRlyTeam = null;
    target.mRlyPlayer = null;
    target.mRlyDate = null;
    target.mRlyVs = null;
    target.mTvMoreGameAction = null;
    target.mRlyGameAction = null;
    target.mTvAction = null;
    target.mRlyAction = null;
    target.mTvShop = null;
    target.mRlyShop = null;
    target.mCommonContainer = null;
    target.mRlyData = null;
  }
}
