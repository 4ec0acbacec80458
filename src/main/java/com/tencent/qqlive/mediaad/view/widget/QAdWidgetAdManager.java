/*
 * Keeps the widget's ad data built from one preload response and picks ads from it on demand.
 * handleAdResponse clears the earlier rotation, progress and order maps and builds rotMap lists of
 * order ids, each with a random start index in roundMap. It then decodes each templet item into an
 * image ad item keyed by order id, and starts a background download of every item's image into
 * adImageMap. selectAdItem rebuilds the same key from media id, media type, today's date and ad
 * type, returns the order at the stored progress and advances it round-robin. getAdImage then
 * reads the downloaded bitmap by image URL; that map is synchronized because the worker thread
 * writes it while callers read it.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAdDateInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderAbstract;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdIndex;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.utils.ThreadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Qad Widget广告数据管理器
 *
 */
public class QAdWidgetAdManager {

    private static final String TAG = "QAdWidgetAdManager";
    // 静态单例
    private static QAdWidgetAdManager instance;
    // 订单轮播信息（key=mediaid_mediatype_date_adtype, value=[order1, order2, ...]）
    private Map<String, List<String>> rotMap = new HashMap<>();
    // 订单轮播的循环进度（key=mediaid_mediatype_date_adtype, value=进度值）
    private Map<String, Integer> roundMap = new HashMap<>();
    // 订单数据（key=订单号， value=资源）
    private Map<String, AdInsideImageAdItem> orderMap = new HashMap<>();
    // 广告资源缓存（key=ordinx.url, value=图片资源）
    private Map<String, Bitmap> adImageMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    // 广告cost缓存（key=orderId, value=cost）
    private Map<String, Long> costMap = new HashMap<>();

    /**
     * Used only on the worker thread started by fetchFodder, where each image is downloaded
     * synchronously.
     */
    private QAdFileFetcher fetcher;

    /**
     * Private, so the single instance comes from getInstance.
     */
    private QAdWidgetAdManager() {
        // init
        this.fetcher = new QAdFileFetcher();
    }

    /**
     * Only creation is under the class lock; the maps other than adImageMap are read and written
     * without locking.
     */
    public static synchronized QAdWidgetAdManager getInstance() {
        if (instance == null) {
            instance = new QAdWidgetAdManager();
        }
        return instance;
    }

    /**
     * 处理请求回包数据
     * 1、生成订单轮播信息，用于轮播使用
     * 2、生成订单数据，用于优化
     * 3、拉取广告资源，用于展示
     */
    public void handleAdResponse(AdInsidePreloadAdResponse adResp) {
        // Both the index list and the templet list must be non-empty, or nothing is changed.
        ArrayList<AdInsidePreloadAdIndex> indexList = adResp.indexList;
        ArrayList<AdTempletItem> templetList = adResp.templetItemList;
        // Returning before resetData means an empty response keeps the rotation and order data
        // from the previous response.
        if (indexList == null || indexList.size() == 0 || templetList == null || templetList.size() == 0) {
            return;
        }
        resetData();
        // One Random instance serves every key in this response.
        Random random = new Random();
        // 1、生成订单轮播信息
        for (AdInsidePreloadAdIndex index : indexList) {
            if (index.dateInfoList == null || index.dateInfoList.size() == 0) {
                // 缺少dateInfo，跳过
                continue;
            }
            //TODO index.interval, index.type 当前暂时不支持，仅支持随机单一轮播
            for (AdInsideAdDateInfo dateInfo : index.dateInfoList) {
                if (dateInfo.orderAbstractList == null || dateInfo.orderAbstractList.size() == 0) {
                    // 缺少order, 跳过
                    continue;
                }
                //TODO dateInfo.beginDate, dateInfo.endDate 暂不做校验
                for (int i = 0; i < dateInfo.orderAbstractList.size(); i ++) {
                    // Several abstracts under one date with the same adType give the same key, so
                    // their order ids are appended to one list; for example two abstracts with 2
                    // and 3 ids give a 5-entry list.
                    AdInsideOrderAbstract adOrderAbst = dateInfo.orderAbstractList.get(i);
                    /**
                     * 解析生成key（key=mediaid_mediatype_date_adtype）
                     * mediaid: vid/pid/cid
                     * mediatype: v/p/c
                     * date: yyyy-MM-dd
                     * adtype: 12
                     */
                    String key = createRotMapKey(index.mediaId, index.mediaType, dateInfo.dateKey, adOrderAbst.adType);
                    // 生成订单信息
                    List<String> orderIds = rotMap.get(key);
                    // The list is created on first use of a key and filled by all later abstracts
                    // and dateInfos that map to it.
                    if (orderIds == null) {
                        orderIds = new ArrayList<>();
                        rotMap.put(key, orderIds);
                    }
                    // An abstract without index items still registers its key, so the list can
                    // stay empty; selectAdItem then returns null for it.
                    if (adOrderAbst.orderIndexItemList != null) {
                        for (AdInsideOrderIndexItem orderIndexItem : adOrderAbst.orderIndexItemList) {
                            orderIds.add(orderIndexItem.orderId);
                        }
                    }
                    // 生成轮播进度
                    if (i == dateInfo.orderAbstractList.size() - 1) {
                        // Zero or one id keeps the start index at 0.
                        int round = 0;
                        // 当前策略默认只支持随机投放，因此取order列表的随机位置值
                        if (orderIds.size() > 1) {
                            round = random.nextInt(orderIds.size());
                        }
                        // 记录进度值，default round=0
                        roundMap.put(key, round);
                    }
                }
            }
        }
        // 2、生成订单数据
        for (AdTempletItem templetItem : templetList) {
            // Templets that don't decode or carry no orderItem are skipped; a repeated order id
            // keeps the item decoded last.
            AdInsideImageAdItem adItem = convertAdItem(templetItem);
            if (adItem != null && adItem.orderItem != null) {
                // The order id is turned into a String so it matches the string ids stored in
                // rotMap.
                orderMap.put(String.valueOf(adItem.orderItem.orderId), adItem);
            }
        }
        // 3、拉取广告资源
        fetchFodder();
    }

    /**
     * Decodes the templet's raw bytes into a new AdInsideImageAdItem; the caller checks the result
     * for null.
     */
    private AdInsideImageAdItem convertAdItem(AdTempletItem templetItem) {
        return Utils.bytesToJce(templetItem.data, new AdInsideImageAdItem());
    }

    /**
     * 生成轮播key
     * str.format="mediaid_mediatype_date_adtype"
     * @param mediaId pid
     * @param mediaType p
     * @param date yyyy-MM-dd
     * @param adType 12
     * @return mediaid_mediatype_date_adtype
     */
    private String createRotMapKey(String mediaId, String mediaType, String date, int adType) {
        // Plain concatenation, so a null part shows up as "null" in the key; for example "m1",
        // "p", "D", 12 gives "m1_p_D_12". The date comes from dateKey when storing and from
        // today's yyyy-MM-dd when reading, so both must use that format to match.
        try {
            return mediaId + "_" + mediaType + "_" + date + "_" + adType;
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 拉取广告资源（1~N个）
     */
    private void fetchFodder() {
        QAdLog.i(TAG, "fetchFodder");
        // The worker reads this local list, not orderMap.
        final ArrayList<Pair<String, String>> urls = new ArrayList<>();
        for (AdInsideImageAdItem item : orderMap.values()) {
            // One item without image info stops the whole fetch, and the URLs already gathered are
            // dropped too.
            if (item == null || item.imageInfo == null) {
                // 存在缺少图片信息的订单时，不拉取资源
                return;
            } else {
                // The md5 travels with the URL and is passed to the fetcher for that image.
                urls.add(new Pair<>(item.imageInfo.url, item.imageInfo.md5));
            }
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (Pair<String, String> it : urls) {
                    QAdLog.i(TAG, "fetch image=" + it.first + ", md5=" + it.second);
                    // Blocks the worker thread; the result is stored under its URL even if it is
                    // null, and getAdImage returns null for that case too.
                    Bitmap bitmap = fetcher.fetchImgSync(it.first, it.second);
                    // 保存图片资源
                    adImageMap.put(it.first, bitmap);
                }
            }
        };
        // Runs on a background thread, so handleAdResponse returns before any image is stored.
        ThreadManager.getInstance().execTask(task);
    }

    /**
     * 选择一条广告资源
     * @param mediaId pid
     * @param mediaType p
     * @param adType 12
     * @return AdInsideImageAdItem
     */
    public AdInsideImageAdItem selectAdItem(String mediaId, String mediaType, int adType) {
        if (TextUtils.isEmpty(mediaId)) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty mediaId");
            return null;
        }
        // 获取当天日期
        String today = "";
        // The date uses the device's default time zone; if formatting fails, today stays empty and
        // the key will not match any stored key.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            today = formatter.format(new Date());
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        String key = createRotMapKey(mediaId, mediaType, today, adType);
        // 查找轮播列表
        List<String> orderIds = rotMap.get(key);
        // A missing or empty list returns null without touching the progress.
        if (orderIds == null || orderIds.size() == 0) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty rots");
            return null;
        }
        // 获取当前轮播进度
        Integer round = roundMap.get(key);
        // This random start applies only when a rotation list has no stored progress.
        if (round == null) {
            // rotMap存在时，roundMap一定存在，如果读取孤异常，使用随机生成的默认round
            round = 0;
            // 仅支持随机投放
            if (orderIds.size() > 1) {
                Random random = new Random();
                round = random.nextInt(orderIds.size());
            }
        }
        // 边界检查（default 0）
        if (round >= orderIds.size()) {
            round = 0;
        }
        // 根据轮播进度获取当前orderId
        String orderId = orderIds.get(round);
        // 生成下一轮进度
        round += 1;
        // 边界检查
        if (round >= orderIds.size()) {
            round = 0;
        }
        // 更新进度值
        roundMap.put(key, round);
        // 针对空单做特殊处理
        if (isEmptyItem(orderId)) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + round + ", total=" + orderIds.size() + ") return null: 90 oid");
            return null;
        }

        // An id in the rotation with no decoded templet returns null; the round in the logs is the
        // next progress, not the index that was served.
        AdInsideImageAdItem adItem = orderMap.get(orderId);
        if (adItem == null) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + round + ", total=" + orderIds.size() + ") return null: not found oid=" + orderId);
            return null;
        }
        QAdLog.i(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + round + ", total=" + orderIds.size() + ") return oid=" + orderId);
        return adItem;
    }

    private boolean isEmptyItem(String orderId) {
        // Null or empty ids and the fixed ids "90" and "1" are all treated as no-ad entries.
        return TextUtils.isEmpty(orderId) || "90".equals(orderId) || "1".equals(orderId);
    }

    /**
     * 通过imageinfo获取广告资源
     * @param imageItem AdInsideImageAdItem
     * @return Bitmap
     */
    public Bitmap getAdImage(AdInsideImageAdItem imageItem) {
        // Returns null until the worker has stored the URL, and also when the fetch was skipped.
        if (imageItem != null && imageItem.imageInfo != null) {
            return adImageMap.get(imageItem.imageInfo.url);
        } else {
            return null;
        }
    }

    /**
     * 重置，用于每次新请求回包后，重新缓存订单合轮播等信息
     */
    private void resetData() {
        // adImageMap and costMap are not cleared, so bitmaps from earlier responses stay cached.
        rotMap.clear();
        roundMap.clear();
        orderMap.clear();
    }
}
