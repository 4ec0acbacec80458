/*
 * Wires the activity's view fields to the views of a given layout and clears them again. The
 * constructor looks up each id in the source view and assigns the match to the matching field,
 * with findRequiredViewAsType failing on a missing id or a view of the wrong type. unbind nulls
 * every one of those fields and can run only once.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;

public class VDetailActivity_ViewBinding implements Unbinder {
  private VDetailActivity target;

  /**
   * The field name in each message is what a lookup failure reports, so a missing view can be
   * traced to its field.
   */
  public VDetailActivity_ViewBinding(VDetailActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_key_board, "field 'mKeyboard'", CommentKeyboard.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mFlowMedia = Utils.findRequiredViewAsType(source, R.id.flow_media, "field 'mFlowMedia'", FlowMedia2.class);
    target.titles = Utils.findRequiredView(source, R.id.titles, "field 'titles'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.sketch_view, "field 'mImageView'", NBAImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mBack'", ImageView.class);
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoPlay'", ImageView.class);
    target.firstLookCover = Utils.findRequiredViewAsType(source, R.id.login_cover, "field 'firstLookCover'", FirstLookCoverView.class);

  }

  @Override
  public void unbind() {
    VDetailActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mKeyboard = null;
    target.mContainer = null;
    target.mFlowMedia = null;
    target.titles = null;
    target.mImageView = null;
    target.mBack = null;
    target.mVideoPlay = null;
    target.firstLookCover = null;
  }
}
