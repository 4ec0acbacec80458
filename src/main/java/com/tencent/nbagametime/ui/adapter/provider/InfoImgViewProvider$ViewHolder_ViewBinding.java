/*
 * Copies views out of an inflated item layout into the fields of an
 * InfoImgViewProvider.ViewHolder, and clears those fields again on unbind. The constructor does
 * every lookup at once against the given root view, and unbind reverses them. One instance serves
 * one holder and can be unbound only once.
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

public class InfoImgViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, which is how a
   * second unbind is detected.
   */
  private InfoImgViewProvider.ViewHolder target;

  public InfoImgViewProvider$ViewHolder_ViewBinding(InfoImgViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class, so the layout must contain every id listed
    // here.
    target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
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
    // The two line views are stored as plain View, so no type check is applied to them.
    target.mView1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mView2'");
    target.overlay= Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a later call trips the
    // guard. The holder's fields are then nulled so it no longer references these views.
    InfoImgViewProvider.ViewHolder target = this.target;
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
  }
}
