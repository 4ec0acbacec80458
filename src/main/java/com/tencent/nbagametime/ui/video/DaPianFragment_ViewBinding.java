/*
 * Binds the fragment's eight view fields from its inflated layout and clears them again on unbind.
 * The constructor must run after the layout is inflated, because each lookup fails if its view is
 * absent. unbind may be called once; a second call throws IllegalStateException because the target
 * has already been cleared.
 */
package com.tencent.nbagametime.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class DaPianFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private DaPianFragment target;

  public DaPianFragment_ViewBinding(DaPianFragment target, View source) {
    this.target = target;

    // swipe_target resolves through the imported com.jalmetec.function.R; the other ids use the
    // app's R. Each lookup throws if the view is missing or has another type.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeVideo = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.swipe_video, "field 'mSwipeVideo'", SwipeToLoadLayout.class);
    target.mVideoFrameLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.videoFrameLayout, "field 'mVideoFrameLayout'", FrameLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mDpFlow = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.dpFlow, "field 'mDpFlow'", DaPianFlow.class);
    target.mLayoutPop = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.layout_pop, "field 'mLayoutPop'", FrameLayout.class);
    target.mPopFlow = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.pop_flow, "field 'mPopFlow'", FlowLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to a destroyed view; onVisible's
   * null check on mSwipeTarget depends on this.
   */
  @Override
  public void unbind() {
    DaPianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeVideo = null;
    target.mVideoFrameLayout = null;
    target.mTvMessage = null;
    target.mDpFlow = null;
    target.mLayoutPop = null;
    target.mPopFlow = null;
    target.mFlowLayout = null;
  }
}
