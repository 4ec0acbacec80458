/*
 * Links the holder of the plain comparison row to its two value texts, its middle label, and its
 * top and bottom dividers. The constructor resolves each view by id under source. unbind drops
 * every reference and throws on a second call.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDVsNoProgressInfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsNoProgressInfoViewProvider.ViewHolder target;

  @UiThread
  public MDVsNoProgressInfoViewProvider$ViewHolder_ViewBinding(MDVsNoProgressInfoViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is not found in source or the view is not a TextView. The quoted name
    // labels that error.
    target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_no_progress_value_left, "field 'tvValueLeft'", TextView.class);
    target.tvWhat = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_no_progress_label, "field 'tvWhat'", TextView.class);
    target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_md_vs_no_progress_value_right, "field 'tvValueRight'", TextView.class);
    // Dividers use the untyped lookup because their fields are plain Views.
    target.topDivider = Utils.findRequiredView(source, R.id.view_md_vs_top_divider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.view_md_vs_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    MDVsNoProgressInfoViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check.
    this.target = null;

    // All five references are dropped so the holder keeps none of the old layout's views.
    target.tvValueLeft = null;
    target.tvWhat = null;
    target.tvValueRight = null;
    target.topDivider = null;
    target.bottomDivider = null;
  }
}
