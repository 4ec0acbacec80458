/*
 * Wires the eleven views of a GZNewsItemProvider.ViewHolder to its fields, and clears them again
 * later. The constructor looks up each view in the source hierarchy by id and casts it to the
 * field's type. unbind releases the same fields so the holder no longer holds the views, and it
 * can run only once per binding.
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

public class GZNewsItemProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * released.
   */
  private GZNewsItemProvider.ViewHolder target;

  public GZNewsItemProvider$ViewHolder_ViewBinding(GZNewsItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the lookup throw
    // with the quoted field description in its message. Construction then fails instead of leaving
    // a field null.
    target.mData = Utils.findRequiredViewAsType(source, R.id.tv_item_info_date, "field 'mData'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mImageView'", NBAImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'mTitle'", TextView.class);
    target.mInfoSpecial = Utils.findRequiredViewAsType(source, R.id.iv_info_special, "field 'mInfoSpecial'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'playIcon'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GZNewsItemProvider.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // target was nulled above before these fields, so a failure part way through still leaves the
    // binding marked as released.
    target.mData = null;
    target.mComment = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mInfoSpecial = null;
    target.playIcon = null;
    target.tvDuration = null;
    target.favLayout = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvAnimNum = null;
  }
}
