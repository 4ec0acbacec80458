/*
 * Attaches each view field of the video-tab row holder to the child view with the matching id
 * under the given root, and releases those references on unbind. The constructor resolves all
 * twelve fields at once, so a layout missing any of these ids, or using another view class, fails
 * when the binding is built rather than when a field is first used. The target reference also
 * marks the binding as live, which allows exactly one unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VideoTabViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; non-null from construction until unbind, null afterwards.
   */
  private VideoTabViewProvider.ViewHolder target;

  public VideoTabViewProvider$ViewHolder_ViewBinding(VideoTabViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the found view is not of the
    // requested class; the quoted field text only labels that error.
    target.mTextFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTextFlag'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mIvLatestVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_latest_video_play, "field 'mIvLatestVideoPlay'", ImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
    target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTabViewProvider.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views; later reads through
    // the holder give null.
    target.mTextFlag = null;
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
