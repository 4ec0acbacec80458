/*
 * Connects a VideoItemBinder.ViewHolder to its row view. The constructor looks up the thirteen
 * views of the video row by id and type and stores them in the holder, and unbind sets each field
 * back to null. The holder's fields are package-private, so this class can assign them directly.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VideoItemBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private VideoItemBinder.ViewHolder target;

  public VideoItemBinder$ViewHolder_ViewBinding(VideoItemBinder.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, fails here while the
    // holder is built, rather than later during a bind.
    target.mTextFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTextFlag'", TextView.class);
    target.video_content = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'video_content'", RelativeLayout.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mIvLatestVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_latest_video_play, "field 'mIvLatestVideoPlay'", ImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
    target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
    // The like views are bound here like the others. VideoItemBinder wires the click on favLayout
    // and writes into tvFav, ivFav and tvAnimNum.
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_anim_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoItemBinder.ViewHolder target = this.target;
    // Throws when called twice, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextFlag = null;
    target.video_content = null;
    target.mDuration = null;
    target.mIvLatestNewsImg = null;
    target.mIvLatestVideoPlay = null;
    target.mLayoutLatestNewsImage = null;
    target.mTvLatestNewsDesc = null;
    target.mTvLatestNewsDescTime = null;
    target.mTvLatestNewsReplyNum = null;
    target.favLayout = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvAnimNum = null;
  }
}
