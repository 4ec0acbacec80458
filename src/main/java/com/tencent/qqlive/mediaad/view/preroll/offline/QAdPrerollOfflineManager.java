/*
 * Fetches, caches and schedules preroll offline ads when gray config flag 2 enables the new SDK
 * path, and hands the older SDK path to SdkDependency. The update path saves the requested
 * definition and applies a doubling refresh interval. On a successful request it drops orders
 * whose time ranges have all ended, writes the response to the file cache, picks a random starting
 * play round per slot, prunes old video files and downloads the videos over Wi-Fi. The selection
 * path reads the cached response back and, for each slot, takes the order at that slot's play
 * round if its video file is on disk, falling back to a remembered empty order when the round is
 * past the valid orders. It then advances every round. The storage, cache strategy and empty-order
 * wrapper are static and set up by the singleton constructor, and the class lock keeps response
 * processing and selection from running at the same time.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.QADOrderStorage;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.cache.strategy.PrerollOfflineCacheStrategy;
import com.tencent.qqlive.mediaad.view.pause.QAdVidUrlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.WorkThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QAdPrerollOfflineManager {

    private static final String TAG = "QAdPrerollOfflineManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile QAdPrerollOfflineManager sQAdPrerollOfflineManager;
    private static final String CACHE_PATH = "tad_cache";
    private static final String OFFLINE_REQUEST_PARAMS = "offline_request_params";
    private static final String PLAYROUNDS = "offline_playrounds";
    private static final String SP_KEY_UPDATE_INTERVAL = "update_interval";
    /**
     * Key-value store, named by the cache strategy, that holds the update interval, the saved
     * request params and the play rounds string.
     */
    private static QADOrderStorage sOrderStorage;
    private static PrerollOfflineCacheStrategy sOfflineCacheStrategy;
    /**
     * Cached once per process from the first viewType 3 item found during a selection, and not
     * cleared when a newer response is saved.
     */
    private static AdOfflineVideoItemWrapper sAdInsideEmptyItemWrapper;

    /**
     * Double-checked lazy creation: the unsynchronized first check skips locking once the instance
     * exists, and the second check inside the lock stops two threads from both constructing it.
     */
    public static QAdPrerollOfflineManager getInstance() {
        if (sQAdPrerollOfflineManager == null) {
            synchronized (QAdPrerollOfflineManager.class) {
                if (sQAdPrerollOfflineManager == null) {
                    sQAdPrerollOfflineManager = new QAdPrerollOfflineManager();
                }
            }
        }

        return sQAdPrerollOfflineManager;
    }

    /**
     * Assigns the static strategy and storage, so every helper that reads them relies on
     * getInstance having run first.
     */
    private QAdPrerollOfflineManager() {
        sOfflineCacheStrategy = new PrerollOfflineCacheStrategy();
        sOrderStorage = QADOrderStorage.getInstance(sOfflineCacheStrategy.getAdStorageName());
    }

    /**
     * 更新离线广告
     *
     * @param adVideoInfo 旧版SDK的请求参数
     */
    public void updateOfflineAd(AdInsideVideoRequest request, QAdOldSdkRequest adVideoInfo) {
        // Flag 2 chooses the path: the new path uses only the jce request, and the old path uses
        // only the old-SDK request object.
        if (AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            updatePreOfflineInfo(request);
        } else {
            SdkDependency.updateOfflineAd(adVideoInfo);
        }
    }

    /**
     * 更新离线广告
     */
    private void updatePreOfflineInfo(AdInsideVideoRequest adInsideVideoRequest) {
        // With no network, neither the request params nor the refresh interval are touched.
        if (adInsideVideoRequest == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "[PreOffline] Network unAvailable");
            return;
        }
        // Runs before the update check, so the definition used for later downloads and file
        // lookups tracks the latest request even when no fetch follows.
        saveOfflineRequest(adInsideVideoRequest);
        if (shouldUpdate()) {
            QAdLog.d(TAG, "[PreOffline] shouldUpdate offlineAd");
            loadOfflineAd(adInsideVideoRequest);
        } else {
            QAdLog.d(TAG, "[PreOffline] should not update offlineAd, check downFile");
            // If no refresh is due, videos of the already cached orders are still downloaded,
            // which retries files that did not finish earlier.
            AdInsideVideoResponse response = getOfflineCache();
            if (response != null && response.videoAdItemList != null) {
                ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers =
                        QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
                downloadFile(offlineVideoItemWrappers);
            }
        }
    }

    /**
     * 保存离线请求参数（清晰度）
     */

    private void saveOfflineRequest(AdInsideVideoRequest adInsideVideoRequest) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineRequest");
        // Only the definition is persisted, and it replaces whatever was stored under
        // OFFLINE_REQUEST_PARAMS before.
        if (adInsideVideoRequest == null || adInsideVideoRequest.adVideoInfo == null) {
            return;
        }
        QAdPrerollOfflineRequestParams adPrerollOfflineRequestParams = new QAdPrerollOfflineRequestParams();
        adPrerollOfflineRequestParams.setDefn(adInsideVideoRequest.adVideoInfo.defn);
        if (sOrderStorage != null) {
            sOrderStorage.put(OFFLINE_REQUEST_PARAMS, adPrerollOfflineRequestParams);
            QAdLog.d(TAG, "[PreOffline] saveOfflineRequest finish" + " ,defn =" + adPrerollOfflineRequestParams.getDefn());
        }
    }

    /**
     * 判断是否需要更新
     */
    private boolean shouldUpdate() {
        QAdLog.d(TAG, "shouldUpdate");
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "NetworkUNAvailable");
            return false;
        }
        if (sOrderStorage == null || sOfflineCacheStrategy == null) {
            return false;
        }
        // The interval defaults to the strategy's max cache duration and is compared against
        // millisecond timestamps, so it is read as milliseconds.
        long updateIntervel = sOrderStorage.get(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = sOrderStorage.get(sOfflineCacheStrategy.getLastUpdateTimeKey(), 0L);
        long timeDiff = currentTime - lastUpdateTime;
        QAdLog.d(TAG, "[PreOffline] Update->" + updateIntervel + "--" + timeDiff);
        // Example: with a 1 h interval and a last update 30 min ago, this returns false. A
        // last-update time at or after the current time, for example after the clock moved back,
        // skips this early return and forces an update.
        if ((currentTime > lastUpdateTime) && (timeDiff < updateIntervel)) {
            return false;
        }

        // Backoff: each due refresh after the first doubles the stored interval, capped at the max
        // update interval. For example, 1 h becomes 2 h and then 4 h until the cap. The very first
        // refresh only applies the cap, and resetUpdateInternal restores the base value.
        if (lastUpdateTime != 0) {
            updateIntervel = Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), updateIntervel * 2);
        } else {
            updateIntervel = Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), updateIntervel);
        }
        // The interval is widened here, before the request is even sent, so a failed request still
        // waits the longer interval next time.
        sOrderStorage.put(SP_KEY_UPDATE_INTERVAL, updateIntervel);
        return true;
    }

    /**
     * 开始请求离线广告数据
     */
    private void loadOfflineAd(AdInsideVideoRequest adInsideVideoRequest) {
        QAdLog.d(TAG, "[PreOffline] loadOfflineAd");
        if (adInsideVideoRequest == null) {
            return;
        }

        // Success hops to a ThreadManager task and takes the class lock there, so saving a
        // response cannot interleave with selectOfflineAdOrder, which takes the same lock.
        QAdPrerollOfflineRequestMaker.requestOfflineAdInfo(adInsideVideoRequest, new QAdPrerollOfflineRequestMaker.RequestOfflineAdListener() {
            @Override
            public void onRequestAdSuccess(final AdInsideVideoResponse response) {
                ThreadManager.getInstance().execTask(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (QAdPrerollOfflineManager.class) {
                            loadOfflineAdInner(response);
                        }
                    }
                });
            }

            @Override
            public void onRequestAdFail(int errorCode) {
                // A failure is only reported; the cached orders and play rounds from the last
                // success remain in use.
                QAdPrerollOfflineDataHelper.doPreOfflineLoadFailMTAReport(errorCode);
            }
        });
    }

    /**
     * 网络请求返回回调
     *
     * @param response 返回的离线广告具体信息
     */
    private void loadOfflineAdInner(AdInsideVideoResponse response) {
        // A null response leaves the previous cache, rounds and files untouched.
        if (response == null) {
            QAdLog.d(TAG, "onRequestAdSuccess, response is null");
            return;
        }
        // Wrappers are built before invalid orders are pruned, so this list still contains them;
        // download later filters with isOrderValid.
        final ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers =
                QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
        QAdPrerollOfflineDataHelper.doPreOfflineLoadSuccessMTAReport(offlineVideoItemWrappers);
        // Pruning must happen before saveOfflineOrder because it edits response.videoAdItemList in
        // place, which is what gets written to the cache.
        deleteInVaildOrder(response, offlineVideoItemWrappers);//先删除再缓存
        saveOfflineOrder(response);
        // Rounds are re-randomized on every successful load, so a new response does not keep the
        // previous rotation positions.
        savePlayRound(response);//随机轮次并保存

        // Runs after the new response is saved so the cleanup in FileCacheManager and
        // QAdVideoCache works against the new order set.
        deleteOldVideo();       //删除旧的离线视频缓存文件
        // Download runs as a separate task so the class lock is not held during the URL lookup.
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                download(offlineVideoItemWrappers);
            }
        });
    }

    /**
     * 保存每个广告位的播放轮次,保存本地
     */
    private void savePlayRound(AdInsideVideoResponse adResponse) {
        QAdLog.d(TAG, "[PreOffline] savePlayRound");

        // Without index items, the previously stored rounds remain and are later matched to the
        // new response slot by slot.
        if (adResponse == null || adResponse.extraInfo == null ||
                adResponse.extraInfo.offlineIndexItemList == null || sOrderStorage == null) {
            return;
        }
        ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItems = adResponse.extraInfo.offlineIndexItemList;
        int insideOfflineIndexItemsSize = insideOfflineIndexItems.size();
        ArrayList<Integer> playRounds = new ArrayList<Integer>(insideOfflineIndexItemsSize);
        for (int i = 0; i < insideOfflineIndexItemsSize; i++) {
            AdInsideOfflineIndexItem orderIndexItem = Utils.get(insideOfflineIndexItems, i);
            if (orderIndexItem != null && orderIndexItem.orderIndexItemList != null) {
                int orderItemListSize = orderIndexItem.orderIndexItemList.size();
                // Picks a start in [0, size) for each slot. For example, a size of 3 yields 0, 1
                // or 2. A size of 0 always yields 0 because Math.random() is below 1.
                int playRound = (int) (Math.random() * orderItemListSize);
                playRounds.add(playRound);
                QAdLog.d(TAG, "[PreOffline] savePlayRound," + "index = " + i + " ,playRound = " + playRound);
            } else {
                // A null slot still gets an entry, so the list position keeps matching the slot
                // index used by getPlayRoundWithIndex.
                playRounds.add(0);
            }
        }
        if (playRounds.size() > 0) {
            String playRoundString = QAdPrerollOfflineDataHelper.convertToString(playRounds);
            // An empty conversion result is not written, leaving the older rounds string in place.
            if (!TextUtils.isEmpty(playRoundString)) {
                sOrderStorage.put(PLAYROUNDS, playRoundString);
            }
            QAdLog.d(TAG, "[PreOffline] savePlayRound, finish, playround size = " + playRounds.size());
        }
    }

    /**
     * Mutates the response in place and removes every item whose order has no time range ending
     * after now. Items with a null ad item or a null time-range list are removed too, because
     * isOrderOutOfDate returns false for them.
     */
    private void deleteInVaildOrder(AdInsideVideoResponse adResponse, ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        if (adResponse == null || adResponse.videoAdItemList == null || offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "[PreOffline] deleteInVaildOrder return : response or offlineVideoItemWrappers is null");
            return;
        }
        List<AdTempletItem> needRemoveItems = new ArrayList<AdTempletItem>();
        for (AdOfflineVideoItemWrapper wrapper : offlineVideoItemWrappers) {
            // 没有仍在投放时间内的order，加入待删除列表
            if (!isOrderOutOfDate(wrapper.adItem)) {
                needRemoveItems.add(wrapper.adTempletItem);
                QAdLog.d(TAG, "[PreOffline] isOrderOutOfDate" + "," + " needRemoveItems size =" + needRemoveItems.size());
            }
        }
        // removeAll matches by equals against the template items taken from the wrappers, so the
        // wrappers must reference the same items held in videoAdItemList.
        adResponse.videoAdItemList.removeAll(needRemoveItems);
    }

    /**
     * 保存本次拉取的离线广告信息，覆盖之前的缓存
     */
    private void saveOfflineOrder(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineOrder");

        // The whole response is written under CACHE_PATH, replacing the previous cached response,
        // and getOfflineCache reads it back from the same path.
        if (sOfflineCacheStrategy != null) {
            FileCacheManager cacheManager = new FileCacheManager(sOfflineCacheStrategy);
            cacheManager.saveCache(CACHE_PATH, response);
        }
    }

    /**
     * order 是否仍有未结束的投放时间段，有则返回 true
     */
    private boolean isOrderOutOfDate(AdInsideVideoItem adInsideVideoItem) {
        // Returns true when the order is still deliverable, meaning at least one range has not
        // ended yet. It returns false for a null item, a null list or an empty list.
        if (adInsideVideoItem == null) {
            return false;
        }
        // timeEnd is compared in seconds, so milliseconds are divided by 1000. A range with
        // timeEnd equal to the current second already counts as ended.
        long currentTime = System.currentTimeMillis() / 1000;
        ArrayList<AdTimeRange> timeRangeList = adInsideVideoItem.timeRange;
        if (timeRangeList == null) {
            return false;
        }
        for (AdTimeRange adTimeRange : timeRangeList) {
            if (currentTime < adTimeRange.timeEnd) {
                QAdLog.d(TAG, "[PreOffline] order is vaild");
                return true;
            }
        }
        return false;
    }

    /**
     * 更新离线缓存文件，删除旧的离线视频
     */
    private void deleteOldVideo() {
        QAdLog.d(TAG, "[PreOffline] deleteOldVideo");
        // Both the response file cache and the offline video cache are refreshed here, and each
        // manages its own files.
        FileCacheManager cacheManager = new FileCacheManager(sOfflineCacheStrategy);
        cacheManager.updateCacheFiles();
        QAdVideoCache.updateOfflineCacheFiles();
    }

    /**
     *下载离线vid
     */
    private void downloadFile(final ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] downloadFile");
        // Only the main thread is kept off the blocking work; callers already on a worker thread
        // run download inline.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            download(offlineVideoItemWrappers);
        } else {
            ThreadManager.getInstance().execTask(new Runnable() {
                @Override
                public void run() {
                    download(offlineVideoItemWrappers);
                }
            });
        }
    }

    /**
     * Synchronized on the instance, not the class, so it does not block selection. Two download
     * runs still cannot overlap.
     */
    private synchronized void download(ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] download");
        if (offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "response is null");
            return;
        }
        // Videos are fetched only on Wi-Fi; a later update call retries through downloadFile.
        if (!AdCoreSystemUtil.isWifiConnected()) {
            QAdLog.d(TAG, "[PreOffline] is not WifiConnected");
            return;
        }
        HashMap<String, AdInsideVideoItem> videoItemHashMap = new HashMap<String, AdInsideVideoItem>();
        ArrayList<String> vids = new ArrayList<String>();
        for (AdOfflineVideoItemWrapper offlineVideoItemWrapper : offlineVideoItemWrappers) {
            AdInsideVideoItem insideVideoItem = offlineVideoItemWrapper.adItem;
            // Only orders passing isOrderValid contribute a vid. Duplicate vids keep the first
            // item, which is the one whose md5 is used.
            if (QAdPrerollOfflineDataHelper.isOrderValid(insideVideoItem)) {
                String vid = insideVideoItem.videoItem.vid;
                if (!vids.contains(vid)) {
                    vids.add(vid);
                    videoItemHashMap.put(vid, insideVideoItem);
                }
            }
        }
        // Read once for the whole run so the URL lookup and every saved file use the same
        // definition.
        String defn = getDefnFromStorage();
        if (QADUtil.isEmpty(vids)) {
            QAdLog.d(TAG, "[PreOffline] download, vids is empty, return.");
            return;
        }

        // 对之前已经下载过的过滤一遍
        filterDownloadedItem(vids);
        // If every vid already has a cached file for the current definition, no URL lookup is
        // made.
        if (QADUtil.isEmpty(vids)) {
            QAdLog.d(TAG, "[PreOffline] download, after filterDownloadedItem, vids is empty, return.");
            return;
        }

        // All remaining vids are resolved in one lookup as a pipe-joined string. For example, vids
        // a and b become "a|b".
        String vidString = TextUtils.join("|", vids);
        ArrayList<QAdVidUrlInfo.Video> videos = getvMind(vidString, defn);
        if (QADUtil.isEmpty(videos)) {
            QAdLog.d(TAG, "[PreOffline] download, videos is empty, return.");
            return;
        }

        for (QAdVidUrlInfo.Video video : videos) {
            if (video != null) {
                String url = video.url;
                // The md5 comes from the order mapped to the vid the lookup returned. A vid that
                // is not in the map passes a null item to the helper.
                String md5 = QAdPrerollOfflineDataHelper.getMd5FromVideoItem(videoItemHashMap.get(video.vid));
                fetchFodder(video.vid, defn, url, md5);
            }
        }
    }

    /**
     * 把已经下载过的过滤掉
     */
    private void filterDownloadedItem(ArrayList<String> vids) {
        // Mutates the caller's list; removal goes through the iterator so the loop stays valid.
        if (QADUtil.isEmpty(vids)) {
            return;
        }

        Iterator<String> it = vids.iterator();
        while (it.hasNext()) {
            String vid = it.next();
            String defn = getDefnFromStorage();
            // A non-empty cached file name for this vid and definition counts as already
            // downloaded.
            String videoFileName = QAdVideoCache.getFileName(vid, defn);
            if (!TextUtils.isEmpty(videoFileName)) {
                it.remove();
            }
        }
    }

    /**
     * 根据vid获取播放地址等信息
     */
    private ArrayList<QAdVidUrlInfo.Video> getvMind(String vid, String defination) {
        // parseVideoInfo must run before getVideos, because the videos list is read from the
        // parsed result.
        QAdVidUrlInfo urlMaker = new QAdVidUrlInfo(vid, defination);
        urlMaker.parseVideoInfo();
        return urlMaker.getVideos();
    }

    /**
     * 下载离线视频
     */
    private void fetchFodder(final String vid, final String defn, String url, String md5) {
        // An empty URL or a null md5 or vid skips the file, and the other videos in the loop are
        // still fetched.
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w(TAG, "[PreOffline] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d(TAG, "[PreOffline] fetchFodder, vid =" + vid + ",url = " + url);
        // The target name comes from the same vid and definition that getFileName later checks in
        // filterDownloadedItem and isOfflineFileExist.
        String videoFileName = QAdVideoCache.getVideoFileName(vid, defn, true);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchFile(url, md5, videoFileName);
        // The listener only logs; success or failure changes no state here.
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFileSuccessed(File file, String s) {
                QAdLog.d(TAG, "[PreOffline] fetchFodder file success");
            }

            @Override
            public void onFetchFailed(int errCode, String msg, int httpCode, String result, String url) {
                QAdLog.d(TAG, "[PreOffline] fetchFodder fail, errorcode = " + errCode);
            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String s, String s1) {
                QAdLog.d(TAG, "[PreOffline] fetchFodder image success");

            }
        });

    }

    /**
     * The listener runs on a pool thread while the class lock is still held. It receives null when
     * there is no cache or no slot yields an order.
     */
    public void selectOfflineAdOrder(final OnQAdPrerollOrderSelectListener listener) {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrder");
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (QAdPrerollOfflineManager.class) {
                    AdInsideVideoResponse result = selectOfflineAdOrderInner();
                    if (listener != null) {
                        listener.onSelectSuccess(result);
                    }
                }
            }
        });
    }

    private AdInsideVideoResponse selectOfflineAdOrderInner() {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrderInner");
        // getOfflineCache never returns null, so this check never stops the flow; an empty cache
        // falls out later in selectValidVideoItems.
        AdInsideVideoResponse adResponse = getOfflineCache();
        if (adResponse == null) {
            return null;
        }
        // Each selection attempt that finds a cache restores the base refresh interval, undoing
        // any backoff even if nothing is selected.
        resetUpdateInternal();
        ArrayList<AdTempletItem> selectedItmes = selectValidVideoItems(adResponse);
        if (Utils.isEmpty(selectedItmes)) {
            return null;
        }
        // Replaces the item list on the freshly read copy, so the cached file still holds every
        // order.
        adResponse.videoAdItemList = selectedItmes;
        // Rounds advance only after a non-empty selection, so the next call rotates each slot to
        // its next order.
        updatePlayRound(adResponse);
        return adResponse;
    }

    /**
     * Builds a fresh response object and lets the cache manager fill it, so the result is non-null
     * and callers must inspect its fields.
     */
    private AdInsideVideoResponse getOfflineCache() {
        QAdLog.d(TAG, "[PreOffline] getOfflineCache, return AdInsideVideoResponse");
        FileCacheManager cacheManager = new FileCacheManager(sOfflineCacheStrategy);
        AdInsideVideoResponse adResponse = new AdInsideVideoResponse();
        cacheManager.getOfflineCache(CACHE_PATH, adResponse);
        return adResponse;
    }

    /**
     * Public entry that resets the refresh backoff on whichever SDK path flag 2 selects.
     */
    public void updateInternal() {
        if (AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            resetUpdateInternal();
        } else {
            SdkDependency.resetUpdateInternal();
        }
    }

    private void resetUpdateInternal() {
        QAdLog.d(TAG, "[PreOffline] resetUpdateInternal，" + " time =" + sOfflineCacheStrategy.getMaxCacheDuration());
        if (sOrderStorage != null) {
            // Stores the strategy's max cache duration, the same default shouldUpdate uses when
            // nothing is stored.
            sOrderStorage.put(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
        }
    }

    /**
     * Returns one template item per slot that yields an order, in slot order. It returns null when
     * extra info or index items are missing, and possibly an empty list when no slot yields an
     * order.
     */
    private ArrayList<AdTempletItem> selectValidVideoItems(AdInsideVideoResponse adResponse) {
        QAdLog.d(TAG, "[PreOffline] selectValidVideoItems");

        if (adResponse == null || adResponse.extraInfo == null) {
            QAdLog.d(TAG, "selectValidVideoItems fail: adResponse or extraInfo is null");
            QAdPrerollOfflineDp3Helper.reportWithoutOrder(null, 0, 0);
            return null;
        }

        ArrayList<AdTempletItem> finalSelected = new ArrayList<AdTempletItem>();
        // Must run before selection so a slot whose round is past its valid orders can fall back
        // to the empty order.
        saveEmptyItemWrapper(adResponse.videoAdItemList);
        ArrayList<AdOfflineVideoItemWrapper> allVideoItemWrappers =
                QAdPrerollOfflineDataHelper.convertResponse(adResponse.videoAdItemList);
        ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItems = adResponse.extraInfo.offlineIndexItemList;
        if (Utils.isEmpty(insideOfflineIndexItems)) {
            QAdPrerollOfflineDp3Helper.reportWithoutOrder(null, 0, 0);
            QAdLog.d(TAG, "[PreOffline] no insideOfflineIndexItems");
            return null;
        }
        // The loop index is the slot index used both for the stored play round and for reporting.
        for (int index = 0; index < insideOfflineIndexItems.size(); index++) {
            AdInsideOfflineIndexItem indexItem = insideOfflineIndexItems.get(index);
            AdTempletItem selectedItem =
                    selectSingleVideoItem(indexItem, allVideoItemWrappers, index,
                            insideOfflineIndexItems.size());
            if (selectedItem != null) {
                finalSelected.add(selectedItem);
            }
        }
        QAdLog.d(TAG, "[PreOffline] final sum = " + finalSelected.size());

        return finalSelected;
    }

    /**
     * 每个视频位的count各有不同，需要单独处理
     */

    private AdTempletItem selectSingleVideoItem(AdInsideOfflineIndexItem videoIndexItem,
                                                List<AdOfflineVideoItemWrapper> allValidAdVideoItemWrapper, int index,
                                                int totalIndex) {
        QAdLog.d(TAG, "[PreOffline] selectSingleVideoItem");
        // Filtering comes first, so the play round indexes only orders that passed filtering, not
        // the slot's full order list.
        List<AdOfflineVideoItemWrapper> filteredValidVideoItems =
                filterValidVideoItemWrapper(videoIndexItem, allValidAdVideoItemWrapper, index, totalIndex);
        return getRandomSingleOrderItem(filteredValidVideoItems, index, totalIndex);
    }

    /**
     * 过滤出在时间范围内的广告，以及数据都存在的
     */
    private List<AdOfflineVideoItemWrapper> filterValidVideoItemWrapper(AdInsideOfflineIndexItem videoIndexItem,
                                                                        List<AdOfflineVideoItemWrapper> allValidAdVideoItemWrapper, int index, int totalIndex) {
        QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper");
        // A null slot or order list yields null, and getRandomSingleOrderItem then returns null
        // for that slot.
        if (videoIndexItem == null || videoIndexItem.orderIndexItemList == null ||
                allValidAdVideoItemWrapper == null) {
            QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper fail ");
            return null;
        }
        ArrayList<AdInsideOrderIndexItem> indexItems = videoIndexItem.orderIndexItemList;

        List<AdOfflineVideoItemWrapper> validOrderIndexItems = new ArrayList<AdOfflineVideoItemWrapper>();

        // Output follows the slot's order-id sequence, which is the sequence the play round counts
        // through.
        for (AdInsideOrderIndexItem indexItem : indexItems) {
            for (AdOfflineVideoItemWrapper orderItem : allValidAdVideoItemWrapper) {
                if (indexItem.orderId != null && indexItem.orderId.equals(orderItem.orderId)) {
                    // viewType 4 为前贴片离线广告
                    if (orderItem.viewType == 4 && QAdPrerollOfflineDataHelper.isOrderTimeVaild(orderItem.adItem)) {
                        QAdLog.d(TAG, "[PreOffline] validOrderIndexItems，" + " orderId =" + orderItem.orderId);
                        validOrderIndexItems.add(orderItem);
                        break;
                    }
                    QAdLog.d(TAG, "[PreOffline] invalidOrderIndexItems: time invalid, index =" + index);
                    // A match that fails the check is reported, and scanning continues, so a later
                    // wrapper with the same order id can still qualify.
                    QAdPrerollOfflineDp3Helper.reportWithoutOrder(orderItem.adItem, index, totalIndex);
                }
            }
        }

        return validOrderIndexItems;
    }

    private AdTempletItem getRandomSingleOrderItem(List<AdOfflineVideoItemWrapper> validOrderIndexItems, int index,
                                                   int totalIndex) {
        // Read before the null check, so a stored round exists even for slots with no candidates.
        int playRound = getPlayRoundWithIndex(index);
        QAdLog.d(TAG, "[PreOffline] getRandomSingleOrderItem, playRound =" + playRound);
        if (validOrderIndexItems == null) {
            return null;
        }
        // Example: with round 1 and two valid orders, the second order is tried. With round 2 and
        // only two valid orders, the empty order is returned if one is remembered.
        if (playRound < validOrderIndexItems.size()) {
            AdOfflineVideoItemWrapper wrapper = validOrderIndexItems.get(playRound);
            if (wrapper != null) {
                // An order whose video file is not cached yields no item for this slot instead of
                // trying another order.
                if (isOfflineFileExist(wrapper.adItem)) {
                    QAdLog.d(TAG, "[PreOffline] final select: index = " + index + "," + "getRandomSingleOrderItem success, " +
                            "playRound = " + playRound + "," + "order = " + wrapper.orderId);
                    return wrapper.adTempletItem;
                }
                QAdLog.d(TAG, "[PreOffline] final select: index = " + index + " material not exist，" +
                        " orderId = " + wrapper.orderId);
                QAdPrerollOfflineDp3Helper.reportWithoutMaterial(wrapper.adItem, index, totalIndex);
            }
        } else {
            // Without a remembered empty order, the slot yields nothing.
            if (sAdInsideEmptyItemWrapper != null) {
                QAdLog.d(TAG, "[PreOffline] final select: get Empty Order");
                return sAdInsideEmptyItemWrapper.adTempletItem;
            }
        }
        return null;
    }

    private void saveEmptyItemWrapper(ArrayList<AdTempletItem> allAdTempletItems) {
        // Once set, later responses never replace the empty-order wrapper.
        if (sAdInsideEmptyItemWrapper != null) {
            return;
        }
        if (allAdTempletItems == null) {
            return;
        }
        for (AdTempletItem item : allAdTempletItems) {
            // viewType 3 为空单
            if (item == null || item.viewType != 3) {
                continue;
            }
            // The item payload is decoded as an empty-order structure to get the order id for the
            // wrapper.
            AdInsideEmptyItem adInsideEmptyItem = QADInsideDataHelper.bytesToJce(item.data, new AdInsideEmptyItem());
            if (adInsideEmptyItem != null && adInsideEmptyItem.orderItem != null) {
                sAdInsideEmptyItemWrapper =
                        new AdOfflineVideoItemWrapper(adInsideEmptyItem.orderItem.orderId, item.viewType, null, item);
            }
            // Stops at the first viewType 3 item even when decoding failed, so later empty items
            // are not tried in this call.
            return;
        }
    }

    private boolean isOfflineFileExist(AdInsideVideoItem adInsideVideoItem) {
        QAdLog.d(TAG, "[PreOffline] isOfflineFileExist");
        // A file counts as present when a cache file name exists for the vid under the current
        // stored definition, the same test filterDownloadedItem uses.
        if (adInsideVideoItem != null && adInsideVideoItem.videoItem != null) {
            String videoFileName = QAdVideoCache.getFileName(adInsideVideoItem.videoItem.vid,
                    getDefnFromStorage());
            return !TextUtils.isEmpty(videoFileName);
        }
        return false;
    }

    private int getPlayRoundWithIndex(int index) {
        QAdLog.d(TAG, "[PreOffline] getPlayRoundWithIndex");
        List<Integer> playRounds = getPlayRounds();
        // Utils.get is used as a bounds-tolerant lookup; a missing entry falls back to round 0.
        if (Utils.get(playRounds, index) != null) {
            return Utils.get(playRounds, index);
        }
        return 0;
    }

    /**
     * 从sp中获取播放轮次
     */
    private List<Integer> getPlayRounds() {
        // Reads sOrderStorage without a null check, unlike most other helpers here.
        String playRoundsString = sOrderStorage.get(PLAYROUNDS, "");
        List<Integer> playRounds = QAdPrerollOfflineDataHelper.convertFromString(playRoundsString);
        return playRounds;
    }

    private void updatePlayRound(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] updatePlayRound");

        if (response == null || sOrderStorage == null) {
            return;
        }
        ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItems =
                QAdPrerollOfflineDataHelper.getOfflineIndexItems(response);
        List<Integer> playRounds = getPlayRounds();

        if (playRounds == null || insideOfflineIndexItems == null) {
            return;
        }

        // Iterates stored rounds, not slots; slots beyond the stored list get no round.
        for (int index = 0; index < playRounds.size(); index++) {
            AdInsideOfflineIndexItem orderIndexItem = Utils.get(insideOfflineIndexItems, index);
            if (orderIndexItem == null || orderIndexItem.orderIndexItemList == null) {
                continue;
            }
            //获取每个广告位的订单数
            int orderItemListSize = orderIndexItem.orderIndexItemList.size();
            if (orderItemListSize > 0) {
                //轮次+1%广告位订单数
                int playRound = (playRounds.get(index) + 1) % orderItemListSize;
                QAdLog.d(TAG, "[PreOffline] updatePlayRound" + " index = " + index + "," + "playround before = " + playRounds.get(index) + "," + "playround after = " + playRound);
                // Slots with a null or empty order list keep their old value, so list positions
                // stay aligned with slots.
                playRounds.set(index, playRound);
            }
        }
        String playRoundString = QAdPrerollOfflineDataHelper.convertToString(playRounds);
        if (!TextUtils.isEmpty(playRoundString)) {
            // 保存
            sOrderStorage.put(PLAYROUNDS, playRoundString);
        }
    }

    /**
     * 从保存的本地文件中获取请求线上offline order的信息
     *
     * @return 清晰度defn
     */
    private String getDefnFromStorage() {
        // Used when nothing has been saved yet. If saved params carry a null definition, null is
        // returned instead.
        String defn = "fhd";
        if (sOrderStorage != null) {
            QAdPrerollOfflineRequestParams adPrerollOfflineRequestParams =
                    sOrderStorage.get(OFFLINE_REQUEST_PARAMS, QAdPrerollOfflineRequestParams.class);
            if (adPrerollOfflineRequestParams != null) {
                defn = adPrerollOfflineRequestParams.getDefn();
            }
        }
        return defn;
    }

    /**
     * 是否缓存视频
     */
    public boolean isCPDVideo(String vid) {
        // The old SDK path answers from its own cache.
        if (!AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            return SdkDependency.isCPDVideo(vid);
        }
        // Checks every cached order, whether or not it is still deliverable or its file exists.
        AdInsideVideoResponse adResponse = getOfflineCache();
        if (vid == null || adResponse == null || adResponse.videoAdItemList == null) {
            return false;
        }
        ArrayList<AdOfflineVideoItemWrapper> allValidAdVideoItemWrapper =
                QAdPrerollOfflineDataHelper.convertResponse(adResponse.videoAdItemList);
        if (allValidAdVideoItemWrapper == null) {
            return false;
        }
        // Matches by exact vid against the video id of each converted order.
        for (AdOfflineVideoItemWrapper itemWrapper : allValidAdVideoItemWrapper) {
            String cacheVID = QAdPrerollOfflineDataHelper.getVidFromVideoItem(itemWrapper.adItem);
            if (vid.equals(cacheVID)) {
                QAdLog.d(TAG, "[PreOffline] isCPDVideo, vid = " + vid);
                return true;
            }
        }
        return false;
    }

}
