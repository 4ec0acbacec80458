/*
 * Attaches all fourteen view fields of a GZLImageViewProvider.ViewHolder to views found by id
 * under the source view, and clears them on unbind. The constructor covers the image, text,
 * like-button and overlay views in one pass. Any missing id or mismatched view class fails while
 * the holder is being built. unbind nulls the same fourteen fields and throws if it is called a
 * second time.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

public class GZLImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private GZLImageViewProvider.ViewHolder target;

  public GZLImageViewProvider$ViewHolder_ViewBinding(GZLImageViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The image is looked up as a CropImageView, so the layout must declare that class for this
    // id.
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", CropImageView.class);
    target.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(source, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
    target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
    target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
    target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_latest_img_count, "field 'tvImgCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_img_title, "field 'tvTitle'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    // The two line views are plain Views with no type check, because only their background colour
    // is changed.
    target.mView1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mView2'");
    // The overlay must be a FrameLayout, since the theme background is applied to it on every
    // bind.
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GZLImageViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat call fail at the check above.
    this.target = null;

    target.mIvLatestNewsImg = null;
    target.mLayoutLatestNewsImage = null;
    target.mTvLatestNewsDesc = null;
    target.mTvLatestNewsDescTime = null;
    target.mTvLatestNewsReplyNum = null;
    target.tvImgCount = null;
    target.tvTitle = null;
    target.favLayout = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvAnimNum = null;
    target.mView1 = null;
    target.mView2 = null;
    target.overlay = null;
  }
}
