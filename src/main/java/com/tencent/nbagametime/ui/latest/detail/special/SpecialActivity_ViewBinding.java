/*
 * Binds SpecialActivity's five view fields from an inflated view tree and clears them again. The
 * constructor looks up each id as the required type, and Butter Knife throws if a view is missing.
 * unbind nulls the fields and the target reference.
 */
package com.tencent.nbagametime.ui.latest.detail.special;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBtnBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mBtnBack = null;
    target.mTitle = null;
  }
}
