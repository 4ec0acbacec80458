/*
 * Binds the four views of a video-tab grid cell to its ViewHolder by resource id and clears them
 * on unbind. The required lookups throw if an id is missing or the view has a different type. A
 * second unbind throws.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VideoTabViewDPProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private VideoTabViewDPProvider.ViewHolder target;

  public VideoTabViewDPProvider$ViewHolder_ViewBinding(VideoTabViewDPProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'tvTitle'", TextView.class);
    target.mTextFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTextFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTabViewDPProvider.ViewHolder target = this.target;
    // Fails on a repeated unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the holder does not keep the cell's views alive.
    target.mIvLatestNewsImg = null;
    target.mLayoutLatestNewsImage = null;
    target.tvTitle = null;
    target.mTextFlag = null;
  }
}
