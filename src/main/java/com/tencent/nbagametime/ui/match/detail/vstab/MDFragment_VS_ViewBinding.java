/*
 * Binds the vs-tab fragment's flow layout and content RecyclerView, and nulls both on unbind. Both
 * lookups are required and type-checked, so a missing id or a wrong view type throws in the
 * constructor.
 */
package com.tencent.nbagametime.ui.match.detail.vstab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MDFragment_VS_ViewBinding implements Unbinder {
  private MDFragment_VS target;

  public MDFragment_VS_ViewBinding(MDFragment_VS target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_detail, "field 'mFlowLayout'", FlowLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_match_detail_vs, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MDFragment_VS target = this.target;
    // A null target here means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRvContent = null;
  }
}
