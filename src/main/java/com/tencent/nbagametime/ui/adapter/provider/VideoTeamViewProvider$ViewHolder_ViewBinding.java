/*
 * Attaches the video-team row holder's eleven view fields to the views found by id under the given
 * root, and clears them on unbind. It uses the same ids as the video-tab binding except tv_flag,
 * which this holder does not bind even though the shared row layout contains it. All lookups run
 * in the constructor, so a missing id or a wrong view class fails immediately.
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

public class VideoTeamViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; becomes null after unbind, marking the binding as spent.
   */
  private VideoTeamViewProvider.ViewHolder target;

  public VideoTeamViewProvider$ViewHolder_ViewBinding(VideoTeamViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text only names the field in that error.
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
    VideoTeamViewProvider.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the holder no longer references the row's views.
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
