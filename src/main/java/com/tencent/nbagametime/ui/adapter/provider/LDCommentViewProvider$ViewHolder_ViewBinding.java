/*
 * Looks up the eight views of a comment row and assigns them to an
 * LDCommentViewProvider.ViewHolder. unbind then nulls every field and the holder reference. Each
 * lookup is required, so a layout missing any of these ids makes the constructor throw.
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

public class LDCommentViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private LDCommentViewProvider.ViewHolder target;

    public LDCommentViewProvider$ViewHolder_ViewBinding(LDCommentViewProvider.ViewHolder target, View source) {
        this.target = target;
        // Only the divider is fetched as a plain View. The other seven are cast to the field types
        // given.
        target.topDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'topDivider'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_ld_comment_user_head, "field 'ivHead'", NBAImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_ld_comment_user_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ld_comment_time, "field 'tvTime'", TextView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_ld_comment_fav, "field 'ivFav'", ImageView.class);
        target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_ld_comment_fav, "field 'tvFav'", TextView.class);
        target.mLayoutFav = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'mLayoutFav'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ld_comment_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        LDCommentViewProvider.ViewHolder target = this.target;
        // A second unbind throws here because the first one set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topDivider = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.ivFav = null;
        target.tvFav = null;
        target.mLayoutFav = null;
        target.tvContent = null;
    }
}
