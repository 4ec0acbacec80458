/*
 * Looks up each view that the news row layout must contain and stores it in the matching field of
 * an InfoViewProvider.ViewHolder, then clears those fields on unbind. The constructor fills all
 * eleven fields in one pass from the given root view. unbind drops the holder reference first and
 * then nulls every field, so a second unbind call throws instead of silently doing nothing.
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

public class InfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private InfoViewProvider.ViewHolder target;

    /**
     * Every lookup is "required": the ButterKnife Utils call throws, naming the field, when the id
     * is absent from source. The inflated layout must therefore contain all eleven views.
     */
    public InfoViewProvider$ViewHolder_ViewBinding(InfoViewProvider.ViewHolder target, View source) {
        this.target = target;
        target.mData = Utils.findRequiredViewAsType(source, R.id.tv_item_info_date, "field 'mData'", TextView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mImageView'", NBAImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'mTitle'", TextView.class);
        target.mLayFav = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'mLayFav'", LinearLayout.class);
        target.mInfoSpecial = Utils.findRequiredViewAsType(source, R.id.iv_info_special, "field 'mInfoSpecial'", ImageView.class);
        target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mPlayIcon'", ImageView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, 2131297808, "field 'mDuration'", TextView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
        target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so the field writes below
        // still reach it.
        InfoViewProvider.ViewHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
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
