/*
 * Looks up the label text view and the top shadow view of a section label row by id and assigns
 * them to the holder, clearing both on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDLabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LDLabelViewProvider.ViewHolder target;

  public LDLabelViewProvider$ViewHolder_ViewBinding(LDLabelViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.tv_latest_detail_rn_label, "field 'label'", TextView.class);
    target.topShadow = Utils.findRequiredView(source, R.id.top_inner_shadow, "field 'topShadow'");
  }

  @Override
  public void unbind() {
    LDLabelViewProvider.ViewHolder target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.topShadow = null;
  }
}
