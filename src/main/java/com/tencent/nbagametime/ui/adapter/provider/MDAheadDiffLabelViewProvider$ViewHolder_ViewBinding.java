/*
 * Finds the single title text view inside a diff-label row and assigns it to a
 * MDAheadDiffLabelViewProvider.ViewHolder; unbind clears it. The lookup fails when the id is
 * missing or the view is not a TextView, and a second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MDAheadDiffLabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDAheadDiffLabelViewProvider.ViewHolder target;

  public MDAheadDiffLabelViewProvider$ViewHolder_ViewBinding(MDAheadDiffLabelViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_match_detail_diff_label_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MDAheadDiffLabelViewProvider.ViewHolder target = this.target;
    // target is cleared before the field so that a repeated call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
