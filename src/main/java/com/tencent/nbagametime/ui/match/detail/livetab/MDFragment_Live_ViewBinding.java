/*
 * Binds the live-tab fragment's flow layout, RecyclerView and SwipeToLoadLayout from the inflated
 * root, and nulls them on unbind. Every lookup is required and type-checked, so construction fails
 * if an id is missing.
 */
package com.tencent.nbagametime.ui.match.detail.livetab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class MDFragment_Live_ViewBinding implements Unbinder {
  private MDFragment_Live target;

  public MDFragment_Live_ViewBinding(MDFragment_Live target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_detail, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // Unlike the highlights tab, the swipe layout here is looked up by a live-specific id, while
    // the list keeps the shared swipe_target id.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.sw_md_live_swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MDFragment_Live target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
