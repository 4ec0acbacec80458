/*
 * Binds the highlights-tab fragment's flow layout, its RecyclerView and the SwipeToLoadLayout
 * holding it, and nulls all three on unbind. Each lookup is required and type-checked, so a
 * missing id fails during construction.
 */
package com.tencent.nbagametime.ui.match.detail.hightlighttab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class MDFragment_Hightlights_ViewBinding implements Unbinder {
  private MDFragment_Hightlights target;

  public MDFragment_Hightlights_ViewBinding(MDFragment_Hightlights target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_detail, "field 'mFlowLayout'", FlowLayout.class);
    // The list is found by the id swipe_target, the same id used by the live, news and chat tab
    // bindings. The layout must use exactly that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MDFragment_Hightlights target = this.target;
    // The target is already null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
