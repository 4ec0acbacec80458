/*
 * Decodes in-video ad responses from Jce bytes and answers null-tolerant questions about the
 * decoded ads, their orders and the ad request. convertResponse walks a template list and sends
 * each viewType 4 payload through bytesToJce and buildVideoItemWrapper, and each viewType 3
 * payload into an empty-item wrapper, keeping each item's position. Most other methods read fields
 * of AdInsideVideoItem, AdOrderItem or AdInsideVideoRequest, sum durations over wrapper lists, or
 * build click-report and core-action objects from one ad. The class holds no instance state;
 * watched vids and pids are kept in the PreVideoWatchedStorage singleton under the "VID" and "PID"
 * keys, and read back through the same keys.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoTitle;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QADInsideDataHelper {
    /**
     * Download type value given to the sample download item built by fakeConvertResponse.
     */
    private static final int DIRCT_DOWNLOAD_AD = 2;
    private static final String TAG = "QADInsideDataHelper";
    // 是否使用本地模拟数据, 需保持为false
    public static final boolean USE_LOCAL_FAKE_DATA = false;


    /**
     * Decodes data into the struct it is given and returns that same instance, so the caller's new
     * object is filled in place. Only a null data or null t gives null. In release builds a
     * decoding exception is logged and t is still returned with whatever fields were read before
     * the failure, so callers that only test for null will treat a bad payload as a decoded item.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] data, T t) {
        if (data == null || t == null) {
            return null;
        }
        try {
            JceInputStream jceInputStream = new JceInputStream(data);
            // String fields in the payload are read as UTF-8.
            jceInputStream.setServerEncoding("UTF-8");
            t.readFrom(jceInputStream);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
            // In debug builds the exception is rethrown, so a malformed payload fails at once
            // instead of yielding a partly filled struct.
            if (QADUtilsConfig.isDebug()) {
                throw e;
            }
        }
        return t;
    }

    /**
     * 解析AdTempletItem list, 从viewType为4的项中获取视频广告, viewType为3的项中获取组内间隔广告
     * 对视频广告完成本地逻辑判断,是否缓存在AdVideoItemWrapper中
     */
    public static void convertResponse(ArrayList<AdTempletItem> templetItems,
                                       List<AdVideoItemWrapper> videoItemWrappers,
                                       List<AdInsideEmptyItemWrapper> emptyItemWrappers,
                                       String definition, boolean preloadEnable) {
        // A null templetItems or videoItemWrappers makes the call a no-op. A null
        // emptyItemWrappers only means viewType 3 items are skipped, because that branch tests it
        // before decoding.
        if (templetItems == null || videoItemWrappers == null) {
            return;
        }
        // The loop index i is the item's position in the full template list, counting null and
        // skipped entries, and it becomes originalIndex. For example, items [null, viewType 3,
        // viewType 4] give an empty-item wrapper with originalIndex 1 and a video wrapper with
        // originalIndex 2.
        for (int i = 0; i < templetItems.size(); ++i) {
            AdTempletItem item = templetItems.get(i);
            if (item == null) {
                continue;
            }
            // Items whose viewType is neither 4 nor 3 are ignored.
            if (item.viewType == 4) {
                // The result is null only when item.data is null, because bytesToJce otherwise
                // returns the fresh struct it was given.
                AdInsideVideoItem insideVideoItem = bytesToJce(item.data, new AdInsideVideoItem());
                if (insideVideoItem != null) {
                    // The definition and preload flag passed in here decide the cache file name
                    // looked up for this ad's vid.
                    videoItemWrappers.add(buildVideoItemWrapper(insideVideoItem, definition, i, preloadEnable));
                }
            } else if (emptyItemWrappers != null && item.viewType == 3) {
                AdInsideEmptyItem emptyItem = bytesToJce(item.data, new AdInsideEmptyItem());
                if (emptyItem != null) {
                    AdInsideEmptyItemWrapper wrapper = new AdInsideEmptyItemWrapper();
                    wrapper.originalIndex = i;
                    wrapper.insideEmptyItem = emptyItem;
                    emptyItemWrappers.add(wrapper);
                }
            }
        }
    }

    /**
     * Builds one hard-coded AdInsideVideoItem with a download action, a poster with title texts, a
     * link card and a rich media item, and then appends it to videoItemWrappers. It uses the
     * single-argument wrapper constructor, so unlike buildVideoItemWrapper it sets no definition,
     * originalIndex, isCache or cachePath.
     */
    private static void fakeConvertResponse(List<AdVideoItemWrapper> videoItemWrappers) {
        AdInsideVideoItem adItem = new AdInsideVideoItem();
        adItem.orderItem = new AdOrderItem();
        adItem.orderItem.orderId = "4398294";
        adItem.orderItem.adType = 1;
        adItem.orderItem.adAction = new AdAction();
        adItem.orderItem.adAction.actionType = 1;
        adItem.orderItem.adAction.actionItem = new AdActionItem();
        AdDownloadItem downloadItem = new AdDownloadItem();
        downloadItem.downloadType = DIRCT_DOWNLOAD_AD;
        downloadItem.appName = "wechat";
        downloadItem.packageName = "com.tencent.mm";
        downloadItem.appIconUrl = "https://avatar.example/icon/sample.jpg";
        // 省略remiderUrl和clickReportUrl
        downloadItem.urlItem = new AdUrlItem("http://download.example" +
                "/16891/9D60CB1BA20E6EC8AD30483F223CA197" +
                ".apk?fsname=com%2Etencent%2Empay%5F2%2E2%2E1%5F1.apk");
        adItem.orderItem.adAction.actionItem.adDownload = downloadItem;
        adItem.videoItem = new AdVideoItem();
        adItem.videoItem.duration = 15;
        adItem.videoItem.url = "http://media" +
                ".example/qqlive/201808/BRDS_20180829163449499.mp4";
        adItem.videoItem.height = 360;
        adItem.videoItem.width = 640;
        adItem.videoItem.md5 = "2e3918351279e35f8eede11b74cea3ec";
        adItem.videoItem.vid = "d02008dxnxo";
        adItem.videoPoster = new AdInsideVideoPoster();
        adItem.videoPoster.titleInfo = new AdInsideVideoTitle();
        adItem.videoPoster.titleInfo.dspName = "DSPNAME-SAMPLE";
        adItem.videoPoster.titleInfo.fullTitle = "轻触视频，了解更多";
        adItem.videoPoster.titleInfo.fullUnInstallTitle = "轻触视频，下载应用";
        adItem.videoPoster.titleInfo.shortTitle = "打开应用";
        adItem.videoPoster.titleInfo.shortUnInstallTitle = "下载应用";
        adItem.videoPoster.skipAdtitle = "你可在__second__秒后关闭广告";
        adItem.videoPoster.skipAdSubtitle = "关闭广告";
        adItem.videoPoster.skipAdDuration = 5;
        adItem.videoPoster.enableScreenClick = true;
        adItem.videoPoster.actionButtonType = 2;
        adItem.adSubType = 0;

        // 链接到第三方（AdLinkInfo）
        AdLinkInfo adLinkInfo = new AdLinkInfo();
        adLinkInfo.imageUrl = "https://avatar.example/icon/sample.jpg";
        adLinkInfo.isValid = true;
        adLinkInfo.startCount = 4.5f;
        adLinkInfo.title = "联动广告位";
        adLinkInfo.subTitle = "广告∙教育∙";
        adLinkInfo.buttonTitle = "[下载]";

        // The link card is attached to the ad only after all of its fields are set.
        adItem.linkInfo = adLinkInfo;
        // 富媒体链接
        AdRichMediaItem adRichMediaItem = new AdRichMediaItem();
        adRichMediaItem.isValid = true;
        adRichMediaItem.zipFailedSkipAd = true;
        adRichMediaItem.richMediaUrl = "http://res.example/qqlive/res/WxRedEnvelopeH5_v1.0Beta01/index.html";
        adRichMediaItem.richMediaParams = "oid=80000036&loc=LV_1001_YDLDVi_LD&orderfile=http%3A%2F%2Fmedia.example%2Fqqlive%2F&vid=&get_type=1&c_type=0&button_name=Come+On!&vparams=%7B%22spec_report%22%3A%22Y%22%7D&richdata=%7B%22loc%22%3A%22LV_1001_YDLDVi_LD%22%2C%22oid%22%3A%2280000036%22%2C%22orderfile%22%3A%22http%3A%2F%2Fmedia.example%2Fqqlive%2F%22%2C%22plugins%22%3A%7B%22click_text_desc%22%3A%22%22%2C%22fullscreen_click%22%3A%22N%22%2C%22greetingType%22%3A%22%22%2C%22open_app%22%3A%7B%22enable%22%3A0%7D%2C%22open_mini_program%22%3A%7B%22enable%22%3A0%7D%2C%22plugType%22%3A%22interactive%22%2C%22randomShow%22%3A%22N%22%2C%22redEnvelopeType%22%3A%22RealTime%22%2C%22res%22%3A%5B%7B%22content%22%3A%22http%3A%2F%2Fres.example%2Fpretest%2Fqqlive%2F201810%2Fd076a80ef407ab0e55904e85cb25eab5.png%22%2C%22link%22%3A%22https%3A%2F%2Fitunes.apple.com%2Fcn%2Fapp%2Ftan-ke-di-guo-quan-min-tan%2Fid1012368051%3Fmt%3D8%26ign-mpt%3Duo%253D4%22%2C%22sameLink%22%3A%22N%22%7D%5D%2C%22richMediaUrl%22%3A%22http%3A%2F%2Fres.example%2Fqqlive%2Fres%2FWxRedEnvelopeH5_v1.0Beta01%2Findex.html%22%2C%22safeInterface%22%3A%22N%22%2C%22share_landing_page%22%3A%7B%22abstract%22%3A%22%22%2C%22is_custom%22%3A%22N%22%2C%22logo%22%3A%22%22%2C%22title%22%3A%22%22%2C%22url%22%3A%22%22%7D%2C%22showType%22%3A%22redEnvelope%22%2C%22switchTime%22%3A5000%2C%22trueview%22%3A%22N%22%2C%22videoHeight%22%3A428%2C%22videoWidth%22%3A761%7D%2C%22vid%22%3A%22%22%7D";
        adItem.richMediaItem = adRichMediaItem;

        // The wrapper is built only after the whole item tree is filled, so it sees the complete
        // sample item.
        AdVideoItemWrapper itemWrapper = new AdVideoItemWrapper(adItem);
        videoItemWrappers.add(itemWrapper);
    }

    /**
     * Wraps one decoded ad and decides whether its video comes from the local cache. A cache hit
     * needs both QAdInsideConfigHelper.isVideoCacheAllowed() and a non-empty name from
     * QAdVideoCache.getCacheFileName for this vid, definition and preload flag. When videoItem is
     * null, isCache and cachePath keep the wrapper's defaults, and only definition and
     * originalIndex are set.
     */
    private static AdVideoItemWrapper buildVideoItemWrapper(AdInsideVideoItem adVideoItem,
                                                            String definition, int originalIndex, boolean preloadEnable) {
        if (adVideoItem == null) {
            return null;
        }
        AdVideoItemWrapper adItemWrapper = new AdVideoItemWrapper(adVideoItem);
        adItemWrapper.definition = definition;
        adItemWrapper.originalIndex = originalIndex;

        if (adVideoItem.videoItem != null) {
            String cacheName = QAdVideoCache.getCacheFileName(adVideoItem.videoItem.vid, definition, preloadEnable);
            // Both conditions must hold. If caching is disabled, even an existing cache name is
            // ignored and isCache is false.
            boolean isCache = QAdInsideConfigHelper.isVideoCacheAllowed() && !TextUtils.isEmpty(cacheName);
            QAdLog.d(TAG, "vid = " + adVideoItem.videoItem.vid + "isCache = " + isCache);
            adItemWrapper.isCache = isCache;
            if (isCache) {
                // This changes the decoded item that was handed to the wrapper constructor, so
                // from here on its url names the cache file instead of the value from the
                // response.
                adVideoItem.videoItem.url = cacheName;
            }
            // On a hit, cachePath equals the url just written. On a miss, it is the name returned
            // by getVideoFileName for the same vid, definition and preload flag.
            adItemWrapper.cachePath = isCache ? cacheName : QAdVideoCache.getVideoFileName(adVideoItem
                    .videoItem.vid, definition, preloadEnable);
        }

        return adItemWrapper;
    }

    // 获取当前广告视频的清晰度
    public static String getDefinition(AdInsideVideoRequest request) {
        // Returns "" when the request or its adVideoInfo is missing. Otherwise it returns defn
        // unchanged.
        if (request == null || request.adVideoInfo == null) {
            return "";
        }
        return request.adVideoInfo.defn;
    }

    /**
     * 校验当前的广告是否是下载类广告
     */
    public static boolean isDownloadAd(AdOrderItem orderItem) {
        // Without an action item there is nothing to download or open, so the result is false
        // whatever actionType is.
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionItem == null) {
            return false;
        }
        // For actionType 1, either a non-empty download url or a non-empty package name is enough.
        // For example, a download item with an empty url but packageName set still returns true.
        if (orderItem.adAction.actionType == 1) {
            // 同时获取各种下载信息，主要校验null值
            AdDownloadItem downloadItem = orderItem.adAction.actionItem.adDownload;
            return (downloadItem != null && downloadItem.urlItem != null
                    && !TextUtils.isEmpty(downloadItem.urlItem.url)) ||
                    (downloadItem != null && !TextUtils.isEmpty(downloadItem.packageName));
        } else if (orderItem.adAction.actionType == 2) {
            AdOpenAppItem openAppItem = orderItem.adAction.actionItem.adOpenApp;
            return openAppItem != null && openAppItem.packageAction != null
                    && !TextUtils.isEmpty(openAppItem.packageAction.url) && !TextUtils.isEmpty(openAppItem
                    .packageName);
        }
        return false;
    }

    // 广告来源类型: actionType为2或4时返回3, 否则返回1
    public static int getFromId(AdInsideVideoItem adVideoItem) {
        // 先过滤掉action为空的情况
        int fromId = 1;
        // The guard returns before actionType is read. An ad with actionType 2 or 4 but a null
        // actionItem therefore still gives 1.
        if (adVideoItem == null || adVideoItem.orderItem == null || adVideoItem.orderItem.adAction == null
                || adVideoItem.orderItem.adAction.actionItem == null) {
            return fromId;
        }
        return (adVideoItem.orderItem.adAction.actionType == 2 || adVideoItem
                .orderItem.adAction.actionType == 4) ? 3 : 1;
    }

    /**
     * True only for actionType 102 with a mini-program item whose urlItem url and appName are both
     * non-empty. Any missing link in that chain gives false.
     */
    public static boolean isMiniProgram(AdOrderItem orderItem) {
        return orderItem != null && orderItem.adAction != null && orderItem.adAction.actionType == 102
                && orderItem.adAction.actionItem != null && orderItem.adAction
                .actionItem.adOpenMiniProgram != null && orderItem.adAction.actionItem.adOpenMiniProgram
                .urlItem != null && !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenMiniProgram.urlItem.url) &&
                !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenMiniProgram.appName);
    }


    /**
     * Returns the action item's adDownload whatever actionType is, so a non-null result does not
     * by itself show that the ad is a download ad; isDownloadAd makes that check.
     */
    public static AdDownloadItem getDownloadItem(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null || adInsideVideoItem.orderItem == null || adInsideVideoItem.orderItem.adAction ==
                null || adInsideVideoItem.orderItem.adAction.actionItem == null) {
            return null;
        }
        return adInsideVideoItem.orderItem.adAction.actionItem.adDownload;
    }

    // 广告是否全屏可点击
    public static boolean isFullScreenClickable(AdInsideVideoItem item) {
        // A missing poster counts as not clickable.
        return item != null && item.videoPoster != null && item.videoPoster.enableScreenClick;
    }

    // 根据index， 前面广告的duration
    public static int getPrevAdDuration(List<AdVideoItemWrapper> adItemWrappers, int insertPosition) {
        int adDuration = 0;
        if (adItemWrappers != null) {
            for (int i = 0; i < insertPosition && i < adItemWrappers.size(); ++i) {
                AdVideoItemWrapper itemWrapper = adItemWrappers.get(i);
                if (itemWrapper != null && itemWrapper.adItem != null) {
                    AdVideoItem videoItem = itemWrapper.adItem.videoItem;
                    adDuration += videoItem != null ? videoItem.duration : 0;
                }
            }
        }
        return adDuration;
    }

    // 获取广告子类型
    private static int getAdSubType(AdInsideVideoItem adVideoItem) {
        // A null item reads as subtype 0.
        int adSubType = 0;
        if (adVideoItem != null) {
            adSubType = adVideoItem.adSubType;
        }
        return adSubType;
    }

    // 广告子类型是否为1
    public static boolean isWarnerVideo(AdInsideVideoItem adVideoItem) {
        // A null item falls back to subtype 0 through getAdSubType, so it never counts as subtype
        // 1.
        int adSubType = getAdSubType(adVideoItem);
        return adSubType == 1;
    }

    /**
     * 当前账号是否为VIP
     */
    public static boolean isVip(AdInsideVideoRequest request) {
        // adVipState 2 is enough on its own. adVipState 3 counts only when both adOfflineInfo and
        // adPageInfo are present and adPlayMode is 3, offlineVideoType is 3 and requestAdType is
        // 1. Every other state, or a null request, gives false.
        return request != null && (request.adVipState == 2 ||
                /**本地缓存视频不可以拉取插封外广告*/
                (request.adVipState == 3 && request.adOfflineInfo != null && request.adPageInfo != null &&
                        request.adPageInfo.adPlayMode == 3 &&
                        request.adOfflineInfo.offlineVideoType == 3 &&
                        request.requestAdType == 1));
    }

    // 是否为TrueView可跳过视频
    public static boolean isTrueView(AdInsideVideoItem adVideoItem) {
        // Subtype 4 qualifies by itself. Subtype 0 qualifies only with a poster whose
        // skipAdDuration is positive, such as 5. No other subtype qualifies.
        return (adVideoItem != null && adVideoItem.adSubType == 0 && adVideoItem.videoPoster != null &&
                adVideoItem.videoPoster.skipAdDuration > 0)
                || (adVideoItem != null && adVideoItem.adSubType == 4);
    }

    /**
     * Returns "" for a null item or a missing extraReportItem; otherwise it returns adid
     * unchanged.
     */
    private static String getAdId(AdInsideVideoItem adVideoItem) {
        if (adVideoItem == null) {
            return "";
        }

        return adVideoItem.extraReportItem != null ? adVideoItem.extraReportItem.adid : "";
    }

    /**
     * Returns "" for a null item or a missing videoItem; otherwise it returns vid unchanged.
     */
    private static String getAdVid(AdInsideVideoItem adVideoItem) {
        if (adVideoItem == null) {
            return "";
        }
        return adVideoItem.videoItem != null ? adVideoItem.videoItem.vid : "";
    }

    /**
     * Returns "" when Utils.get finds no wrapper at index. Otherwise it returns the ad id of that
     * wrapper's adItem through the private overload, which also gives "" for a null item or report
     * item.
     */
    public static String getAdId(List<AdVideoItemWrapper> adItemWrappers, int index) {
        AdVideoItemWrapper itemWrapper = Utils.get(adItemWrappers, index);
        if (itemWrapper == null) {
            return "";
        }
        return getAdId(adItemWrappers.get(index).adItem);
    }

    /**
     * Same lookup as getAdId, but it reads the video's vid through the private getAdVid overload.
     */
    public static String getAdVid(List<AdVideoItemWrapper> adItemWrappers, int index) {
        AdVideoItemWrapper itemWrapper = Utils.get(adItemWrappers, index);
        if (itemWrapper == null) {
            return "";
        }
        return getAdVid(adItemWrappers.get(index).adItem);
    }

    /**
     * Returns null only when adItem is null; a null orderItem is passed on to
     * createClickReportInfo unchanged.
     */
    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdInsideVideoItem adItem,
                                                                  String requestId,
                                                                  QAdStandardClickReportInfo.ClickExtraInfo
                                                                          clickExtraInfo,
                                                                  boolean playClip,
                                                                  int orderId,
                                                                  Map<String, String>
                                                                          resultMap) {
        if (adItem == null) {
            return null;
        }
        // A clip play click reports button type 1; any other play click reports 2.
        int buttonType = playClip ? 1 : 2;
        // The request id is run through encryDataWithRequestId before it goes into the report.
        String decryptReqId = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        return QAdStandardClickReportInfo.createClickReportInfo(adItem.orderItem, orderId, buttonType,
                clickExtraInfo, decryptReqId, resultMap);
    }

    /**
     * 创建 QADCoreActionInfo
     */
    public static QADCoreActionInfo makeCoreAction(AdInsideVideoItem adItem, String requestId, AdAction actionType,
                                                   int from, int btnType) {
        // A new QADCoreActionInfo is always returned. It is filled only when the item has an order
        // with an action; otherwise every field keeps its default.
        QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
        if (adItem != null && adItem.orderItem != null && adItem.orderItem.adAction != null) {
            // 未指定action时使用订单的action
            if (actionType == null) {
                actionType = adItem.orderItem.adAction;
            }
            // From here the chosen action supplies the action item, action type, parse flag and
            // effect report. Ad type, order id, share item and report ids always come from adItem,
            // even when a different action was passed in.
            coreActionInfo.adActionItem = actionType.actionItem;
            coreActionInfo.eAdActionType = actionType.actionType;
            coreActionInfo.adShareItem = adItem.shareItem;
            coreActionInfo.adType = adItem.orderItem.adType;
            coreActionInfo.oid = adItem.orderItem.orderId;
            coreActionInfo.requestId = requestId;
            // Parsing is needed only when the action item exists and its parseType is 1.
            coreActionInfo.isNeedParse = actionType.actionItem != null && actionType.actionItem.parseType == 1;
            // effectReport stays null when the action has no actionReport.
            coreActionInfo.effectReport = actionType.actionReport != null ?
                    actionType.actionReport.effectReport : null;
            coreActionInfo.from = from;
            coreActionInfo.useOpenFailedAction = true;
            // The dialog flag is false only when parsing is needed and the button is special. For
            // example, parseType 1 with from 5 gives isNeedParse true and the flag false, while
            // parseType 0 gives the flag true for any button.
            coreActionInfo.isNeedShowDialogWhenNeedParse = !coreActionInfo.isNeedParse
                    || !isSpecialButton(from, btnType);
            if (adItem.extraReportItem != null) {
                coreActionInfo.adid = adItem.extraReportItem.adid;
                coreActionInfo.soid = adItem.extraReportItem.soid;
            }
            // The order's experiment map is assigned by reference, and it is left at its default
            // when the order has none.
            if (adItem.orderItem.adExperiment != null) {
                coreActionInfo.adExperimentMap = adItem.orderItem.adExperiment;
            }
        }
        return coreActionInfo;
    }

    /**
     * Special means a from value of 5, or a button type that isActionButton accepts (1025, 1026 or
     * 1021).
     */
    private static boolean isSpecialButton(int from, int btnType) {
        return from
                == 5 || isActionButton(btnType);
    }

    /**
     * True only for instances of the open-app or download action handler types, including their
     * subclasses. A null handler or any other handler gives false.
     */
    public static boolean isDownloadable(QAdActionHandler handler) {
        return handler instanceof QAdOpenAppActionHandler || handler instanceof QADDownloadActionHandler;
    }


    /**
     * Picks the installed-app check by actionType and returns false for a null order, a missing
     * action, missing item pieces or any unlisted type.
     */
    public static boolean isAppInstalled(Context context, AdOrderItem orderItem) {
        if (orderItem == null || orderItem.adAction == null) {
            return false;
        }
        AdAction adAction = orderItem.adAction;
        switch (adAction.actionType) {
            // Types 100 and 102 use the flavor handler's installed check and ignore the order's
            // package data.
            case 100:
            case 102:
                return ProductFlavorHandler.isWeixinInstalled();
            // Type 4 checks the open-app package name together with its packageAction url.
            case 4:
                return adAction.actionItem != null
                        && adAction.actionItem.adOpenApp != null
                        && adAction.actionItem.adOpenApp.packageAction != null
                        && com.tencent.qqlive.qadutils.Utils.isAppInstall(context,
                        adAction.actionItem.adOpenApp.packageName, adAction.actionItem.adOpenApp.packageAction.url);
            // Type 2 needs a non-empty open-app package name and passes -1 as the version
            // argument.
            case 2:
                return adAction.actionItem != null && adAction.actionItem.adOpenApp != null &&
                        !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)
                        && com.tencent.qqlive.qadutils.Utils.isAppInstalled(context,
                        adAction.actionItem.adOpenApp.packageName, -1);
            // Type 3 checks a fixed package name and does not look at the action item.
            case 3:
                return com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, "com.jingdong.app.mall", -1);
            // Type 1 checks the download package name against the download item's versionCode.
            case 1:
                return adAction.actionItem != null && adAction.actionItem.adDownload != null &&
                        !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName) &&
                        com.tencent.qqlive.qadutils.Utils.isAppInstalled(context,
                                adAction.actionItem.adDownload.packageName,
                                adAction.actionItem.adDownload.versionCode);
            default:
                return false;
        }
    }

    /**
     * Returns "" when there is no wrapper at index, or when its item or order is missing.
     */
    public static String getOrderId(List<AdVideoItemWrapper> videoItemWrappers, int index) {
        AdVideoItemWrapper itemWrapper = Utils.get(videoItemWrappers, index);
        return itemWrapper != null && itemWrapper.adItem != null && itemWrapper.adItem.orderItem != null ?
                itemWrapper.adItem.orderItem.orderId : "";
    }

    /**
     * Returns "" when the item or its order is missing.
     */
    public static String getOrderId(AdInsideVideoItem adVideoItem) {
        return adVideoItem != null && adVideoItem.orderItem != null ? adVideoItem.orderItem.orderId : "";
    }

    /**
     * adType is turned into its decimal string, so 5 becomes "5". Any missing link on the path
     * gives "".
     */
    public static String getOrderAdType(List<AdVideoItemWrapper> videoItemWrappers, int index) {
        AdVideoItemWrapper itemWrapper = Utils.get(videoItemWrappers, index);
        return itemWrapper != null && itemWrapper.adItem != null && itemWrapper.adItem.orderItem != null ?
                String.valueOf(itemWrapper.adItem.orderItem.adType) : "";
    }

    /**
     * A null soid also maps to "", so the result is never null.
     */
    public static String getSOrderId(List<AdVideoItemWrapper> videoItemWrappers, int index) {
        AdVideoItemWrapper itemWrapper = Utils.get(videoItemWrappers, index);
        return itemWrapper != null && itemWrapper.adItem != null && itemWrapper.adItem.extraReportItem != null && itemWrapper.adItem.extraReportItem.soid != null ?
                itemWrapper.adItem.extraReportItem.soid : "";
    }


    /**
     * 是否为插入式口播广告
     */
    public static boolean isOralBroadcastAd(AdInsideVideoItem adVideoItem) {
        // This is decided only by the order's adType being 5.
        return adVideoItem != null && adVideoItem.orderItem != null && 5 == adVideoItem.orderItem.adType;
    }

    /**
     * 校验当前广告下载或打开的包名是否与指定包名一致
     */
    public static boolean isCurrentAdDownload(AdInsideVideoItem adVideoItem, String packageName) {
        // The result is false without an order action. An empty or null packageName argument also
        // gives false in both branches, because of the isEmpty check.
        if (adVideoItem == null || adVideoItem.orderItem == null || adVideoItem.orderItem.adAction == null) {
            return false;
        }
        // For actionType 1, the download package name is compared ignoring case. For example, a
        // download package "a.b" matches the argument "A.B".
        if (adVideoItem.orderItem.adAction.actionType == 1 &&
                adVideoItem.orderItem.adAction.actionItem != null && adVideoItem.orderItem.adAction.actionItem
                .adDownload != null) {
            String downloadPackageName = adVideoItem.orderItem.adAction.actionItem.adDownload.packageName;
            return !TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(downloadPackageName);
        } else if (adVideoItem.orderItem.adAction.actionType == 2 &&
                adVideoItem.orderItem.adAction.actionItem != null && adVideoItem.orderItem.adAction.actionItem
                .adOpenApp != null && !TextUtils.isEmpty(adVideoItem.orderItem.adAction.actionItem
                .adOpenApp.packageName)) {
            String openAppPackageName = adVideoItem.orderItem.adAction.actionItem.adOpenApp.packageName;
            return !TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase
                    (openAppPackageName);
        }
        return false;
    }

    /**
     * 维护播放过封内广告的列表
     */
    public static void putWatchedVid(String vid) {
        // Null or empty vids are skipped. Others are stored under the "VID" key, which
        // getWatchedVids and isPlaySameVid read back.
        if (!TextUtils.isEmpty(vid)) {
            QAdLog.d(TAG, "存储当前播放已缓存vid " + vid);
            PreVideoWatchedStorage.getInstance().putWatchedId(vid, "VID");
        }
    }

    /**
     * 存储broadcastPid
     */
    public static void putWatchedPid(String broadcastPid) {
        // Works like putWatchedVid but uses the "PID" key, which getWatchedPids and isPlaySamePid
        // read.
        if (!TextUtils.isEmpty(broadcastPid)) {
            PreVideoWatchedStorage.getInstance().putWatchedId(broadcastPid, "PID");
        }
    }


    /**
     * 获取vids列表
     */
    public static ArrayList<String> getWatchedVids() {
        // Returns the storage's list for the "VID" key as is.
        return PreVideoWatchedStorage.getInstance().getWatchedIds("VID");
    }

    /**
     * 获取broadcastPid列表
     */
    private static ArrayList<String> getWatchedPids() {
        // Returns the storage's list for the "PID" key as is.
        return PreVideoWatchedStorage.getInstance().getWatchedIds("PID");
    }

    /**
     * Matches by the list's contains, that is equals on the stored strings. A null list gives
     * false.
     */
    public static boolean isPlaySameVid(String vid) {
        ArrayList<String> lastPlayedVids = getWatchedVids();
        return lastPlayedVids != null && lastPlayedVids.contains(vid);
    }

    /**
     * Matches by contains on the stored "PID" list. A null list gives false.
     */
    public static boolean isPlaySamePid(String pid) {
        ArrayList<String> lastPlayedPids = getWatchedPids();
        return lastPlayedPids != null && lastPlayedPids.contains(pid);
    }

    /**
     * 计算封内已观看的时长
     *
     * @param insideAdVideoItemWrappers insideAdVideoItemWrappers
     * @param playPosition              playPosition
     */
    public static int getPlayedDuration(List<AdVideoItemWrapper> insideAdVideoItemWrappers, int playPosition) {
        if (playPosition < 1) {
            return 0;
        }
        int duration = 0;
        for (int i = 0; i < playPosition; i++) {
            AdVideoItemWrapper wrapper = Utils.get(insideAdVideoItemWrappers, i);
            if (wrapper != null && wrapper.adItem != null && wrapper.adItem.videoItem != null) {
                duration += wrapper.adItem.videoItem.duration;
            }
        }
        return duration;
    }

    /**
     * 获取当前广告时长
     */
    public static int getOidDuration(List<AdVideoItemWrapper> insideAdVideoItemWrappers, int playPosition) {
        if (insideAdVideoItemWrappers == null) {
            return 0;
        }
        AdVideoItemWrapper wrapper = Utils.get(insideAdVideoItemWrappers, playPosition);
        int duration = 0;
        if (wrapper != null && wrapper.adItem != null && wrapper.adItem.videoItem != null) {
            duration = wrapper.adItem.videoItem.duration;
        }
        return duration;
    }

    /**
     * OperationReport 上报中的PingBack信息
     */
    public static Map<String, String> getOperationReportMap(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.extraReportItem != null ? adInsideVideoItem
                .extraReportItem.operationReportMap : null;
    }

    /**
     * 广告总共的时间
     */
    public static int getAllDuration(List<AdVideoItemWrapper> insideAdVideoItemWrappers) {
        if (insideAdVideoItemWrappers == null || insideAdVideoItemWrappers.size() == 0) {
            return 0;
        }
        int duration = 0;
        for (int i = 0; i < insideAdVideoItemWrappers.size(); i++) {
            if (insideAdVideoItemWrappers.get(i) != null && insideAdVideoItemWrappers.get(i).adItem != null &&
                    insideAdVideoItemWrappers.get(i).adItem.videoItem != null) {
                duration += insideAdVideoItemWrappers.get(i).adItem.videoItem.duration;
            }
        }
        return duration;
    }

    /**
     * Same sum for an array; a null array gives 0, and an empty one gives 0 through the loop.
     */
    public static int getAllDuration(AdVideoItemWrapper[] adVideoItemWrappers) {
        if (adVideoItemWrappers == null) {
            return 0;
        }
        int duration = 0;
        for (int i = 0; i < adVideoItemWrappers.length; ++i) {
            AdVideoItemWrapper wrapper = adVideoItemWrappers[i];
            if (wrapper != null && wrapper.adItem != null && wrapper.adItem.videoItem != null) {
                duration += adVideoItemWrappers[i].adItem.videoItem.duration;
            }
        }
        return duration;
    }

    public static int getFreeFlowType(AdInsideVideoRequest request) {
        // The result is 0 when the request or its freeFlowItem is missing.
        return request != null && request.freeFlowItem != null ? request.freeFlowItem.flowType : 0;
    }

    /**
     * Logs only in debug builds and only for a non-null request. freeFlowItem and adPageInfo are
     * added through gson.a only when present, so with both missing the text is "pre ad request =
     * {requestAdType:1,adVipState:2,}" for those two values.
     */
    public static void printRequest(AdInsideVideoRequest request) {
        if (request != null && QADUtilsConfig.isDebug()) {
            Gson gson = new Gson();
            StringBuilder sb = new StringBuilder();
            sb.append("pre ad request = {");
            sb.append("requestAdType:");
            sb.append(request.requestAdType);
            sb.append(",");
            sb.append("adVipState:");
            sb.append(request.adVipState);
            sb.append(",");
            if (request.freeFlowItem != null) {
                sb.append("freeFlowItem:");
                sb.append(gson.a(request.freeFlowItem));
                sb.append(",");
            }
            if (request.adPageInfo != null) {
                sb.append("adPageInfo:");
                sb.append(gson.a(request.adPageInfo));
            }
            sb.append("}");
            QAdLog.d(TAG, sb.toString());
        }
    }

    /**
     * Reads the poster's buttonAction, which is a different field from the order action that
     * getPosterAction returns.
     */
    public static AdAction getButtonAction(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.videoPoster != null ?
                adInsideVideoItem.videoPoster.buttonAction : null;
    }

    /**
     * Returns the order's own action, or null when the item or its order is missing.
     */
    public static AdAction getPosterAction(AdInsideVideoItem itemInfo) {
        return itemInfo != null && itemInfo.orderItem != null ? itemInfo.orderItem.adAction : null;
    }

    /**
     * A null or empty array gives false. Otherwise the loop stops at the first wrapper whose
     * isCache is false. Every element must be non-null, because isCache is read directly.
     */
    public static boolean isAllAdVideoCached(AdVideoItemWrapper[] insideAdVideoItemWrappers) {
        if (insideAdVideoItemWrappers == null || insideAdVideoItemWrappers.length == 0) {
            return false;
        }
        boolean isAllCached = true;
        for (AdVideoItemWrapper wrapper : insideAdVideoItemWrappers) {
            if (!wrapper.isCache) {
                isAllCached = false;
                break;
            }
        }
        return isAllCached;
    }

    /**
     * Only the three codes 1025, 1026 and 1021 count. isSpecialButton uses this to clear the
     * dialog flag in makeCoreAction.
     */
    public static boolean isActionButton(int actionButtonType) {
        return actionButtonType == 1025 || actionButtonType == 1026 || actionButtonType == 1021;
    }

    /**
     * Returns 0 when the request or its adOfflineInfo is missing. isVip separately tests the same
     * field for the value 3.
     */
    public static int getOfflineType(AdInsideVideoRequest request) {
        if (request != null && request.adOfflineInfo != null) {
            return request.adOfflineInfo.offlineVideoType;
        }
        return 0;
    }

}
