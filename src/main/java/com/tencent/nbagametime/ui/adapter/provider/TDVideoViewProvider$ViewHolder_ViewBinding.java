/*
 * Wires the eleven views of a TDVideoViewProvider.ViewHolder to their layout ids and releases them
 * later. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * class name and runs the constructor, which fills every field. unbind may run only once; after
 * it, the holder no longer references any of these views.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TDVideoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TDVideoViewProvider.ViewHolder target;

  /**
   * Each lookup throws if source has no view with that id or if the view is not of the requested
   * class. The quoted field name is used only in that error message.
   */
  public TDVideoViewProvider$ViewHolder_ViewBinding(TDVideoViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_md_new_item_date, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mIvBg'", NBAImageView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    target.mFragmentVideo = Utils.findRequiredViewAsType(source, R.id.rly_item_fragment_videotab, "field 'mFragmentVideo'", RelativeLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mFavLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'mFavLayout'", LinearLayout.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TDVideoViewProvider.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mTitle = null;
    target.mIvBg = null;
    target.mDuration = null;
    target.mFragmentVideo = null;
    target.mTvComment = null;
    target.mFavLayout = null;
    target.ivFav = null;
    target.tvFav = null;
    target.mTvLine = null;
    target.tvAnimNum = null;
  }
}
