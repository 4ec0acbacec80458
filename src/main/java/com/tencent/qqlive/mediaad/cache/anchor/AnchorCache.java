/*
 * Saves anchor ad responses to one cache file per video id, reads them back for offline use, and
 * prefetches the corner-ad resources they point to. saveCache writes the file and records the
 * vid/cid pair in AnchorStorage, which AnchorOrderManager later reads to re-request ads for stale
 * files. removeCache undoes both. updateAnchorCache hands pruning and refreshing to
 * AnchorOrderManager on an IO thread. fetchAnchorFodder decodes each eligible item's first
 * template, downloads its image or file, and sends a report. Methods that touch the file, storage
 * or downloads are synchronized on the class; cacheExist and the background pruning do not take
 * that lock.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Anchor缓存
 */
public class AnchorCache {
    private static final String TAG = "AnchorCache";

    /**
     * Nothing is written for an empty vid or a null response. The vid/cid pair goes into
     * AnchorStorage only when the write reports success, so a failed write leaves no request
     * params behind for a later refresh.
     */
    public static synchronized void saveCache(String vid, String cid, AdInsideAnchorResponse response) {
        if (TextUtils.isEmpty(vid) || response == null)
            return;
        String path = ModelCachePath.getAnchorCacheFile(vid);
        QADSyncFileUtil.writeCache(response, path);
        if (QADSyncFileUtil.writeCache(response, path)) {
            QAdLog.i(TAG, "saveCache, vid=" + vid + "; cid=" + cid);
            AnchorStorage.put(vid, new AnchorRequestParams(vid, cid));
        }
    }

    /**
     * The storage entry is removed only when the file existed, and this happens whatever delete()
     * returns. A vid whose file is already gone keeps any storage entry it had.
     */
    public static synchronized void removeCache(String vid) {
        if (TextUtils.isEmpty(vid))
            return;
        final String path = ModelCachePath.getAnchorCacheFile(vid);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            AnchorStorage.remove(vid);
            QAdLog.i(TAG, "delete file, path=" + file.getAbsolutePath());
        }
    }

    /**
     * Checks only that the file is present. It does not check whether the file can be parsed or
     * whether its expiredTime has passed, and it does not take the class lock.
     */
    public static boolean cacheExist(String vid) {
        String filePath = ModelCachePath.getAnchorCacheFile(vid);
        return QADUtil.isFileExist(filePath);
    }

    /**
     * 获取离线缓存响应
     * 只保留允许离线使用的锚点类型
     *
     * @param vid 视频Id
     * @return 如果当前锚点不存在或为无效数据时, 将会返回null
     */
    public static synchronized AdInsideAnchorResponse getOfflineAnchorCache(String vid) {
        // getRawCache builds a new response object on each call, so the edits made below change
        // only this copy, never the file on disk.
        AdInsideAnchorResponse response = getRawCache(vid);
        if (response == null || QADUtil.isEmpty(response.anchorItemList))
            return null;
        ArrayList<AdAnchorItem> offlineItems = new ArrayList<>();
        for (AdAnchorItem anchorItem : response.anchorItemList) {
            if (anchorItem == null)
                continue;

            // Only adType 11 and 14 survive. For example, items of types [11, 7, 14] become [11,
            // 14], while a list of only [7] leaves offlineItems empty, and the method returns
            // null.
            switch (anchorItem.adType) {
                case 11:
                case 14:
                    offlineItems.add(anchorItem);
                    break;
                default: // 非允许的类型
                    break;
            }
        }

        if (!QADUtil.isEmpty(offlineItems)) {
            response.anchorItemList = offlineItems;
            // A response that passes the filter is handed back as a success: errCode is forced to
            // 0 and adCookie is cleared, whatever the stored values were.
            response.errCode = 0;
            response.adCookie = "";
            return response;
        }
        return null;
    }

    /**
     * 擦拭广告数据
     * 删除过期的和过大的缓存文件
     */
    public static void updateAnchorCache() {
        // The whole cleanup is skipped unless the gray config enables it for argument 1.
        if (!AdGrayConfigManager.shareInstance().enableRequestNewSdk(1))
            return;

        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                // Pruning runs before refreshing. updateAnchorAdInfo lists the directory again, so
                // files just deleted as expired or oversized are not re-requested.
                AnchorOrderManager.updateCacheFiles(); // 删除过期和多余的缓存
                AnchorOrderManager.updateAnchorAdInfo(); // 更新锚点广告信息
            }
        });
    }

    /**
     * 获取广告资源
     *
     * @param response 广告响应
     */
    public static void fetchAnchorFodder(AdInsideAnchorResponse response, QAdRequestInfo requestInfo) {
        // Called with null requestInfo from AnchorRequestMaker, which passes it through to the dp3
        // report.
        if (response == null || QADUtil.isEmpty(response.anchorItemList)) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: response is null");
            return;
        }
        for (AdAnchorItem item : response.anchorItemList) {
            if (item == null || QADUtil.isEmpty(item.templetItemList))
                continue;

            // Only super corner (11) and normal corner (7) items are prefetched. Type 14, although
            // kept for offline use, downloads nothing here.
            if (!(item.adType == 11 || item.adType == 7))
                continue;

            // Only the first template of each item is used; any others are ignored.
            AdTempletItem templetItem = item.templetItemList.get(0);

            switch (item.adType) {
                case 11: // 超级角标
                    handlerFetchSuperCornerFodder(templetItem, item, requestInfo);
                    break;
                case 7: // 普通角标
                    handlerFetchCornerFodder(templetItem, item, requestInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be read into the response.
     */
    private static AdInsideAnchorResponse getRawCache(String vid) {
        AdInsideAnchorResponse response = new AdInsideAnchorResponse();
        if (!QADSyncFileUtil.readCache(response, ModelCachePath.getAnchorCacheFile(vid))) {
            return null;
        }
        return response;
    }

    /**
     * 处理超级角标
     *
     * @param templetItem 模板项
     * @param anchorItem  锚点项
     */
    private static void handlerFetchSuperCornerFodder(AdTempletItem templetItem, AdAnchorItem anchorItem, QAdRequestInfo info) {
        // A super corner is handled only when its template viewType is 5. Any other viewType, or a
        // null argument, makes this a no-op.
        if (templetItem == null || anchorItem == null || templetItem.viewType != 5) {
            return;
        }

        // Decodes the template's raw bytes into the corner item; a null result means decoding
        // failed, and nothing is fetched or reported.
        AdInsideCornerItem item = Utils.bytesToJce(templetItem.data, new AdInsideCornerItem());
        if (item == null) {
            return;
        }
        QAdLog.d(TAG, "[WSJ] handlerFetchSuperCornerFodder");
        cacheFodder(item.resourceInfo);
        // The report is sent right after the download is started, regardless of its outcome, since
        // the listener only logs.
        doFetchFoddlerDp3Report(anchorItem, item.extraReportItem, item.orderItem, info);
    }

    /**
     * 处理普通角标
     *
     * @param templetItem 模板项
     * @param anchorItem  锚点项
     */
    private static void handlerFetchCornerFodder(AdTempletItem templetItem, AdAnchorItem anchorItem, QAdRequestInfo info) {
        // The normal-corner counterpart requires template viewType 6.
        if (templetItem == null || anchorItem == null || templetItem.viewType != 6) {
            return;
        }

        AdInsideNormalCornerItem item = Utils.bytesToJce(templetItem.data, new AdInsideNormalCornerItem());
        if (item == null)
            return;
        QAdLog.d(TAG, "handlerFetchCornerFodder");
        cacheFodder(item.resourceInfo);
        doFetchFoddlerDp3Report(anchorItem, item.extraReportItem, item.orderItem, info);
    }

    private static void doFetchFoddlerDp3Report(AdAnchorItem anchorItem, AdInSideExtraReportItem extraReportItem, AdOrderItem orderItem, QAdRequestInfo info) {
        // Note the argument order: orderItem comes before extraReportItem here, the reverse of
        // this method's own parameters.
        QAdAnchorDp3Helper.doAnchorFetchFodderDp3Report(anchorItem, orderItem, extraReportItem, info);
    }

    /**
     * 缓存广告资源
     *
     * @param resourceInfo 资源信息
     */
    private static synchronized void cacheFodder(AdCornerResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: resourceInfo is null");
            return;
        }

        int resourceType = resourceInfo.type;
        final String url = resourceInfo.url;
        String md5Value = resourceInfo.md5;
        QAdFileFetcher mQAdFileFetcher = new QAdFileFetcher();

        if (url != null && md5Value != null) {
            mQAdFileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {

                @Override
                public void onFetchFileSuccessed(File file, String url) {
                    QAdLog.i(TAG, "[RESPONSE]cacheFodder: fetchFodder file success");
                }

                @Override
                public void onFetchImgSuccessed(Bitmap bitmap, String url, String imgType) {
                    QAdLog.i(TAG, "[RESPONSE]cacheFodder: fetchFodder img success");
                }

                @Override
                public void onFetchFailed(int cancelFrom, String msg, int failCode, String fileMd5, String url) {
                    QAdLog.i(TAG, "[RESPONSE]fetchFodder fodder fail");
                }
            });

            if (resourceType == 2) {
                mQAdFileFetcher.fetchImg(url, md5Value);
            } else if (resourceType == 1) {
                mQAdFileFetcher.fetchFile(url, md5Value);
            } else {
                QAdLog.i(TAG, "[RESPONSE]fetchFodder fail, resourceType is wrong");
            }
        } else {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
        }
    }
}
