/*
 * Fills a video list row's view fields and clears them again. The constructor looks up twelve
 * views in the inflated row by id and stores each in the matching field of
 * LVideoViewProvider.ViewHolder. unbind() reverses that by nulling every field. ButterKnife.bind
 * in the holder's constructor creates this object, so the fields are set before bindVideoItem
 * reads them. Each instance can be unbound only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

import pl.droidsonroids.gif.GifImageView;

public class LVideoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled. It is set to null by the first unbind(), which is how a
   * second call is detected.
   */
  private LVideoViewProvider.ViewHolder target;

  @UiThread
  public LVideoViewProvider$ViewHolder_ViewBinding(LVideoViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found in the row or the view has a different type. The
    // quoted field name appears in that error message.
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mIvLatestVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_latest_video_play, "field 'mIvLatestVideoPlay'", ImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
    target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    target.gifZan = Utils.findRequiredViewAsType(source, R.id.gifzan, "field 'gifZan'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LVideoViewProvider.ViewHolder target = this.target;
    // A repeated unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so every later call reaches the check above.
    this.target = null;

    // From here on the holder's view fields are null, so no bind code may run on this holder
    // again.
    target.mIvLatestNewsImg = null;
    target.mIvLatestVideoPlay = null;
    target.mLayoutLatestNewsImage = null;
    target.mTvLatestNewsDesc = null;
    target.mTvLatestNewsDescTime = null;
    target.mTvLatestNewsReplyNum = null;
    target.favLayout = null;
    target.tvDuration = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvAnimNum = null;
    target.gifZan = null;
  }
}
