/*
 * Binds the views of a related-video list row to the fields of its ViewHolder by resource id, and
 * releases them again. The constructor looks up each id inside the inflated row and assigns the
 * view, cast to the field's widget type, to the holder. ButterKnife's required lookups throw if an
 * id is missing or the view has a different type, so the layout must contain every id listed here.
 * unbind may run only once per binding, and a second call throws.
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

public class VideoRelatedViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays non-null until unbind, and null afterwards marks the bindings as
   * already cleared.
   */
  private VideoRelatedViewProvider.ViewHolder target;

  public VideoRelatedViewProvider$ViewHolder_ViewBinding(VideoRelatedViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when this lookup fails,
    // so that the failing field is named.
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
    target.cllection = Utils.findRequiredViewAsType(source, R.id.v_collection, "field 'cllection'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.v_share, "field 'shareView'", ImageView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.item_shadow, "field 'shadowView'", FrameLayout.class);
    // titleView is declared as a plain View, so it is looked up without a type check or cast.
    target.titleView = Utils.findRequiredView(source, R.id.title_rl, "field 'titleView'");
  }

  @Override
  public void unbind() {
    VideoRelatedViewProvider.ViewHolder target = this.target;
    // Reading the target into a local and nulling the field first makes a repeated unbind fail
    // fast rather than silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so a holder that
    // outlives its row does not keep the view tree alive.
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
    target.cllection = null;
    target.shareView = null;
    target.shadowView = null;
    target.titleView = null;
  }
}
