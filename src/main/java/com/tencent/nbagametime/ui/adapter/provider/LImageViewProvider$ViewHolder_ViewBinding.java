/*
 * Connects a LImageViewProvider holder to the views of its inflated layout. The constructor looks
 * up fifteen required views by id: typed lookups for the image, frames, texts, like icon and gif
 * view, and untyped ones for the two line views. It assigns them to the holder's fields. unbind
 * detaches the holder from this binder and then nulls the same fifteen fields.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

import pl.droidsonroids.gif.GifImageView;

public class LImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value afterwards marks the bindings as cleared.
   */
  private LImageViewProvider.ViewHolder target;

  public LImageViewProvider$ViewHolder_ViewBinding(LImageViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Several field names differ from their ids, for example tvTitle is bound to
    // tv_latest_img_title and tvAnimNum to tv_fav_num, so search by id when changing the layout.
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
    // These two use the untyped lookup because the holder declares them as plain View, so any view
    // type in the layout fits.
    target.mView1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mView2'");
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
    target.gifZan = Utils.findRequiredViewAsType(source, R.id.gifzan, "field 'gifZan'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LImageViewProvider.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.gifZan = null;
  }
}
