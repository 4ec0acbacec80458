/*
 * Fills the image, title, time and corner-label fields of LVoteProvider.ViewHolder by id, throwing
 * if a view is missing or of another type. unbind() nulls them again and may be called only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

public class LVoteProvider$ViewHolder_ViewBinding implements Unbinder {
  private LVoteProvider.ViewHolder target;

  @UiThread
  public LVoteProvider$ViewHolder_ViewBinding(LVoteProvider.ViewHolder target, View source) {
    this.target = target;

    // The image must be a CropImageView in the layout, since the lookup checks this type.
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", CropImageView.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
    target.leftCorner = Utils.findRequiredViewAsType(source, R.id.left_corner, "field 'leftCorner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LVoteProvider.ViewHolder target = this.target;
    // A second unbind() fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLatestNewsImg = null;
    target.mTvLatestNewsDesc = null;
    target.mTvLatestNewsDescTime = null;
    target.leftCorner = null;
  }
}
