/*
 * A full-screen Activity that shows a canvas ad page in an LNView and sends one statistics report
 * when it finishes. onCreate reads the ad ids, orientation, page URL and mute flag from the
 * launching intent, seeds the AdCanvasMonitor and builds the view; later lifecycle callbacks are
 * passed to the view. Three listener objects handle scroll, title and video events. They update
 * the monitor and a per-video map, open landing pages through the web action handler, show the
 * share panel through the service handler and send activity pings through the wisdom reporter.
 * finish() starts handlerReportBeforeClose, which posts the gathered data as JSON.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.tools.CameraNotchFitUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QAdCanvasActivity extends QADBaseActivity {
    private static final String TAG = QAdCanvasActivity.class.getSimpleName();

    private LNView lnView;
    /**
     * Set at the end of onCreate; load and stay durations are measured from it.
     */
    private long startTime;

    private String oid;
    private String soid;
    private String adtype;

    private boolean isVertical;
    /**
     * Provides the share panel; when it is null the share button does nothing.
     */
    private QADServiceHandler appServiceHandler;

    /**
     * Collects page height, load time, stay time, orientation, request data and video items; its
     * report flag stops a second post.
     */
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor();

    /**
     * 通过VideoId来区分视频，保证上报数据的准确性
     */
    private Map<String, AdCanvasMonitor.VideoItem> videoItemMap = new HashMap<>();

    /**
     * Limits the scroll-to-bottom ping to the first time the bottom is reached.
     */
    private boolean isPingedScrollToBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this runs before the view is
        // built.
        setActivityFullScreen();
        appServiceHandler = QADUtilsConfig.getServiceHandler();

        oid = getIntent().getStringExtra("oid");
        soid = getIntent().getStringExtra("soid");
        adtype = getIntent().getStringExtra("adtype");
        // The request id is used only to build the monitor's data field below.
        String reqId = getIntent().getStringExtra("reqid");

        Log.d(TAG, "onCreate -> oid: " + oid);
        Log.d(TAG, "onCreate -> soid: " + soid);
        Log.d(TAG, "onCreate -> adtype: " + adtype);

        // Saved state wins over the intent so a recreated activity keeps its last orientation;
        // with neither, the page is vertical.
        if (savedInstanceState != null) {
            this.isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            this.isVertical = getIntent().getBooleanExtra("isVertical", true);
        }

        Log.d(TAG, "onCreate -> isVertical: " + isVertical);

        final String canvasUrl = getIntent().getStringExtra("canvasUrl");
        Log.d(TAG, "onCreate -> canvasUrl: " + canvasUrl);

        // Videos start muted unless the intent says otherwise.
        final boolean isVideoDefaultMute = getIntent().getBooleanExtra("isVideoDefaultMute", true);
        Log.d(TAG, "onCreate -> isVideoDefaultMute: " + isVideoDefaultMute);

        canvasStat.setOid(oid);
        canvasStat.setSoid(soid);
        canvasStat.setAdtype(adtype);


        // 初始化上报数据 (高度，加载时长，请求数据)
        canvasStat.setViewHeight(Utils.deviceHeight());
        // -1 means no load time until the first page reports one.
        canvasStat.setLoadDuration(-1);
        // 0 when vertical, 1 when landscape.
        canvasStat.setIsLandScape(isVertical ? 0 : 1);
        canvasStat.setData(QADAdxEncryDataUtils.encryDataWithRequestId(reqId));

        lnView = new LNView(this);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener);
        lnView.setOnVideoStateChangedListener(videoStateChangedListener);
        lnView.setJsonUrl(canvasUrl, isVertical);
        setContentView(lnView);

        // Taken after the view is built and shown, so both durations count from here.
        startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    private void setActivityFullScreen() {
        // Screens with a notch keep the default window; other screens drop the title bar and go
        // full screen.
        if (!CameraNotchFitUtil.hasNotchInScreen(this)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isVertical", isVertical);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lnView.notifyActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lnView.notifyActivityPause();
    }



    @Override
    protected void onDestroy() {
        // The view is told before the base class tears the activity down.
        lnView.notifyActivityDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        handlerReportBeforeClose();
    }

    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {
        @Override
        public void onPagerScrolling(int scrollY) {
            // Bottom edge of the visible area: scrollY 800 with a 1920-pixel device height in
            // vertical mode gives 2720. Only a new maximum is stored, starting from the device
            // height set in onCreate.
            int viewHeight = scrollY + (isVertical ? Utils.deviceHeight() : Utils.deviceWidth());
            if (viewHeight > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(viewHeight);
            }
        }

        @Override
        public void onPagerScrollToBottom() {
            if (!isPingedScrollToBottom) {
                // oid goes through String.valueOf, so a missing id is sent as the text "null".
                QAdAdxWisdomReporter.reportWisdom("1000001", String.valueOf(oid), "");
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
            // Adopts the orientation the view settled on; scroll math and saved state use it from
            // then on.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerButtonClick(String adxSplashH5Url) {
            if (TextUtils.isEmpty(adxSplashH5Url)) {
                return;
            }
            // Wraps the URL in a minimal action so the factory can build a handler for this
            // activity; the factory's result is cast to a web action handler.
            QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
            coreActionInfo.oid = oid;
            coreActionInfo.adType = 0;
            coreActionInfo.adActionItem = new AdActionItem();
            coreActionInfo.adActionItem.adH5UrlItem = new AdH5UrlItem();
            coreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url = adxSplashH5Url;
            coreActionInfo.adActionItem.adH5UrlItem.webviewType = 1;
            QADWebActionHandler webActionHandler = (QADWebActionHandler) QAdActionHandlerFactory
                    .buildActionHandleWithActionInfo(coreActionInfo, QAdCanvasActivity.this);
            // The click ping is sent only when the handler returns true for this URL.
            if (webActionHandler.doClickWithoutReport(adxSplashH5Url)) {
                QAdAdxWisdomReporter.reportWisdom("1000002", String.valueOf(oid), "");
            }
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {
        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            // Closing goes through finish, which sends the report.
            finish();
        }

        @Override
        public void onTitleShareClick(String title, String desc, String landingPageUrl, String coverImgUrl) {
            // Sharing needs the service handler, a title, a cover image and a landing URL; desc
            // may be empty.
            if (appServiceHandler == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(coverImgUrl)
                    || TextUtils.isEmpty(landingPageUrl)) {
                return;
            }

            // A null result means the parameters could not be added, so no panel is shown.
            landingPageUrl = appendShareUrl(landingPageUrl);
            if (TextUtils.isEmpty(landingPageUrl)) {
                return;
            }

            appServiceHandler.showSharePanel(QAdCanvasActivity.this, title,
                    desc, landingPageUrl, coverImgUrl, true, null);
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
     * 关闭前做dp3上报，只上报一次
     */
    private void handlerReportBeforeClose() {
        if (canvasStat == null) {
            return;
        }
        Log.d(TAG, "handlerDp3DataBeforeClose");
        long closeTime = System.currentTimeMillis();

        // 页面驻留停留时长
        long stayDuration = closeTime - startTime;
        // Stay time runs from view setup to this call.
        canvasStat.setStayDuration(stayDuration);

        // 视频相关数据添加到JsonArray参数中
        for (AdCanvasMonitor.VideoItem videoItem : videoItemMap.values()) {
            canvasStat.addVideoItem(videoItem);
        }

        QAdLog.d(TAG, "doCanvasPing");


        // getAndSetIsReport returns the old flag, so a second call stops here and nothing is
        // posted twice.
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
            // A URL without a query gets "?" so the "&"-prefixed parameters form a query; the
            // result reads "?&chid=...".
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }
            urlBuilder.append("&chid=").append(QAdAppConfigManager.getInstance().getChid())
                    .append("&oid=").append(encode(oid == null ? "" : oid))
                    .append("&soid=").append(encode(soid == null ? "" : soid))
                    .append("&adtype=").append(encode(adtype == null ? "" : adtype));
            url = urlBuilder.toString();
            return url;
        } catch (Throwable e) {
            return null;
        }
    }

    private String encode(String param) throws Throwable {
        return URLEncoder.encode(param, "UTF-8");
    }


    /**
     * 视频信息转化
     */
    private void handlerVideoInfo(Object videoInfo) {
        Log.d(TAG, "handlerVideoInfo: " + videoInfo);
        // Every video event lands here; entries are keyed by videoId so several videos on the page
        // stay apart, and events without an id are ignored.
        if (!(videoInfo instanceof LNVideoView.VideoInfo)) {
            return;
        }
        LNVideoView.VideoInfo videoInfoItem = (LNVideoView.VideoInfo) videoInfo;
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
        // Keeps the furthest position reached, so a seek back leaves it unchanged: 5000 then 3000
        // stays 5000.
        if (currentPosition > videoItem.getVideoMaxViewed()) {
            videoItem.setVideoMaxViewed(currentPosition);
        }
        // Duration and load are overwritten by the latest event.
        videoItem.setVideoDuration(videoInfoItem.videoDuration);
        videoItem.setVideoLoad(videoInfoItem.videoLoad);
    }
}
