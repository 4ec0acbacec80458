/*
 * Fills the seven view fields of VideoMatchItemBinder.ViewHolder from an inflated row and empties
 * them again on unbind. The constructor does every lookup at once, so all fields are set by the
 * time it returns. unbind reverses that and can run only once per binding.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VideoMatchItemBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private VideoMatchItemBinder.ViewHolder target;

  public VideoMatchItemBinder$ViewHolder_ViewBinding(VideoMatchItemBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or its view has another type;
    // the quoted field name goes into that error.
    target.video_content = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'video_content'", RelativeLayout.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mIvLatestVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_latest_video_play, "field 'mIvLatestVideoPlay'", ImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMatchItemBinder.ViewHolder target = this.target;
    // Reading and clearing target before the fields are touched makes a second unbind fail with
    // this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the holder no longer keeps the row's views reachable.
    target.video_content = null;
    target.mDuration = null;
    target.mIvLatestNewsImg = null;
    target.mIvLatestVideoPlay = null;
    target.mLayoutLatestNewsImage = null;
    target.mTvLatestNewsDesc = null;
    target.mTvLatestNewsDescTime = null;
  }
}
