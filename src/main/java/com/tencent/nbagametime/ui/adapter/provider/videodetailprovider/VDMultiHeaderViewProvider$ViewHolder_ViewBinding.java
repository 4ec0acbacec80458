/*
 * Implements ButterKnife's Unbinder for VDMultiHeaderViewProvider.ViewHolder. It binds and later
 * clears the single horizontal title RecyclerView.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VDMultiHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VDMultiHeaderViewProvider.ViewHolder holder;

  public VDMultiHeaderViewProvider$ViewHolder_ViewBinding(VDMultiHeaderViewProvider.ViewHolder holder,
      View view) {
    this.holder = holder;

    // The id v_title_tv must refer to a RecyclerView in this layout, or the lookup throws during
    // binding.
    holder.mTitleRc = Utils.findRequiredViewAsType(view, R.id.v_title_tv, "field 'mTitleRc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VDMultiHeaderViewProvider.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTitleRc = null;
  }
}
