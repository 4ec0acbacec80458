/*
 * Connects a related-news row's view holder to its inflated layout: the constructor looks up ten
 * child views by id and stores each in the matching holder field, and unbind later clears them
 * again.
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

public class LDRelatedNewsViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by the first unbind, and that null is what marks
   * the bindings as cleared.
   */
  private LDRelatedNewsViewProvider.ViewHolder target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or has the wrong view type
   * there, fails here with an exception that names the field.
   */
  public LDRelatedNewsViewProvider$ViewHolder_ViewBinding(LDRelatedNewsViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_item_info_date, "field 'mDate'",
        TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mImageView'", NBAImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'mTitle'", TextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'playIcon'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the holder's fields are
    // nulled, so a second call finds null and throws instead of running again.
    LDRelatedNewsViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the holder release its views without the binding object keeping
    // them reachable.
    target.mDate = null;
    target.mComment = null;
    target.mImageView = null;
    target.mTitle = null;
    target.playIcon = null;
    target.tvDuration = null;
    target.favLayout = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvAnimNum = null;
  }
}
