/*
 * Binds SegmentFragment's FlowLayout, its SwipeToLoadLayout and the RecyclerView found under
 * swipe_target, then releases all three on unbind.
 */
package com.tencent.nbagametime.ui.data.playertab.segment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;

public class SegmentFragment_ViewBinding implements Unbinder {
  private SegmentFragment target;

  public SegmentFragment_ViewBinding(SegmentFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, 2131296560, "field 'mFlowLayout'", FlowLayout.class);
    // Each lookup throws an IllegalStateException naming the quoted field when source lacks the id
    // or holds a view of another type, so binding fails at once rather than leaving a null field.
    target.mSwipeLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SegmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into the exception above instead of a silent
    // second clear.
    this.target = null;

    target.mFlowLayout = null;
    target.mSwipeLoadLayout = null;
    target.mRecyclerView = null;
  }
}
