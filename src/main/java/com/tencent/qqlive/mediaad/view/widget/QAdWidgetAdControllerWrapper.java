/*
 * Picks one of two widget ad back ends when constructed, based on a gray config switch. It routes
 * preload, ad fetching, exposure reporting and teardown to that back end. The new path uses
 * QAdWidgetController directly; the old path goes through SdkDependency with an opaque controller
 * object. Results from both come back as QAdWidgetAdItem. setAdVideoInfo should be called before
 * getAd, which reads the stored video info.
 */
package com.tencent.qqlive.mediaad.view.widget;

import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.controller.QAdWidgetController;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QAdStore;

public class QAdWidgetAdControllerWrapper {
    private static final String TAG = "QAdWidgetAdControllerWrapper";

    /**
     * Fixed at construction. Only the controller matching this flag is created, and the other
     * field stays null.
     */
    private boolean isUseNewSDK;
    private Object oldController;
    private QAdWidgetController newController;

    private AdVideoInfo videoInfo;
    private AppInfoProvider infoProvider;

    public QAdWidgetAdControllerWrapper(AppInfoProvider infoProvider) {
        this.infoProvider = infoProvider;

        isUseNewSDK = AdGrayConfigManager.shareInstance().enableRequestNewSdk(3);
        if (isUseNewSDK) {
            newController = new QAdWidgetController();
            QAdLog.d(TAG, "create wrapper, use new sdk");
        } else {
            oldController = SdkDependency.createWidgetAdController();
            QAdLog.d(TAG, "create wrapper, use old sdk");
        }
    }

    public void setAdVideoInfo(AdVideoInfo info) {
        videoInfo = info;
    }

    public void preload(boolean isChannelConfig) {
        if (isUseNewSDK) {
            QAdLog.d(TAG, "preload, use new sdk");
            // The preload request is built with the request id of the controller kept in this
            // wrapper.
            newController.preload(QAdWidgetAdUtils.createPeloadAdRequest(newController.getRequestId(), infoProvider), isChannelConfig);
        } else {
            QAdLog.d(TAG, "preload, use old sdk");
            SdkDependency.preloadWidgetAd(isChannelConfig);
        }
    }

    public QAdWidgetAdItem getAd(int timingPointType) {
        // 有时候在网络未加载完成时，视频切入缓存，AdVideoInfo没来得及修改，也认为是getAd成功导致返回广告
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.w(TAG, "getAd (type=" + timingPointType + ") return null because is playing cache video in offline");
            return null;
        }
        if (isUseNewSDK) {
            // A fresh QAdWidgetController is built on each call instead of using the one created
            // in the constructor, which still handles preload and exposure.
            QAdWidgetController adController = new QAdWidgetController();
            return adController.getAd(videoInfo, timingPointType);
        } else {
            return loadAdByOldSDK(videoInfo, timingPointType);
        }
    }

    public void informAdExposure(QAdWidgetAdItem adItem) {
        if (isUseNewSDK) {
            newController.informAdExposure(adItem);
        } else {
            // On the old path, exposure is reported with the item's old ad object, so the item is
            // expected to come from loadAdByOldSDK.
            SdkDependency.informWidgetAdExposure(oldController, adItem.getOldAd());
        }
    }

    private QAdWidgetAdItem loadAdByOldSDK(AdVideoInfo videoInfo, int timingPointType) {
        // Passes the stored controller, the video info, the provider's vip state, sdtfrom and
        // platform, and the stored mid. A null result becomes null rather than an empty item.
        Object oldItem = SdkDependency.loadWidgetAd(oldController, videoInfo, timingPointType, infoProvider.vipState(),
                infoProvider.sdtfrom(), infoProvider.platform(), QAdStore.getInstance().getMid());
        if (oldItem == null) {
            return null;
        }
        return new QAdWidgetAdItem(oldItem);
    }

    public void destroy() {
        // Only the old controller is released here; on the new path oldController is null and
        // nothing is done.
        if (oldController != null) {
            SdkDependency.destroyWidgetAdController(oldController);
        }
    }
}
