/*
 * Wires a NewsItemProvider.ViewHolder to its news row. The constructor finds each of the eleven
 * annotated views by id, requires it to exist and match the field's type, and stores it in the
 * holder. unbind sets every field to null.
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

public class NewsItemProvider$ViewHolder_ViewBinding implements Unbinder {
    private NewsItemProvider.ViewHolder holder;

    public NewsItemProvider$ViewHolder_ViewBinding(NewsItemProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mData = Utils.findRequiredViewAsType(view, R.id.tv_item_info_date, "field 'mData'", TextView.class);
        holder.mComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'mComment'", TextView.class);
        holder.mImageView = Utils.findRequiredViewAsType(view, R.id.iv_item_img, "field 'mImageView'", NBAImageView.class);
        holder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_info_title, "field 'mTitle'", TextView.class);
        // The special marker and the like views bound here are the ones NewsItemProvider shows or
        // hides by article type.
        holder.mInfoSpecial = Utils.findRequiredViewAsType(view, R.id.iv_info_special, "field 'mInfoSpecial'", ImageView.class);
        holder.playIcon = Utils.findRequiredViewAsType(view, R.id.iv_video_play, "field 'playIcon'", ImageView.class);
        holder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        holder.favLayout = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
        holder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'tvFav'", TextView.class);
        holder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        // tvAnimNum is the count view that the like tap pulses, bound separately from tvFav.
        holder.tvAnimNum = Utils.findRequiredViewAsType(view, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsItemProvider.ViewHolder holder = this.holder;
        if (holder != null) {
            // The holder reference is cleared before the fields, so any later unbind sees null and
            // throws.
            this.holder = null;
            holder.mData = null;
            holder.mComment = null;
            holder.mImageView = null;
            holder.mTitle = null;
            holder.mInfoSpecial = null;
            holder.playIcon = null;
            holder.tvDuration = null;
            holder.favLayout = null;
            holder.tvFav = null;
            holder.ivFav = null;
            holder.tvAnimNum = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
