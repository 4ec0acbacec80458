/*
 * Implements ButterKnife's Unbinder for VDLabelViewProvider.ViewHolder: the constructor looks up
 * the label text view and the top shadow view in the item view and stores them in the holder, and
 * unbind() sets them back to null.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VDLabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VDLabelViewProvider.ViewHolder holder;

  public VDLabelViewProvider$ViewHolder_ViewBinding(VDLabelViewProvider.ViewHolder holder,
      View view) {
    this.holder = holder;

    // findRequiredViewAsType throws at bind time if the layout has no view with this id or the
    // view is not a TextView, so a layout change fails fast instead of leaving a null field.
    holder.label = Utils.findRequiredViewAsType(view, R.id.tv_latest_detail_rn_label, "field 'label'", TextView.class);
    holder.topShadow = Utils.findRequiredView(view, R.id.top_inner_shadow, "field 'topShadow'");
  }

  @Override
  public void unbind() {
    VDLabelViewProvider.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before its fields, so a second unbind() hits the null check
    // above and throws instead of silently succeeding.
    this.holder = null;

    holder.label = null;
    holder.topShadow = null;
  }
}
