/*
 * Fills an InfoSpecialViewProvider.ViewHolder's fields from an inflated item layout and clears
 * them again on unbind. Every id is looked up at construction. One instance serves one holder and
 * can be unbound once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class InfoSpecialViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until unbind. A second unbind finds it null and
   * throws IllegalStateException.
   */
  private InfoSpecialViewProvider.ViewHolder target;

  public InfoSpecialViewProvider$ViewHolder_ViewBinding(InfoSpecialViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source lacks the id or
    // the view is not of the stated class, so the layout must contain all eleven ids.
    target.mData = Utils.findRequiredViewAsType(source, R.id.tv_item_info_date, "field 'mData'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mImageView'", NBAImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'mTitle'", TextView.class);
    target.mLayFav = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'mLayFav'", LinearLayout.class);
    target.mInfoSpecial = Utils.findRequiredViewAsType(source, R.id.iv_info_special, "field 'mInfoSpecial'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mPlayIcon'", ImageView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_item_info_duration, "field 'mDuration'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target field is cleared before the holder's fields, so the guard above trips on any
    // later call.
    InfoSpecialViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mData = null;
    target.mComment = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mLayFav = null;
    target.mInfoSpecial = null;
    target.mPlayIcon = null;
    target.mDuration = null;
    target.ivFav = null;
    target.tvFav = null;
    target.tvAnimNum = null;
  }
}
