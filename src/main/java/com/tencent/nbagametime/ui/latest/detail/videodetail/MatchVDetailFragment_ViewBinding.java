/*
 * Binds MatchVDetailFragment's view fields to views found by id under a source view, and clears
 * them again. The constructor looks up each required view through ButterKnife, casts it to the
 * field's type and assigns it. unbind nulls the same thirteen fields and drops its fragment
 * reference, so each binding can be undone once.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class MatchVDetailFragment_ViewBinding implements Unbinder {
  private MatchVDetailFragment target;

  /**
   * A missing id throws IllegalStateException, and the quoted field name is used in its message; a
   * view of the wrong type fails the cast.
   */
  public MatchVDetailFragment_ViewBinding(MatchVDetailFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mTvBack'", TextView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mFlowMedia = Utils.findRequiredViewAsType(source, R.id.md_video, "field 'mFlowMedia'", FlowMedia2.class);
    // Looked up without a type argument, so the field receives the plain View.
    target.titles = Utils.findRequiredView(source, R.id.titles, "field 'titles'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.sketch_view, "field 'mImageView'", NBAImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.full_screen_back, "field 'mBack'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.md_container, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.md_refresh_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
    // This id resolves from the function module's R class, not the app's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalmetec.function.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.videoRecord = Utils.findRequiredViewAsType(source, R.id.video_record, "field 'videoRecord'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", ImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchVDetailFragment target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mTvBack = null;
    target.mKeyboard = null;
    target.mFlowMedia = null;
    target.titles = null;
    target.mImageView = null;
    target.mBack = null;
    target.mFlowLayout = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.videoRecord = null;
    target.tvShare = null;
    target.videoPlay = null;
  }
}
