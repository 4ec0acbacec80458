/*
 * Loads anchor ads for one video and runs them through a poll loop. Online requests go through
 * QAdAnchorModel; offline data comes from AnchorCache by vid. A good response hands its anchor
 * list to AdAnchorPollManager, which AdPollTimer drives. On a hit, adType 3 anchors go straight to
 * the upper AnchorAdListener. Other anchors get a child controller from QAdAnchorDataHelper,
 * stored by anchor id, whose callbacks are mapped back to the child's ad type and forwarded
 * upward. The controller map and show-flag map are read and written under a lock on
 * mAnchorControllerMap.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.anchor.AnchorCache;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.QAdEventManager;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.mediaad.model.QAdAnchorUpdateModel;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.mediaad.poll.AdAnchorPollManager;
import com.tencent.qqlive.mediaad.poll.AdPollTimer;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 1：请求锚点数据、数据的解析、缓存、循环处理数据，创建子个锚点的信息，并将其传递到控制层
 * 2：获取缓存数据，判断是否过期、读写缓存
 * 3：创建子类的控制对象,可在此方法中做一些子类的缓存；接收子控制类的数据回调并分发给上层广告播放器
 */
public class QAdAnchorCenterController implements QAdAnchorBaseController.IAnchorAdListener,
        QAdAnchorModel.OnModelLoadFinishCallback,
        QAdAnchorUpdateModel.OnModelLoadFinishCallback,
        AdAnchorPollManager.IAnchorPollListener {
    /**
     * Log tag built once through QAdPlayerUtils from the simple class name.
     */
    private static final String TAG = QAdPlayerUtils.getTag(QAdAnchorCenterController.class.getSimpleName());

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 请求数据model
     */
    private QAdAnchorModel mQAdAhchorModel;

    /**
     * 更新锚点的请求Model
     */
    private QAdAnchorUpdateModel mQAdAnchorUpdateModel;

    /**
     * 本次请求唯一标识符
     */
    private String mRequestId;

    /**
     * 锚点id到子控制器的映射
     */
    private final HashMap<String, QAdAnchorBaseController> mAnchorControllerMap;

    /**
     * 展示flag字典，如果正在展示，就不需要再次加载
     */
    private HashMap<String, Boolean> mAnchorShowFlagMap;

    /**
     * 视频的请求信息
     */
    private volatile QAdRequestInfo mQAdRequestInfo;

    /**
     * 上层广告播放器的回调
     */
    private volatile AnchorAdListener mIAnchorAdListener;

    /**
     * 事件监听器, 用于收发外部信号
     */
    private QAdEventManager mQAdEventManager;

    /**
     * 时间轮询的Timer
     */
    private AdPollTimer mAdPollTimer;

    /**
     * 广告锚点的轮询管理, 传入一个锚点列表, 轮询触发锚点
     */
    private AdAnchorPollManager mAdAnchorPollManager;

    /**
     * Builds the poll chain once per instance: the event manager feeds the timer, the timer feeds
     * the poll manager, and the poll manager calls back into this controller. The request id is a
     * new UUID per instance, so a new id needs a new controller.
     */
    public QAdAnchorCenterController(Context context) {
        mContext = context;
        mQAdAhchorModel = new QAdAnchorModel(this);
        mQAdAnchorUpdateModel = new QAdAnchorUpdateModel(this);
        this.mRequestId = AdCoreUtils.getUUID();
        mAnchorControllerMap = new HashMap<>();
        mAnchorShowFlagMap = new HashMap<>();

        //初始化轮询
        mQAdEventManager = new QAdEventManager();
        mAdPollTimer = new AdPollTimer();
        // This registration is the path by which onEvent signals reach the timer.
        mQAdEventManager.register(mAdPollTimer);
        mAdAnchorPollManager = new AdAnchorPollManager();
        mAdAnchorPollManager.setAnchorPollListener(this);
        // The listener is set on the line above, before the timer is linked, so the poll manager
        // has its callback target before it can be ticked.
        mAdPollTimer.register(mAdAnchorPollManager);

    }

    /**
     * The field is volatile and every callback reads it again, so replacing it or setting it to
     * null takes effect on the next callback.
     */
    public void setAnchorAdListener(AnchorAdListener listener) {
        mIAnchorAdListener = listener;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Entry point for a video. A null argument is only logged and the previous request info stays
     * in place.
     */
    public void loadInsideAnchorRequest(QAdRequestInfo requestInfo) {
        /*check 视频信息*/
        if (requestInfo == null) {
            QAdLog.d(TAG, "[REQUEST]anchor ad param is null");
            return;
        }
        // Stored before choosing a source because getVid, getCid and all later callbacks read this
        // field.
        mQAdRequestInfo = requestInfo;

        boolean isNetworkActive = AppNetworkUtils.isNetworkActive();
        if (isNetworkActive) {
            requestOnlineInsideAnchor(requestInfo);//请求线上
        } else {
            requestOfflineInsideAnchor();//加载离线
        }
    }

    private void requestOnlineInsideAnchor(QAdRequestInfo requestInfo) {
        // Converts the request info to the protocol request and sends a dp3 SDK-usage report
        // before starting the model request; the model was built with this object as its callback.
        final AdInsideAnchorRequest request = QAdAnchorDataHelper.convertToRequest(requestInfo);
        QAdAnchorDp3Helper.reportDp3SdkUsed(requestInfo);
        mQAdAhchorModel.doRequest(request, false);
        QAdLog.d(TAG, "[REQUEST]anchor ad start request");
    }

    /**
     * An empty vid means nothing is loaded and only the log line runs.
     */
    private void requestOfflineInsideAnchor() {
        String vid = getVid();
        if(!TextUtils.isEmpty(vid)){
            AdInsideAnchorResponse reponse = AnchorCache.getOfflineAnchorCache(vid);
            // A missing cache entry becomes a non-zero code, so onInsideAnchorLoadFinish returns
            // at its first check.
            int errCode = reponse == null ? -800 : 0;
            onInsideAnchorLoadFinish(errCode, true, reponse, true);
        }
        QAdLog.d(TAG, "[REQUEST]anchor ad load offline");
    }

    /**
     * 锚点数据（线上或离线）加载完成后的处理方法
     */
    @Override
    public void onInsideAnchorLoadFinish(int errorCode, boolean isNetworkActive, AdInsideAnchorResponse response,
                                         boolean isOffline) {
        // Any non-zero code, a null response, a non-zero response errCode or an empty anchor list
        // ends handling here. In that case nothing is polled, reported, cached or prefetched.
        if (errorCode != 0 || response == null || response.errCode != 0
                || QADUtil.isEmpty(response.anchorItemList)) {
            return;
        }
        // Fills in the expiry before saveCache so any cached entry carries a time.
        invalidateExpiredTime(response);
        //初始化数据
        QAdRequestInfo requestInfo = getQAdRequestInfo();

        //启动轮询计时器
        mAdPollTimer.dataReady();
        //启动任务轮询
        mAdAnchorPollManager.setAnchorList(response.anchorItemList);

        //dp3
        QAdAnchorDp3ReceiveAd.doReport(response, requestInfo);
        //mta
        doLoadAnchorAdMTAReport(response, isOffline);

        //异步任务处理缓存
        if (!isOffline) {
            // Only online responses are written, since offline ones were read from the cache; the
            // write runs on a background thread.
            saveCache(response);
        }

        // Runs for both online and offline responses, after the poll manager already holds the
        // list.
        AnchorCache.fetchAnchorFodder(response, requestInfo);

        QAdLog.i(TAG, "onInsideAnchorLoadFinish success");
    }

    /**
     * The MTA load-success report is sent only for online data.
     */
    private void doLoadAnchorAdMTAReport(AdInsideAnchorResponse response, boolean isOffline) {
        if (!isOffline) {
            QAdAnchorMTAReport qAdAnchorMTAReport = new QAdAnchorMTAReport();
            qAdAnchorMTAReport.doLoadAnchorAdSuccessReport(response, false);
        }
    }

    /**
     * 刷新锚点角标的回调，
     * 成功时插入替换后的锚点列表，失败时更新锚点列表
     *
     * @param errorCode 返回码
     * @param anchorList 要刷新的锚点列表
     */
    @Override
    public void onUpdateAnchorLoadFinish(int errorCode, List<AdAnchorItem> anchorList) {
        // Code 0 passes the returned list to insertReplacedAnchorList; any other code passes it to
        // updateAnchorList, the same call the timeout path uses.
        if(errorCode == 0){
            //拉取成功
            mAdAnchorPollManager.insertReplacedAnchorList(anchorList);
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish success");
        }else {
          //拉取失败
            mAdAnchorPollManager.updateAnchorList(anchorList);
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish fail");
        }
    }

    /**
     * 刷新锚点角标超时
     *
     * @param outAnchorList 因为超时而出播放时间的锚点
     */
    @Override
    public void onUpdateAnchorTimeout(List<AdAnchorItem> outAnchorList) {
        // A timeout is handled like a failed update: the anchors are passed to updateAnchorList.
        mAdAnchorPollManager.updateAnchorList(outAnchorList);
        QAdLog.i(TAG, "onUpdateAnchorTimeout");
    }
    /**
     * 需要展现锚点的回调
     *
     * @param anchorItem 需要展现的锚点
     */
    @Override
    public void onHitAnchor(AdAnchorItem anchorItem) {
        // Logging comes before the guard, so ignored items are logged too. pointItem must be
        // present because its anchorId is the key in both maps.
        QAdLog.i(TAG, "onHitAnchor, " + QAdFrameUtils.anchorItemToString(anchorItem));
        AnchorAdListener listener = getAnchorAdListener();
        if(anchorItem == null || anchorItem.pointItem == null
                || QADUtil.isEmpty(anchorItem.templetItemList)
                || listener == null){
            return;
        }
        // adType 3 skips child controllers entirely; every other type goes through the controller
        // and show-flag checks.
        if(anchorItem.adType ==  3){
            //中插广告
            hitMidAnchorAd(anchorItem);
        } else{
            hitNormalAnchorAd(anchorItem);
        }
    }

    /**
     * 命中中插广告，无需创建各种UI等，从pollManager中移除即可
     * @param anchorItem 需要加载的中插锚点广告
     */
    private void hitMidAnchorAd(AdAnchorItem anchorItem) {
        // The listener is read again because the volatile field can change between calls.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdLog.i(TAG, "hitMidAnchorAd");
        //必须从pollManager中移除，避免重复加载
        mAdAnchorPollManager.removeAnchor(anchorItem);
        //直接通知外部
        listener.onReceiveAd(anchorItem, anchorItem.adType);
    }

    /**
     * Example for anchor "a1". On the first hit there is no controller and no flag, so
     * needLoadNormalAnchorAd is checked, a controller is stored and the flag becomes true. A
     * second hit while it shows finds the controller, so baseController stays null and loadAd is
     * not called. After onClose removes the controller and onOutAnchor sets the flag to false, the
     * next hit creates a new controller.
     */
    private void hitNormalAnchorAd(AdAnchorItem anchorItem) {
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }

        QAdRequestInfo requestInfo = getQAdRequestInfo();
        //建立子类工厂来创建子类UI显示
        QAdAnchorBaseController  baseController = null;
        synchronized (mAnchorControllerMap){
            if(!mAnchorControllerMap.containsKey(anchorItem.pointItem.anchorId)
                    && mAnchorShowFlagMap != null
                    && (!mAnchorShowFlagMap.containsKey(anchorItem.pointItem.anchorId) || !mAnchorShowFlagMap.get(anchorItem.pointItem.anchorId))) {
                //控制层机制:防止重复加载正在展示的锚点
                QAdLog.d(TAG, "hitNormalAnchorAd : hit ad when polling");
                //判断是否需要加载该锚点广告
                if (!QAdAnchorDataHelper.needLoadNormalAnchorAd(mContext, anchorItem, requestInfo)) {
                    // This returns before the flag is written, so the next hit asks
                    // needLoadNormalAnchorAd again.
                    return;
                }
                baseController = QAdAnchorDataHelper.createAdAnchorController(mContext, anchorItem, mQAdEventManager);
                // A null from the factory stores no controller, but the flag is still set true
                // below. Later hits for that id are then skipped until onOutAnchor clears it.
                if (baseController != null) {
                    baseController.setCornerAdListener(this);
                    mAnchorControllerMap.put(anchorItem.pointItem.anchorId, baseController);
                }
            }
            if (mAnchorShowFlagMap != null) {
                mAnchorShowFlagMap.put(anchorItem.pointItem.anchorId, true);
            }
        }

        // loadAd runs after the lock is released, so the child's loading work does not keep other
        // threads waiting on the maps.
        if(baseController != null){
            //从listerner上获得VideoContainer
            baseController.loadAd(listener.getParentView(anchorItem.adType),
                    anchorItem, requestInfo);
        }
    }

    @Override
    public void onOutAnchor(AdAnchorItem anchorItem) {
        if(anchorItem == null || anchorItem.pointItem == null
                || anchorItem.adType ==  3){
            return;
        }
        synchronized (mAnchorControllerMap){
            mAnchorShowFlagMap.put(anchorItem.pointItem.anchorId, false);
        }
    }

    /**
     * 请求锚点更新的回调
     *
     * @param isPause isPause
     * @param adAnchorInfo adAnchorInfo
     */
    @Override
    public void requestUpdateAnchor(boolean isPause, ArrayList<AdAnchorItem> adAnchorInfo) {
        // A null request info or null anchor list only logs, so no update request is sent.
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        if (requestInfo == null || adAnchorInfo == null) {
            QAdLog.d(TAG, "[REQUEST]update anchor ad param is null");
        } else {
            QAdLog.d(TAG, "[REQUEST]update anchor ad start request");
            mQAdAnchorUpdateModel.doRequest(requestInfo, adAnchorInfo, isPause);
        }
    }

    @Override
    public void doRepeatedWork() {
        // Posts one runnable per controller; each reads getPlayedPosition() when it runs, not when
        // it is posted. The lock is held only while the tasks are queued.
        synchronized (mAnchorControllerMap){
            for (final QAdAnchorBaseController baseController : mAnchorControllerMap.values()) {
                if (baseController != null) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            baseController.doRepeatedWork(getPlayedPosition());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onReceiveAd(String anchorId) {
        // Maps the anchor id to the child's ad type. Unlike the adType 3 path, the anchor item
        // passed up is null. With no listener or an unknown id, the event is dropped.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return;
        }
        listener.onReceiveAd(null, adInfo.adType);
    }

    @Override
    public void onFailed(String anchorId, ErrorCode errorCode) {
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return;
        }
        listener.onFailed(errorCode, adInfo.adType);
    }

    @Override
    public void onClose(String anchorId) {
        //关闭广告
        QAdAnchorAdInfo adInfo = null;
        AnchorAdListener listener = getAnchorAdListener();
        synchronized (mAnchorControllerMap){
            QAdAnchorBaseController baseController = mAnchorControllerMap.get(anchorId);
            if(baseController != null){
                QAdLog.d(TAG, "onClose : ad close, anchorid is" + anchorId);
                baseController.closeAd();
                adInfo = baseController.getAnchorAdInfo();
                mAnchorControllerMap.remove(anchorId);
            }
        }
        // Notifies outside the lock, and only if a controller was actually found and closed.
        if(listener != null && adInfo != null){
            listener.onAnchorAdDestoryed(adInfo.adType);
        }
    }

    @Override
    public void onLandingViewWillPresent(String anchorId) {
        // Same id-to-type forwarding as onReceiveAd; the three landing-view callbacks differ only
        // in the listener method.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return;
        }
        listener.onLandingViewWillPresent(adInfo.adType);
    }

    @Override
    public void onLandingViewPresented(String anchorId) {
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return;
        }
        listener.onLandingViewPresented(adInfo.adType);
    }

    @Override
    public void onLandingViewClosed(String anchorId) {
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return;
        }
        listener.onLandingViewClosed(adInfo.adType);
    }

    /**
     * 接收子类锚点的自定义消息
     *返回子类锚点的自定义消息
     */
    @Override
    public Object onCustomCommand(String anchorId, String type, Object data) {
        // The listener's return value goes back to the child. Null is returned when there is no
        // listener or the id is unknown, so children must accept null.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return null;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return null;
        }
        return listener.onCustomCommand(type, data, adInfo.adType);
    }

    /**
     * 锚点角标获得相应的广告类型的播放时间
     */
    @Override
    public long getPlayedPosition(String anchorId) {
        // Returns 0 when the position cannot be resolved, the same value as a position of zero.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return 0;
        }
        QAdAnchorAdInfo adInfo = getAnchorAdInfo(anchorId);
        if(adInfo == null){
            return 0;
        }
       return  listener.reportPlayPosition(adInfo.adType);
    }

    @Override
    public long getPlayedPosition() {
        // Asks the listener for the position of type 7; doRepeatedWork passes this value to every
        // child.
        AnchorAdListener listener = getAnchorAdListener();
        if(listener == null){
            return 0;
        }

        return  listener.reportPlayPosition(7);
    }

    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        // Returns a snapshot list built under the lock with one entry per stored controller. Later
        // map changes do not affect it.
        List<QAdAnchorAdInfo> adInfoList = new ArrayList<>();
        synchronized (mAnchorControllerMap){
            Collection<QAdAnchorBaseController> listControllers = mAnchorControllerMap.values();
            for(QAdAnchorBaseController baseController : listControllers){
                adInfoList.add(baseController.getAnchorAdInfo());
            }
        }
        return adInfoList;
    }

    /**
     * Only eventId is used: ids of 0 or less are dropped, and others are sent with null data.
     * code, subCode, message and paramData are ignored.
     */
    public void onEvent(int eventId, int code, int subCode, String message, Object paramData) {
        if (null == mQAdEventManager) {
            return;
        }
        if (eventId > 0) {
            mQAdEventManager.sendEvent(eventId, null);
        }
    }

    /**
     * Iterates a copy, so entries removed during the loop (onClose removes them) do not disturb
     * it, and the lock is not held while children close.
     */
    public void closeAd() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController CloseAd");
        HashMap<String, QAdAnchorBaseController> copy = copyAnchorControllerMap();
        Collection<QAdAnchorBaseController> values = copy.values();
        for (QAdAnchorBaseController value : values) {
            if (value != null) {
                value.closeAd();
            }
        }

    }

    /**
     * Stops the timer and empties both maps without closing the children; closeAd is the call that
     * closes them.
     */
    public void release() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController release");
        if (mAdPollTimer != null) {
            mAdPollTimer.stop();
        }

        synchronized (mAnchorControllerMap){
            mAnchorControllerMap.clear();
            mAnchorShowFlagMap.clear();
        }
    }

    /**
     * The first child that returns true consumes the event. HashMap order is not fixed, so which
     * child is asked first is not fixed either.
     */
    public boolean onTouchEvent(View view, MotionEvent ev) {
        boolean result = false;
        HashMap<String, QAdAnchorBaseController> copy = copyAnchorControllerMap();
        synchronized (copy) {
            Collection<QAdAnchorBaseController> values = copy.values();
            for (QAdAnchorBaseController value : values) {
                if (value.onTouchEvent(view, ev)) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    /**
     * Returns null for a null id or an id with no stored controller, which every forwarding
     * callback treats as "drop".
     */
    private QAdAnchorAdInfo getAnchorAdInfo(String anchorId){
        synchronized (mAnchorControllerMap){
            if(anchorId != null){
                QAdAnchorBaseController baseController = mAnchorControllerMap.get(anchorId);
                if(baseController != null){
                    return baseController.getAnchorAdInfo();
                }

            }
        }
        return null;
    }

    /**
     * 配置缓存过期时长（七天），单位为秒
     */
    private void invalidateExpiredTime(AdInsideAnchorResponse response) {
        // Only a missing or non-positive expiry is replaced. Example: now = 1,000,000,000,000 ms
        // gives (1,000,000,000,000 + 604,800,000) / 1000 = 1,000,604,800, stored in seconds.
        if (response != null && response.expiredTime <= 0) {
            long expiredTime = System.currentTimeMillis() + 604800 * 1000L;
            response.expiredTime = expiredTime / 1000;
        }
    }

    /**
     * Writes only when vid is non-empty and AnchorCache.cacheExist(vid) returns true. vid and cid
     * are captured before the task is queued, so a later request change does not affect the write.
     */
    private void saveCache(final AdInsideAnchorResponse response) {
        if (response == null) {
            return;
        }
        final String vid = getVid();
        final String cid = getCid();
        if (!TextUtils.isEmpty(vid) && AnchorCache.cacheExist(vid)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    AnchorCache.saveCache(vid, cid, response);
                }
            };
            ThreadManager.getInstance().execTask(task);
        }
    }

    /**
     * Returns "" when no request or video info is set, which makes the offline path and saveCache
     * do nothing.
     */
    private String getVid() {
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        if (requestInfo == null || requestInfo.adVideoInfo == null) {
            return "";
        }
        return requestInfo.adVideoInfo.vid;
    }

    private String getCid() {
        QAdRequestInfo requestInfo = getQAdRequestInfo();
        if (requestInfo == null || requestInfo.adVideoInfo == null) {
            return "";
        }
        return requestInfo.adVideoInfo.coverId;
    }

    private AnchorAdListener getAnchorAdListener(){
        return mIAnchorAdListener;
    }

    private QAdRequestInfo getQAdRequestInfo(){
        return mQAdRequestInfo;
    }

    /**
     * Shallow copy taken under the lock, so callers can iterate it without holding the lock.
     */
    private HashMap<String,QAdAnchorBaseController> copyAnchorControllerMap(){
        synchronized (mAnchorControllerMap) {
            return new HashMap<>(mAnchorControllerMap);
        }
    }
}
