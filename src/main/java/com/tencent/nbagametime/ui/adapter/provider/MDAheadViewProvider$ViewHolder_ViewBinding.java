/*
 * Connects a MDAheadViewProvider.ViewHolder to the views of the team header row, and later
 * releases them. The constructor looks up eight views by resource ID in the given root and assigns
 * each to the holder field of the same name. unbind sets the same eight fields to null. It may be
 * called once per instance, after construction.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDAheadViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDAheadViewProvider.ViewHolder target;

  public MDAheadViewProvider$ViewHolder_ViewBinding(MDAheadViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // If the ID is missing or the view has another class, this lookup throws with the field named
    // in the message.
    target.mLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_left__head_logo, "field 'mLeftLogo'", NBAImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_left_name, "field 'mLeftName'", TextView.class);
    target.mLeftScore = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_left_score, "field 'mLeftScore'", TextView.class);
    target.mRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_detail_ahead_right__head_logo, "field 'mRightLogo'", NBAImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_right_name, "field 'mRightName'", TextView.class);
    target.mRightScore = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_ahead_right_score, "field 'mRightScore'", TextView.class);
    // Both containers are checked as LinearLayout, so changing their type in the layout breaks
    // this lookup.
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_detail_ahead_head_left, "field 'mLeftLayout'", LinearLayout.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_detail_head_head_right, "field 'mRightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MDAheadViewProvider.ViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field, so the two lists must change together.
    target.mLeftLogo = null;
    target.mLeftName = null;
    target.mLeftScore = null;
    target.mRightLogo = null;
    target.mRightName = null;
    target.mRightScore = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
  }
}
