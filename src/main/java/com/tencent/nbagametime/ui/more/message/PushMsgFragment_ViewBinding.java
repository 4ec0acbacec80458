/*
 * Binds PushMsgFragment's four annotated view fields to views found under a given root and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type. So once construction returns, every field holds a
 * view.
 */
package com.tencent.nbagametime.ui.more.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class PushMsgFragment_ViewBinding implements Unbinder {
  private PushMsgFragment target;

  public PushMsgFragment_ViewBinding(PushMsgFragment target, View source) {
    this.target = target;

    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvMsg'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvReadAll = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tvReadAll, "field 'mTvReadAll'", TextView.class);
  }

  @Override
  public void unbind() {
    PushMsgFragment target = this.target;
    // A second unbind throws. Dropping target first makes the binding single-use before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMsg = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mTvReadAll = null;
  }
}
