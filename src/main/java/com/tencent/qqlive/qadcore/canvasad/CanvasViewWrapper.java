/*
 * Hosts a canvas ad page inside an Activity supplied by the caller: it creates an LNView, passes
 * the host's lifecycle calls to it, and gathers statistics for one report sent when the page
 * closes. The host calls the setters first, then onCreate, then calls onResume, onPause,
 * onSaveInstanceState and onDestroy from its own matching callbacks. Three listener objects
 * receive scroll, title and video events from the view. They update a shared AdCanvasMonitor and a
 * map of per-video items, and they pass close, share, landing-page and ping actions to the
 * CanvasViewListener. handlerReportBeforeClose turns the gathered data into JSON and posts it,
 * whether the close button or onDestroy starts it.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CanvasViewWrapper {

    private static final String TAG = CanvasViewWrapper.class.getSimpleName();

    /**
     * Activity whose intent and content view are used; it is cleared in onDestroy, so no lifecycle
     * call may come after that.
     */
    private Activity host;

    private boolean isTitleShareVisable;

    /**
     * Collects page height, load time, stay time, orientation, user data and video items; its
     * report flag, read and set in handlerReportBeforeClose, stops a second post.
     */
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor();

    // 上报js调用的分活动 Id
    private static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001";
    private static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";

    private LNView lnView;
    /**
     * Set at the end of onCreate; both the load duration and the stay duration are measured from
     * it.
     */
    private long startTime;
    private CanvasViewListener listener;

    private String oid;
    private String soid;
    private String adtype;

    private boolean isVertical;
    private String url;
    private boolean isVideoDefaultMute;

    /**
     * 通过VideoId来区分视频，保证上报数据的准确性
     */
    private Map<String, AdCanvasMonitor.VideoItem> videoItemMap = new HashMap<>();

    /**
     * Makes the scroll-to-bottom ping fire only on the first bottom event for this page.
     */
    private boolean isPingedScrollToBottom;

    /**
     * Callbacks the host implements to act on page events; every call site checks for a null
     * listener, so leaving it unset just drops those actions.
     */
    public interface CanvasViewListener {

        void doClose();

        /**
         * Should return true only when the jump was performed, because the click ping is sent only
         * then.
         */
        boolean doJumpNormalLandingPage(String url);

        void doShare(String title, String desc, String url, String cover);

        void doMindPing(String bussid);

        void doMonitorPing(String urlStr);

    }

    public CanvasViewWrapper(Activity host) {
        this.host = host;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    /**
     * onCreate overwrites this from saved state or the intent extra, and each page load then
     * replaces it with the view's own orientation.
     */
    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDefaultMute(boolean isVideoDefaultMute) {
        this.isVideoDefaultMute = isVideoDefaultMute;
    }

    /**
     * Goes straight to the monitor rather than being read in onCreate like the other setters.
     */
    public void setUserData(String userData) {
        this.canvasStat.setData(userData);
    }

    public void setTitleShareVisable(boolean titleShareVisable) {
        this.isTitleShareVisable = titleShareVisable;
    }

    public void setListener(CanvasViewListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after the setters, because oid, soid, adtype, url and the mute and share flags are
     * read here and handed to the monitor and the view.
     */
    public void onCreate(Bundle savedInstanceState) {

        canvasStat.setOid(oid);
        canvasStat.setSoid(soid);
        canvasStat.setAdtype(adtype);


        // 初始化上报数据 (高度，加载时长)
        canvasStat.setViewHeight(Utils.deviceHeight());
        // -1 means no load time; it is replaced only when the first page reports a positive load
        // cost.
        canvasStat.setLoadDuration(-1);

        // Saved state wins over the intent so a recreated page keeps its last orientation; with no
        // saved state and no extra the page is vertical.
        if (savedInstanceState != null) {
            this.isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            Intent intent = host.getIntent();
            this.isVertical = intent.getBooleanExtra("isVertical", true);
        }
        // 0 when vertical, 1 when landscape.
        canvasStat.setIsLandScape(isVertical ? 0 : 1);
        lnView = new LNView(host);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setTitleShareVisable(isTitleShareVisable);
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener);
        lnView.setOnVideoStateChangedListener(videoStateChangedListener);

        lnView.setJsonUrl(url, isVertical);
        host.setContentView(lnView);
        // Taken after the view is built and shown, so both durations count from this point.
        startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    public void onSaveInstanceState(Bundle outState) {
        QAdLog.d(TAG, "onSaveInstanceState");
        outState.putBoolean("isVertical", isVertical);
    }

    public void onResume() {
        QAdLog.d(TAG, "onResume");
        lnView.notifyActivityResume();
    }

    public void onPause() {
        QAdLog.d(TAG, "onPause");
        lnView.notifyActivityPause();
    }

    public void onDestroy() {
        QAdLog.d(TAG, "onDestroy");
        // Reports first, while the collected data is still in place, then releases the view and
        // the host.
        handlerReportBeforeClose();
        lnView.notifyActivityDestroy();
        host = null;
    }

    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {
        @Override
        public void onPagerScrolling(int scrollY) {
            // Bottom edge of the visible area, found as the scroll offset plus the screen size
            // along the scroll axis: scrollY 1200 on a 1920-pixel-tall vertical screen gives 3120.
            // Only a new maximum is stored.
            int viewHeight = scrollY + (isVertical ? Utils.deviceHeight() : Utils.deviceWidth());
            if (viewHeight > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(viewHeight);
            }
        }

        @Override
        public void onPagerScrollToBottom() {
            if (!isPingedScrollToBottom) {
                if (listener != null) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM);
                }
                isPingedScrollToBottom = true;
            }
        }

        @Override
        public void onPagerPageLoadFinish(int pagerIndex, long pageLoadCost) {
            Log.d(TAG, "onPagerPageLoadFinish -> index:" + pagerIndex + ", cost:" + pageLoadCost + "ms");
            // Only the first page with a positive cost sets the load time, and the value is
            // measured from startTime rather than taken from pageLoadCost.
            if (pagerIndex == 0 && pageLoadCost > 0) {
                canvasStat.setLoadDuration(System.currentTimeMillis() - startTime);
            }
            // Takes the orientation the view actually used, which later scroll math and saved
            // state rely on.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerButtonClick(String adxSplashH5Url) {
            if (TextUtils.isEmpty(adxSplashH5Url)) {
                return;
            }
            // The click ping goes out only when the listener reports that the jump happened.
            if (listener != null && listener.doJumpNormalLandingPage(adxSplashH5Url)) {
                listener.doMindPing(ACTID_TYPE_CANVAS_CLICK_URL);
            }
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {
        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            // Reports before closing so the stay time covers the whole visit; onDestroy calls this
            // again, but the monitor flag stops a second post.
            handlerReportBeforeClose();
            if (listener != null) {
                listener.doClose();
            }
        }

        @Override
        public void onTitleShareClick(String title, String desc, String landingPageUrl, String coverImgUrl) {
            Log.d(TAG, "onTitleShareClick");
            // Sharing needs a title, a cover and a landing URL; desc may be empty.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(coverImgUrl)
                    || TextUtils.isEmpty(landingPageUrl)) {
                return;
            }
            // A null result means the tracking parameters could not be added, and the share is
            // dropped.
            landingPageUrl = appendShareUrl(landingPageUrl);
            if (TextUtils.isEmpty(landingPageUrl)) {
                return;
            }
            if (listener != null) {
                listener.doShare(title, desc, landingPageUrl, coverImgUrl);
            }
        }
    };

    private ILNView.OnVideoStateChangedListener videoStateChangedListener = new ILNView.OnVideoStateChangedListener() {
        @Override
        public void onVideoInit(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPlaying(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPause(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoComplete(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }
    };

    /**
     * 视频信息转化
     */
    private void handlerVideoInfo(Object videoInfo) {
        // Every video event lands here. Entries are keyed by videoId so that events from several
        // videos on the page do not mix, and events without an id are ignored.
        if (!(videoInfo instanceof LNVideoView.VideoInfo)) {
            return;
        }
        LNVideoView.VideoInfo videoInfoItem = (LNVideoView.VideoInfo) videoInfo;
        QAdLog.d(TAG, "handlerVideoInfo -> videoId:" + videoInfoItem.videoId + ", videoType:" + videoInfoItem.videoType
                + ", currentPosition:" + videoInfoItem.currentPosition + "， videoUrl:" + videoInfoItem.videoUrl);
        if (TextUtils.isEmpty(videoInfoItem.videoId)) {
            return;
        }
        AdCanvasMonitor.VideoItem videoItem = videoItemMap.get(videoInfoItem.videoId);
        if (videoItem == null) {
            videoItem = new AdCanvasMonitor.VideoItem();
            videoItemMap.put(videoInfoItem.videoId, videoItem);
        }
        videoItem.setVideoId(videoInfoItem.videoId);

        String videoType = videoInfoItem.videoType;
        if (!TextUtils.isEmpty(videoType)) {
            // "short" maps to 0 and any other non-empty type maps to 1; an empty type keeps the
            // earlier value.
            videoItem.setVideoType("short".equals(videoType) ? 0 : 1);
        }

        int currentPosition = videoInfoItem.currentPosition;
        // Keeps the furthest position reached, so seeking back does not lower it: positions 5000
        // then 3000 leave 5000.
        if (currentPosition > videoItem.getVideoMaxViewed()) {
            videoItem.setVideoMaxViewed(currentPosition);
        }
        // Duration and load are overwritten by the latest event.
        videoItem.setVideoDuration(videoInfoItem.videoDuration);
        videoItem.setVideoLoad(videoInfoItem.videoLoad);
    }


    /**
     * 关闭前做dp3上报，只上报一次
     */
    private void handlerReportBeforeClose() {
        Log.d(TAG, "handlerDp3DataBeforeClose");
        long closeTime = System.currentTimeMillis();

        // 页面驻留停留时长
        long stayDuration = closeTime - startTime;
        // Stay time is recomputed on every call, but only the first call's data is posted.
        canvasStat.setStayDuration(stayDuration);

        // 视频相关数据添加到JsonArray参数中
        for (AdCanvasMonitor.VideoItem videoItem : videoItemMap.values()) {
            canvasStat.addVideoItem(videoItem);
        }

        // The previous flag value is returned, so true means a report already went out.
        if (canvasStat.getAndSetIsReport(true)) {
            return;
        }

        JSONObject jsonObject = canvasStat.toJsonObject();
        if (jsonObject == null) {
            return;
        }

        QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // Default target, replaced by the configured dp3 server URL when that is non-empty.
        String serverUrl = "http://stats.example/stdlog";
        if (serverInfoConfig != null && serverInfoConfig.dp3ServerUrl != null && serverInfoConfig.dp3ServerUrl.length() != 0) {
            serverUrl = serverInfoConfig.dp3ServerUrl;
        }
        QAdReporter.reportUrlPost(serverUrl, jsonObject.toString());
    }

    /**
     * 对标题点分享过来的url增加chid、oid、soid、adtype参数.
     *
     * @param url 要增加参数的url
     * @return 返回一个增加了参数的url;
     */
    private String appendShareUrl(String url) {
        try {
            StringBuilder urlBuilder = new StringBuilder(url);
            // A URL without a query gets "?" so that the parameters, each starting with "&", form
            // a query; the result then reads "?&chid=...".
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }
            urlBuilder.append("&chid=").append(QAdAppConfigManager.getInstance().getChid())
                    .append("&oid=").append(encode(oid))
                    .append("&soid=").append(encode(soid))
                    .append("&adtype=").append(encode(adtype));
            url = urlBuilder.toString();
            return url;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * UTF-8 form encoding; a null argument throws, which appendShareUrl catches, so the share is
     * dropped.
     */
    private String encode(String param) throws Throwable {
        return URLEncoder.encode(param, "UTF-8");
    }
}
