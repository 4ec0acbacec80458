/*
 * Fills the nine view fields of LSpecialViewProvider.ViewHolder from an inflated row, following
 * ButterKnife's Unbinder contract. The constructor resolves each id under source once. unbind
 * nulls the same fields, including imgSpecial, and may succeed only once per binding object.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.tencent.nbagametime.R;

public class LSpecialViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is nulled by unbind, and that null is what makes a second unbind call
     * throw.
     */
    private LSpecialViewProvider.ViewHolder target;

    public LSpecialViewProvider$ViewHolder_ViewBinding(LSpecialViewProvider.ViewHolder target,
            View source) {
        this.target = target;

        // Lookup fails if the id is missing under source or the view is not of the requested
        // class. The quoted field name is used in the resulting error message.
        target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", CropImageView.class);
        target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
        target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
        target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
        target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
        target.imgSpecial = Utils.findRequiredViewAsType(source, R.id.pin_special, "field 'imgSpecial'", ImageView.class);
    }

    @Override
    public void unbind() {
        LSpecialViewProvider.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are reset, so a repeated unbind stops at the
        // null check above.
        this.target = null;

        target.mIvLatestNewsImg = null;
        target.mTvLatestNewsDesc = null;
        target.mTvLatestNewsDescTime = null;
        target.mTvLatestNewsReplyNum = null;
        target.favLayout = null;
        target.tvFav = null;
        target.ivFav = null;
        target.tvAnimNum = null;
        target.imgSpecial = null;
    }
}
