/*
 * Implements ButterKnife's Unbinder for VDMultiHeaderBottomViewProvider.ViewHolder. The
 * constructor resolves eight views (date, like area, like icon, like count, comment count,
 * floating count, share, collect) by id from the item view and assigns them to the holder's
 * package-private fields. unbind() nulls them and may run only once.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VDMultiHeaderBottomViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VDMultiHeaderBottomViewProvider.ViewHolder holder;

  public VDMultiHeaderBottomViewProvider$ViewHolder_ViewBinding(
      VDMultiHeaderBottomViewProvider.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all eight ids with these widget types.
    holder.tvDate = Utils.findRequiredViewAsType(view, R.id.v_time_tv, "field 'tvDate'", TextView.class);
    holder.favLayout = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    holder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    holder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'tvFav'", TextView.class);
    holder.commentNum = Utils.findRequiredViewAsType(view, R.id.v_comment_tv, "field 'commentNum'", TextView.class);
    holder.tvAnimNum = Utils.findRequiredViewAsType(view, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    holder.shareIv = Utils.findRequiredViewAsType(view, R.id.v_share, "field 'shareIv'", ImageView.class);
    holder.ivCollect = Utils.findRequiredViewAsType(view, R.id.v_collection, "field 'ivCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    VDMultiHeaderBottomViewProvider.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes a repeated unbind() throw "Bindings already cleared."
    // rather than nulling fields twice.
    this.holder = null;

    holder.tvDate = null;
    holder.favLayout = null;
    holder.ivFav = null;
    holder.tvFav = null;
    holder.commentNum = null;
    holder.tvAnimNum = null;
    holder.shareIv = null;
    holder.ivCollect = null;
  }
}
