/*
 * Implements ButterKnife's Unbinder for VDNewsHeaderViewProvider.ViewHolder. The constructor
 * resolves ten views by id: the comment container, title, date, like area, like icon, like count,
 * comment count, floating like count, share and collect. It assigns them to the holder. unbind()
 * drops the holder reference, then nulls every field, and throws if it is called a second time.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VDNewsHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VDNewsHeaderViewProvider.ViewHolder holder;

  public VDNewsHeaderViewProvider$ViewHolder_ViewBinding(VDNewsHeaderViewProvider.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Lookups run in declaration order, and the first missing or mistyped id throws, naming the
    // field in its message. The layout must therefore provide all ten ids with these exact widget
    // types.
    holder.commentRl = Utils.findRequiredViewAsType(view, R.id.comment_rl, "field 'commentRl'", RelativeLayout.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.v_title_tv, "field 'tvTitle'", TextView.class);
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
    VDNewsHeaderViewProvider.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference first is what makes a second unbind() fail on the null check
    // instead of repeating the clearing.
    this.holder = null;

    holder.commentRl = null;
    holder.tvTitle = null;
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
