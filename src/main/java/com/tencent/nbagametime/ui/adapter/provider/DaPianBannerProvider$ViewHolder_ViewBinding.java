/*
 * Attaches the banner image and its surrounding frame of a DaPianBannerProvider.ViewHolder by id,
 * and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class DaPianBannerProvider$ViewHolder_ViewBinding implements Unbinder {
  private DaPianBannerProvider.ViewHolder target;

  public DaPianBannerProvider$ViewHolder_ViewBinding(DaPianBannerProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view's type does not match the
    // field.
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mIvLatestNewsImg'", NBAImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DaPianBannerProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLatestNewsImg = null;
    target.mFrameLayout = null;
  }
}
