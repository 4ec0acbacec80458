/*
 * Connects a CImgViewProvider.ViewHolder to the views of one inflated row and later releases them.
 * The constructor looks up each of the holder's thirteen view fields by resource id in the given
 * source view and stores it in that field. unbind sets every one of those fields back to null. An
 * instance keeps its target only between these two calls.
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

public class CImgViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private CImgViewProvider.ViewHolder target;

  public CImgViewProvider$ViewHolder_ViewBinding(CImgViewProvider.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and checks its type in one step. The quoted
    // field name is used only in the error raised when the layout lacks the id or the view has a
    // different type.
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
    // The two line views are stored as plain View, so only their presence is checked, not their
    // type.
    target.mView1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mView2'");
  }

  @Override
  public void unbind() {
    CImgViewProvider.ViewHolder target = this.target;
    // Calling unbind a second time fails here rather than clearing the fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so after this call the binding holds no
    // reference to the holder.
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
  }
}
