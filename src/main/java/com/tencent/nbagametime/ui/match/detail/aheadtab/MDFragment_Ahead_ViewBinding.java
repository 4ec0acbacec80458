/*
 * Binds the ahead-tab fragment's flow layout and content RecyclerView from the inflated root, and
 * clears them on unbind. Each lookup is required and type-checked, so a layout that lacks either
 * id, or holds a view of another type there, fails in the constructor.
 */
package com.tencent.nbagametime.ui.match.detail.aheadtab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MDFragment_Ahead_ViewBinding implements Unbinder {
  private MDFragment_Ahead target;

  public MDFragment_Ahead_ViewBinding(MDFragment_Ahead target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_detail, "field 'mFlowLayout'", FlowLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_match_detail_ahead, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MDFragment_Ahead target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRvContent = null;
  }
}
