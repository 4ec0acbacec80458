/*
 * Connects each field of a CInfoViewProvider.ViewHolder to a view inside the row layout, and
 * clears those fields again on unbind. The constructor looks up all eleven views by id in the
 * source view and casts each to its field's type, and unbind nulls the same eleven fields.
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

public class CInfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. It is set to null by unbind, which is how a second unbind call is detected.
   */
  private CInfoViewProvider.ViewHolder target;

  public CInfoViewProvider$ViewHolder_ViewBinding(CInfoViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing from the layout
    // or the view has a different type, so the layout and these fields must change together.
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
    CInfoViewProvider.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding keeps no reference to the holder, even though the fields below
    // are still being cleared.
    this.target = null;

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
