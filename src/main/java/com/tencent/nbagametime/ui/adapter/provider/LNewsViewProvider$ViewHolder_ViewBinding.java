/*
 * Wires the nine view fields of LNewsViewProvider.ViewHolder to views in an inflated row,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under source once
 * and stores the typed view on the holder. unbind later nulls those same fields and can succeed
 * only once per binding object.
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

import pl.droidsonroids.gif.GifImageView;

public class LNewsViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private LNewsViewProvider.ViewHolder target;

    public LNewsViewProvider$ViewHolder_ViewBinding(LNewsViewProvider.ViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent under source or the view is not of
        // the given class. The quoted field description is what appears in that failure message.
        target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", CropImageView.class);
        target.mTvLatestNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
        target.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
        target.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
        target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
        target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
        target.gifZan = Utils.findRequiredViewAsType(source, R.id.gifzan, "field 'gifZan'", GifImageView.class);
    }

    @Override
    public void unbind() {
        LNewsViewProvider.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are reset, so a repeated unbind hits the null
        // check above instead of touching the holder again.
        this.target = null;

        target.mIvLatestNewsImg = null;
        target.mTvLatestNewsDesc = null;
        target.mTvLatestNewsDescTime = null;
        target.mTvLatestNewsReplyNum = null;
        target.favLayout = null;
        target.tvFav = null;
        target.ivFav = null;
        target.tvAnimNum = null;
        target.gifZan = null;
    }
}
