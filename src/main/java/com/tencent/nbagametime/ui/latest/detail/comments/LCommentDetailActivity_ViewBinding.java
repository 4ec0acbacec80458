/*
 * Copies view references from the inflated comment-detail layout into an LCommentDetailActivity
 * and clears them on unbind. The constructor resolves each id inside source, and ButterKnife
 * throws if a view is missing or has the wrong type, so the layout must contain all seven ids.
 * unbind reverses the constructor and can run only once.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class LCommentDetailActivity_ViewBinding implements Unbinder {
  private LCommentDetailActivity target;

  /**
   * The lookups run in declaration order, so the first missing id is the one reported in the
   * exception message.
   */
  public LCommentDetailActivity_ViewBinding(LCommentDetailActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    // The swipe layout and the RecyclerView are looked up separately, so both ids must be present
    // under source.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // This id comes from com.jalmetec.function.R, not the app's R, so the layout must use that
    // library's swipe_target id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LCommentDetailActivity target = this.target;
    // A repeated unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes the check above catch any later call.
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mKeyboard = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
