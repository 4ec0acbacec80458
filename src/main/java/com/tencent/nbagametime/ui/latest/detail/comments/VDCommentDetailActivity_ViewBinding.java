/*
 * Fills the activity's eight view fields from one root view and clears them again on unbind. Each
 * field is looked up by id and cast to its declared type, and the lookup fails if a view is
 * missing or of the wrong type. The activity keeps these references until unbind sets them to
 * null.
 */
package com.tencent.nbagametime.ui.latest.detail.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class VDCommentDetailActivity_ViewBinding implements Unbinder {
  private VDCommentDetailActivity target;

  public VDCommentDetailActivity_ViewBinding(VDCommentDetailActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_toload_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // This id comes from the R class of another module, not from the app's own R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VDCommentDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above stops any later call on this
    // binding.
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mKeyboard = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
