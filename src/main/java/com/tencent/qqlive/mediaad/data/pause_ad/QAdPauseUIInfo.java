/*
 * Turns a pause-ad item from the protocol layer into a flat set of display fields that the
 * pause-ad UI reads directly. Both factory methods funnel into createBaseInfo. The SPA variant
 * first copies its title, poster and order item into an ADX-shaped wrapper, so one set of
 * null-tolerant getters reads every field. The bitmap is not part of construction: it is supplied
 * later through setPosterImg, which also works out posterImgRatio. recycle releases the bitmap and
 * drops the rich-media and title references.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

public class QAdPauseUIInfo {
    /**
     * Values stored in adType to record which factory built the object: 1 for the ADX path, 2 for
     * the SPA path.
     */
    public static final int GP_PAUSE_AD = 1;
    public static final int SPA_PAUSE_AD = 2;
    private static final String TAG = "QAdPauseBaseUIInfo";

    /**
     * Open bounds on width divided by height for a usable poster; see getPosterImgRatio.
     */
    private static float MIN_POSTER_RATIO = 1.0f;
    private static float MAX_POSTER_RATIO = 2f;

    public int adType;
    public Bitmap posterImg;
    public boolean isInstall;
    public AdInsideTitleInfo adTitleInfo;
    public boolean isRichMedia;
    public int adActionType;
    public boolean isBlurBg;
    public String md5;
    public String posterImgUrl;
    public String requestId;
    public String definition;
    public AdRichMediaItem richMediaItem;
    /**
     * Stays 0 until setPosterImg runs, then holds either a width/height ratio strictly between 1
     * and 2 or -1.
     */
    public float posterImgRatio;
    public int screenMode;

    /**
     * Private so instances only come from the factory methods, and createBaseInfo always passes
     * posterImg as null here.
     */
    private QAdPauseUIInfo(int adType, Bitmap posterImg, AdInsideTitleInfo adTitleInfo, int adActionType, boolean isInstall,
                           boolean isRichMedia, boolean isBlurBg, String md5, String posterImgUrl,
                           AdRichMediaItem richMediaItem, String requestId, String definition, int screenMode) {
        this.adType = adType;
        this.posterImg = posterImg;
        this.adTitleInfo = adTitleInfo;
        this.adActionType = adActionType;
        this.isInstall = isInstall;
        this.isRichMedia = isRichMedia;
        this.isBlurBg = isBlurBg;
        this.md5 = md5;
        this.posterImgUrl = posterImgUrl;
        this.richMediaItem = richMediaItem;
        this.requestId = requestId;
        this.definition = definition;
        this.screenMode = screenMode;
    }

    /**
     * Recycles the poster bitmap only while it is still live, so a second call skips the recycle.
     * After this the bitmap can no longer be drawn, and the title and rich-media references are
     * gone.
     */
    public void recycle() {
        if (posterImg != null && !posterImg.isRecycled()) {
            QAdLog.e("QAdPauseController", "拉取图片没有被回收,现在进行回收");
            posterImg.recycle();
        }
        richMediaItem = null;
        adTitleInfo = null;
    }

    /**
     * ADX path: tagged GP_PAUSE_AD and keeps the caller's requestId and definition; returns null
     * when adxInsideItem is null.
     */
    public static QAdPauseUIInfo createUIInfo(Context mContext, AdInsideCoolAdxPauseItem adxInsideItem,
                                              String requestId, String definition, int screenMode) {
        QAdLog.d(TAG, "AdInsideAdxPauseItem is created");
        return createBaseInfo(mContext, adxInsideItem, GP_PAUSE_AD, requestId, definition, screenMode);
    }

    /**
     * SPA path: rewraps the item so the ADX getters can read it, with requestId and definition set
     * to null. Only titleInfo, poster and pauseOrderItem are carried over, so the rich-media
     * fields come from the fresh AdxPauseOrderItem. A null spaInsideItem still yields an object
     * built from the empty wrapper, never null.
     */
    public static QAdPauseUIInfo createUIInfo(Context mContext, AdInsideCoolSpaPauseItem spaInsideItem, int screenMode) {
        AdInsideCoolAdxPauseItem adxInsideItem = new AdInsideCoolAdxPauseItem();
        if (spaInsideItem != null) {
            adxInsideItem.titleInfo = spaInsideItem.titleInfo;
            adxInsideItem.poster = spaInsideItem.poster;
            adxInsideItem.adxOrderItem = new AdxPauseOrderItem();
            adxInsideItem.adxOrderItem.pauseOrderItem = spaInsideItem.pauseOrderItem;
        }
        QAdLog.d(TAG, "AdInsideStandardPauseItem is created");
        return createBaseInfo(mContext, adxInsideItem, SPA_PAUSE_AD, null, null, screenMode);
    }

    /**
     * Reads each display field through the static getters below, which tolerate missing nested
     * parts; only a null top-level item makes it return null.
     */
    private static QAdPauseUIInfo createBaseInfo(Context mContext, AdInsideCoolAdxPauseItem adxItem, int adType,
                                                 String requestId, String definition, int screenMode) {
        if(adxItem != null) {
            return new QAdPauseUIInfo(adType, null,
                    getTitleInfo(adxItem), getActionType(adxItem),
                    isInstall(mContext, adxItem), isRichMedia(adxItem), isBlurBg(),
                    getMd5(adxItem), getPosterUrl(adxItem), getRichMediaItem(adxItem), requestId, definition, screenMode);
        } else {
            return null;
        }
    }


    /**
     * Call once the poster has been fetched; the ratio is recomputed on every call, so passing
     * null resets it to -1.
     */
    public void setPosterImg(Bitmap posterImg) {
        this.posterImg = posterImg;
        this.posterImgRatio = getPosterImgRatio(posterImg);
    }

    /**
     * Returns width divided by height when the result lies strictly inside MIN_POSTER_RATIO and
     * MAX_POSTER_RATIO, otherwise -1. For example, 1280x720 gives 1.78 and is kept, while 720x720
     * gives exactly 1.0 and 1600x800 gives exactly 2.0, and both are rejected. A null bitmap or a
     * height of zero or less also gives -1.
     */
    private float getPosterImgRatio(Bitmap posterImg) {
        float ratio = -1.0f;
        if (posterImg != null) {
            int height = posterImg.getHeight();
            if (height > 0) {
                ratio = ((float) posterImg.getWidth()) / ((float) height);
                if (ratio > MIN_POSTER_RATIO && ratio < MAX_POSTER_RATIO) {
                    return ratio;
                } else {
                    return -1;
                }
            }
        }
        return ratio;
    }

    /**
     * Hands back the title object itself after logging its three title lines; null when absent.
     */
    private static AdInsideTitleInfo getTitleInfo(AdInsideCoolAdxPauseItem adxInsideItem) {
        if (adxInsideItem.titleInfo != null) {
            QAdLog.d(TAG, "AdTitle: Title:" +
                    adxInsideItem.titleInfo.title + "FirstTitle:" +
                    adxInsideItem.titleInfo.firstSubTitle + "SecondTitle:" +
                    adxInsideItem.titleInfo.secondSubTitle);
            return adxInsideItem.titleInfo;
        }
        return null;
    }


    /**
     * Counts as rich media only when the order carries a rich-media item whose URL is non-empty
     * and passes AppUtils.isHttpUrl. getRichMediaItem still returns the item even when this is
     * false.
     */
    private static boolean isRichMedia(AdInsideCoolAdxPauseItem adxInsideItem) {
        return (adxInsideItem.adxOrderItem != null &&
                adxInsideItem.adxOrderItem.richMediaItem != null &&
                !TextUtils.isEmpty(adxInsideItem.adxOrderItem.richMediaItem.richMediaUrl) &&
                AppUtils.isHttpUrl(adxInsideItem.adxOrderItem.richMediaItem.richMediaUrl));
    }

    private static AdRichMediaItem getRichMediaItem(AdInsideCoolAdxPauseItem adxInsideItem) {
        return (adxInsideItem.adxOrderItem != null) ? adxInsideItem.adxOrderItem.richMediaItem : null;
    }

    /**
     * Decides whether the app targeted by the ad's action is already on the device, branching on
     * the type from getActionType. Each branch gives false when the package name or URL it needs
     * is missing. Unknown types and a missing action chain also give false.
     */
    private static boolean isInstall(Context context, AdInsideCoolAdxPauseItem adxInsideItem) {
        if (adxInsideItem.adxOrderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem.orderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            AdAction adAction = adxInsideItem.adxOrderItem.pauseOrderItem.orderItem.adAction;
            // 1: download, 2: open app, 4: open app via package action url, 100/102: WeChat
            switch (getActionType(adxInsideItem)) {
                case 1:
                    return adAction.actionItem != null && adAction.actionItem.adDownload != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName) &&
                            PauseAdUtils.isAppInstalled(context, adAction.actionItem.adDownload.packageName);
                case 2:
                    return adAction.actionItem != null && adAction.actionItem.adOpenApp != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName) &&
                            PauseAdUtils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName);
                case 4:
                    return adAction.actionItem != null && adAction.actionItem.adOpenApp != null &&
                            adAction.actionItem.adOpenApp.packageAction != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageAction.url) &&
                            OpenAppUtil.isAppInstall(context, adAction.actionItem.adOpenApp.packageAction.url);
                case 100:
                case 102:
                    return ProductFlavorHandler.isWeixinInstalled();
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 when any link of the order-to-action chain is missing. isInstall sends 0 to its
     * default branch, so such ads count as not installed.
     */
    private static int getActionType(AdInsideCoolAdxPauseItem adxInsideItem) {
        if (adxInsideItem.adxOrderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem.orderItem != null &&
                adxInsideItem.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            QAdLog.d(TAG, "getActionType" + adxInsideItem.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType);
            return adxInsideItem.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType;
        }
        return 0;
    }
    /**
     * Always false, so every factory-built info has isBlurBg false.
     */
    private static boolean isBlurBg() {
        return false;
    }

    /**
     * Keeps only a non-empty URL that AppUtils.isHttpUrl accepts; anything else leaves
     * posterImgUrl null.
     */
    private static String getPosterUrl(AdInsideCoolAdxPauseItem adxInsideItem) {
        if (adxInsideItem.poster != null && !TextUtils.isEmpty(adxInsideItem.poster.imageUrl) && AppUtils.isHttpUrl(adxInsideItem.poster.imageUrl)) {
            return adxInsideItem.poster.imageUrl;
        }
        return null;
    }

    /**
     * Taken from the pause order item; null when the order or its pause item is absent.
     */
    private static String getMd5(AdInsideCoolAdxPauseItem adxInsideItem) {
        if (adxInsideItem.adxOrderItem != null && adxInsideItem.adxOrderItem.pauseOrderItem != null) {
            return adxInsideItem.adxOrderItem.pauseOrderItem.md5;
        }
        return null;
    }

    /**
     * Same install check as isInstall, but for a bare AdOrderItem, reading the action type
     * straight from item.adAction. item must not be null, since its adAction is read without a
     * check.
     */
    public static boolean getIsInstallByOrderItem(Context context, AdOrderItem item) {
        if (item.adAction != null) {
            AdAction adAction = item.adAction;
            switch (item.adAction.actionType) {
                case 1:
                    return adAction.actionItem != null && adAction.actionItem.adDownload != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName) &&
                            PauseAdUtils.isAppInstalled(context, adAction.actionItem.adDownload.packageName);
                case 2:
                    return adAction.actionItem != null && adAction.actionItem.adOpenApp != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName) &&
                            PauseAdUtils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName);
                case 4:
                    return adAction.actionItem != null && adAction.actionItem.adOpenApp != null &&
                            adAction.actionItem.adOpenApp.packageAction != null &&
                            !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageAction.url) &&
                            OpenAppUtil.isAppInstall(context, adAction.actionItem.adOpenApp.packageAction.url);
                case 100:
                case 102:
                    return ProductFlavorHandler.isWeixinInstalled();
                default:
                    return false;
            }
        } else {
            return false;
        }
    }
}
