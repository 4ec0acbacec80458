/*
 * Wires the horizontal progress row's holder to its views: two value texts, two animated bars, a
 * center label and a bottom divider. The constructor finds each view by id under source and stores
 * it. unbind clears them all and can run only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;

public class MDVsHorizontalProgressViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsHorizontalProgressViewProvider.ViewHolder target;

  @UiThread
  public MDVsHorizontalProgressViewProvider$ViewHolder_ViewBinding(MDVsHorizontalProgressViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has a different class. The quoted
    // name is used in that message.
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_value_left, "field 'tvValueLeft'", TextView.class);
    target.mProgressBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_progress_left, "field 'mProgressBarLeft'", AnimateProgressBar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_label, "field 'tvLabel'", TextView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_value_right, "field 'tvValueRight'", TextView.class);
    target.mProgressBarRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_diff_progress_right, "field 'mProgressBarRight'", AnimateProgressBar.class);
    // The divider is looked up without a cast because its holder field is a plain View.
    target.bottomDivider = Utils.findRequiredView(source, R.id.view_md_vs_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    // target is copied and then nulled before the fields are cleared, so any second unbind throws
    // at the check below.
    MDVsHorizontalProgressViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so the holder no longer holds the old layout.
    target.tvValueLeft = null;
    target.mProgressBarLeft = null;
    target.tvLabel = null;
    target.tvValueRight = null;
    target.mProgressBarRight = null;
    target.bottomDivider = null;
  }
}
