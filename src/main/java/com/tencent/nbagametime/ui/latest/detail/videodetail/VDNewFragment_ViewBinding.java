/*
 * Binds VDNewFragment's six view fields to views found by id under a source view, and unbind nulls
 * them and the fragment reference. The imported R is the function module's; every other id is
 * fully qualified to the app's R.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class VDNewFragment_ViewBinding implements Unbinder {
  private VDNewFragment target;

  public VDNewFragment_ViewBinding(VDNewFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.md_container, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.md_refresh_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
    // The only id taken from the function module's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpaceView = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.space_view, "field 'mSpaceView'", NBAImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.video_play, "field 'videoPlay'", ImageView.class);
    // Looked up without a type argument, so the field receives the plain View.
    target.spaceLayout = Utils.findRequiredView(source, com.tencent.nbagametime.R.id.space_layout, "field 'spaceLayout'");
  }

  @Override
  public void unbind() {
    VDNewFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.mSpaceView = null;
    target.videoPlay = null;
    target.spaceLayout = null;
  }
}
