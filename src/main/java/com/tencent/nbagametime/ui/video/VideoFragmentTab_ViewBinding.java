/*
 * Assigns VideoFragmentTab's placeholder, list and swipe layout from the inflated view; each
 * lookup fails if the view is absent or of another type. unbind nulls these fields so the fragment
 * drops its references to the views.
 */
package com.tencent.nbagametime.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Wires VideoFragmentTab's three views; the ids come from com.jalmetec.function.R.
 */
public class VideoFragmentTab_ViewBinding implements Unbinder {
  private VideoFragmentTab target;

  public VideoFragmentTab_ViewBinding(VideoFragmentTab target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragmentTab target = this.target;
    // A second unbind throws because target is already cleared; the field is nulled before the
    // views, which keeps that check valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
