/*
 * Attaches the thirteen views of an MDVsVerticalProgressViewProvider.ViewHolder to the row layout.
 * For each side it binds a bottom line, a progress bar, a head image, a value text and an info
 * text; it also binds a spacer, a label and a bottom divider. unbind nulls the same fields once,
 * so the holder no longer refers to the row's views.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDVsVerticalProgressViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsVerticalProgressViewProvider.ViewHolder target;

  public MDVsVerticalProgressViewProvider$ViewHolder_ViewBinding(
      MDVsVerticalProgressViewProvider.ViewHolder target, View source) {
    this.target = target;

    // This Space is androidx.legacy.widget.Space, so the view with this id in the layout must be
    // that class, or the typed lookup throws.
    target.mSpaceDivider = Utils.findRequiredViewAsType(source, R.id.space_divider, "field 'mSpaceDivider'", Space.class);
    // Fields of plain View type use findRequiredView, which applies no type check and only
    // requires that the id is present.
    target.mViewBottomLineLeft = Utils.findRequiredView(source, R.id.view_bottom_line_left, "field 'mViewBottomLineLeft'");
    // The progress bar ids carry a tv_ prefix, but they must resolve to AnimateProgressBar
    // instances.
    target.mProgressBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_vertical_progress_left, "field 'mProgressBarLeft'", AnimateProgressBar.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_md_vs_player_data_head_left, "field 'mIvHeadLeft'", NBAImageView.class);
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_vertical_value_left, "field 'tvValueLeft'", TextView.class);
    target.mViewBottomLineRight = Utils.findRequiredView(source, R.id.view_bottom_line_right, "field 'mViewBottomLineRight'");
    target.mProgressBarRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_vertical_progress_right, "field 'mProgressBarRight'", AnimateProgressBar.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_md_vs_player_data_head_right, "field 'mIvHeadRight'", NBAImageView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_vertical_value_right, "field 'tvValueRight'", TextView.class);
    // tvWhat is bound to the label view, and bindProgress writes item.content.text into it.
    target.tvWhat = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_player_data_label, "field 'tvWhat'", TextView.class);
    target.mTvPlayerInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_player_data_info_left, "field 'mTvPlayerInfoLeft'", TextView.class);
    target.mTvPlayerInfoRight = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_player_data_info_right, "field 'mTvPlayerInfoRight'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    MDVsVerticalProgressViewProvider.ViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpaceDivider = null;
    target.mViewBottomLineLeft = null;
    target.mProgressBarLeft = null;
    target.mIvHeadLeft = null;
    target.tvValueLeft = null;
    target.mViewBottomLineRight = null;
    target.mProgressBarRight = null;
    target.mIvHeadRight = null;
    target.tvValueRight = null;
    target.tvWhat = null;
    target.mTvPlayerInfoLeft = null;
    target.mTvPlayerInfoRight = null;
    target.bottomDivider = null;
  }
}
