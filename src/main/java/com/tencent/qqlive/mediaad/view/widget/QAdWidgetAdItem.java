/*
 * Wraps a widget ad from either back end, storing it as a typed AdInsideImageAdItem or as an
 * opaque old-SDK object. Image, title and type reads check the old object first and hand it to
 * SdkDependency. Otherwise they fall back to the typed item's fields and to a bitmap set through
 * setAdImage. The class also tracks whether the ad has been exposed, and has private helpers for a
 * fade-in frame animation and width-based bitmap scaling.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;

public class QAdWidgetAdItem {
    private AdInsideImageAdItem newAdItem;
    private Object oldAd;

    private Bitmap adImage;
    private boolean isExposure;

    public QAdWidgetAdItem(Object ad) {
        // Any object that is not an AdInsideImageAdItem, including null, goes to oldAd, so at most
        // one of the two fields is set.
        if (ad instanceof AdInsideImageAdItem) {
            this.newAdItem = (AdInsideImageAdItem)ad;
        } else {
            oldAd = ad;
        }
    }

    public void setAdImage(Bitmap bitmap) {
        adImage = bitmap;
    }

    public AdInsideImageAdItem getAdItem() {
        return newAdItem;
    }

    public Object getOldAd() {
        return oldAd;
    }

    public boolean isExposure() {
        return isExposure;
    }

    public void setExposure(boolean value) {
        isExposure = value;
    }

    /**
     * 获取广告图片
     */
    public Drawable getAdImage() {
        // With an old ad, the old SDK supplies the image. Otherwise the stored bitmap is wrapped
        // in a drawable, or null is returned if no bitmap was set.
        if (oldAd != null) {
            return SdkDependency.getWidgetAdImage(oldAd);
        }
        if (adImage == null) {
            return null;
        }
        return new BitmapDrawable(adImage);
    }

    public String getAdTitle() {
        if (oldAd != null) {
            return SdkDependency.getWidgetAdTitle(oldAd);
        }
        // Returns "" when neither kind of ad is present.
        if (newAdItem != null) {
            return newAdItem.adTitle;
        }
        return "";
    }

    private AnimationDrawable genFadeAnimationDrawable(Drawable drawable, int totalFrameCount) {
        if (drawable == null || totalFrameCount < 1) {
            return null;
        }
        Drawable.ConstantState ds = drawable.getConstantState();
        if (ds == null) {
            return null;
        }
        AnimationDrawable animationDrawable = new AnimationDrawable();

        // Alpha rises evenly from 0 to 255 across the frames. With 3 frames the step is 127.5,
        // giving alphas 0, 128 and 255 after rounding. A single frame gets step 0 and is drawn
        // fully opaque.
        double alphaGaps = totalFrameCount == 1 ? 0 : 255.0 / (totalFrameCount - 1);

        for(int i = 0; i < totalFrameCount; i++) {
            // mutate gives each frame its own state, so setting one frame's alpha does not change
            // the others made from the same constant state.
            Drawable newDrawable = ds.newDrawable().mutate();
            newDrawable.setAlpha((int)Math.round(alphaGaps == 0 ? 255 : i * alphaGaps));
            // First and last frames show for 10 ms and the frames between them for 50 ms, so 3
            // frames take 70 ms in all.
            int duration = (i == 0 || i == (totalFrameCount - 1)) ? 10 : 50;
            animationDrawable.addFrame(newDrawable, duration);
        }
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    private Bitmap zoomBitmap(Bitmap originBitmap, int newWidth) {
        if (originBitmap == null) {
            return null;
        }
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        // A bitmap already at the target width is returned as is, and adImage is left unchanged.
        if (width == newWidth) {
            return originBitmap;
        }
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        adImage = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
        return adImage;
    }

    /**
     * 广告类型
     */
    public int getAdType() {
        if (newAdItem != null) {
            return newAdItem.orderItem.adType;
        } else if (oldAd != null) {
            return SdkDependency.getWidgetAdType(oldAd);
        }
        // Returns 0 when the item holds neither kind of ad.
        return 0;
    }

    @Override
    public String toString() {
        String url = null;
        if (newAdItem != null && newAdItem.imageInfo != null) {
            url = newAdItem.imageInfo.url;
        }
        // Only the typed item supplies an image URL; for old-SDK ads the image is printed as null.
        return "title=" + getAdTitle() + "; type=" + getAdType() + "; image=" + url;
    }
}
