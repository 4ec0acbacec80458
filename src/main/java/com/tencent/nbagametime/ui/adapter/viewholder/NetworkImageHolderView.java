/*
 * Supplies banner pages: createView makes one center-cropped ImageView per holder, and UpdateUI
 * loads a banner's picture into it with a loading placeholder. createView must run first, since
 * UpdateUI writes to the view it stored.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.ui.widget.banner.holder.Holder;
import com.tencent.nbagametime.utils.ViewUtil;

public class NetworkImageHolderView implements Holder<BannerRes.Banner> {

    /**
     * Created in createView and reused by every UpdateUI call on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    @Override
    public void UpdateUI(Context context, int position, BannerRes.Banner data) {
        // prefer pic, fall back to phonePic; the literal "null" counts as missing
        String imgUrl = "";
        if (!TextUtils.equals(data.pic, "null")) {
            imgUrl = data.pic;
        } else if (!TextUtils.equals(data.phonePic, "null")) {
            imgUrl = data.phonePic;
        }
        ViewUtil.loadImage(imageView, imgUrl, R.drawable.latest_pic_banner_loading);
    }
}
