/*
 * Assigns each view field of VDCommentViewProvider.ViewHolder from the comment item view by id,
 * and nulls those fields again on unbind. Every lookup is required, so a missing id or a
 * mismatched view class throws when the holder is created. topDivider is bound as a plain View
 * without a type check.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VDCommentViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks bindings already released.
     */
    private VDCommentViewProvider.ViewHolder holder;

    public VDCommentViewProvider$ViewHolder_ViewBinding(VDCommentViewProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.topDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'topDivider'");
        holder.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_ld_comment_user_head, "field 'ivHead'", NBAImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_ld_comment_user_name, "field 'tvName'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_ld_comment_time, "field 'tvTime'", TextView.class);
        holder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_ld_comment_fav, "field 'ivFav'", ImageView.class);
        holder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_ld_comment_fav, "field 'tvFav'", TextView.class);
        holder.mLayoutFav = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'mLayoutFav'", LinearLayout.class);
        holder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_ld_comment_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        VDCommentViewProvider.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind throws at the check above
        // instead of nulling the fields twice.
        this.holder = null;
        holder.topDivider = null;
        holder.ivHead = null;
        holder.tvName = null;
        holder.tvTime = null;
        holder.ivFav = null;
        holder.tvFav = null;
        holder.mLayoutFav = null;
        holder.tvContent = null;
    }
}
