/*
 * Connects MoreActivity's annotated view fields to the views with matching ids inside a given
 * source view, and clears them again. The constructor looks up each field with
 * findRequiredViewAsType, passing the field name to use in its failure message. unbind sets every
 * bound field and the stored target to null, so a second call finds no target and throws
 * IllegalStateException.
 */
package com.tencent.nbagametime.ui.more.me.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  /**
   * The target is stored before any lookup, so unbind can later reach and clear the same object.
   */
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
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
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // The target is set to null before the fields are cleared, which is what makes unbind work
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mBack = null;
    target.mTitle = null;
  }
}
