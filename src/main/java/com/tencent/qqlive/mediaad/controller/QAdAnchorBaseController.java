/*
 * Base for anchor ad controllers: it owns the request id, the anchor view and the listener, and
 * wires the controller into a shared event handler. The constructor registers with the handler and
 * closeAd unregisters, so the two bracket the controller's time on the handler. loadAd records the
 * anchor id, which the DP3 start and complete reports later pass to the listener to read the
 * played position. Subclasses supply the view and override the mutex hooks that onEvent calls on
 * anchor show and hide events.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.event.IQAdEvent;
import com.tencent.qqlive.mediaad.event.IQAdEventObject;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.List;
import java.util.Map;

/**
 *  所有角标广告控制器的父类
 */
public abstract class QAdAnchorBaseController extends QAdBaseController implements IQAdEvent, QAdAnchorBaseView.QAdAnchorViewEventListener {

    private static final String TAG = "QAdAnchorBaseController";
    protected Context mContext;      // Context
    String mAnchorId;               // 角标id
    protected String mRequestId;     // 请求ID
    protected IEventHandler mEventHandler;
    QAdAnchorBaseView mQAdAnchorBaseView;// 角标View
    /**
     * Read into a local before use in the report methods so the null check and the call see the
     * same object.
     */
    private volatile IAnchorAdListener mIAnchorAdListener;

    public interface IAnchorAdListener {

        /**
         * 如果请求成功，并准备好展现，成功回调此接口
         * {anchorId} 角标Id
         */
        void onReceiveAd(String anchorId);

        /**
         * 角标请求失败回调此接口
         * {anchorId} 角标Id
         * {errorCode} @see ErrorCode
         */
        void onFailed(String anchorId, ErrorCode errorCode);

        /**
         * 角标被关闭回调此接口
         * {anchorId} 角标Id
         */
        void onClose(String anchorId);


        /**
         * 角标落地页窗口已经打开
         * {anchorId} 角标Id
         */
        void onLandingViewPresented(String anchorId);

        /**
         * 角标落地页窗口即将打开
         * {anchorId} 角标Id
         */
        void onLandingViewWillPresent(String anchorId);

        /**
         * 角标落地页窗口即将结束
         * {anchorId} 角标Id
         */
        void onLandingViewClosed(String anchorId);

        /**
         * 获取角标已经播放的vid时间
         *
         * @param anchorId 角标Id
         */
        long getPlayedPosition(String anchorId);
        /**
         * 获取角标已经正在播放的广告列表
         */
        List<QAdAnchorAdInfo> getPlayedAdType();

        /**
         * 自定义命令回调
         */
        Object onCustomCommand( String anchorId, String cmd, Object inputPara);
    }


    /**
     * Each controller gets a fresh UUID as request id, which empty-ad reports pass through
     * QADAdxEncryDataUtils.
     */
    QAdAnchorBaseController(Context context, IEventHandler eventHandler) {
        mContext = context ;
        mRequestId = AdCoreUtils.getUUID();
        mEventHandler = eventHandler;

        if(mEventHandler != null) {
            mEventHandler.register(this);
        }
    }

    protected void loadAd(ViewGroup layer, AdAnchorItem adAnchorItem, QAdRequestInfo requestInfo){

        // Takes the id from the item's pointItem, or an empty string when the item or its
        // pointItem is null; until this runs mAnchorId is null.
        mAnchorId = getAnchorId(adAnchorItem);
    }

    private String getAnchorId(AdAnchorItem adAnchorItem){
        String anchorId = "";

        if(null != adAnchorItem && null != adAnchorItem.pointItem){
            anchorId = adAnchorItem.pointItem.anchorId;
        }

        return anchorId;
    }


    IAnchorAdListener getIAnchorAdListener() {
        return mIAnchorAdListener;
    }

    /**
     * Only unregisters from the event handler; the view and listener are left as they are.
     */
    public void closeAd(){
        if(mEventHandler != null) {
            mEventHandler.unRegister(this);
        }
    }


    public abstract QAdAnchorAdInfo getAnchorAdInfo();

    /**
     * 返回控制器的请求ID
     */
    public String getRequestId(){
        return mRequestId;
    }

    public void setCornerAdListener(IAnchorAdListener l){
        mIAnchorAdListener = l;
    }

    /**
     * Lifecycle hooks with empty bodies here; subclasses override those they need.
     */
    public void pauseAd(){}
    public void resumeAd(){}
    public void startAd(){}
    public void doRepeatedWork(long vip){}

    /**
     * The view is attached inside a Runnable posted through HandlerUtils and checked again there,
     * because mQAdAnchorBaseView may become null before the Runnable runs; the log line is written
     * whether or not a view exists.
     */
    public void attachTo(final ViewGroup layer) {
        if(null == layer) {
            return;
        }

        if(mQAdAnchorBaseView != null) {
            HandlerUtils.post(new Runnable(){
                @Override
                public void run() {
                    if(mQAdAnchorBaseView != null) {
                        mQAdAnchorBaseView.attachTo(layer);
                    }
                }});
        }

        QAdLog.d(TAG, "[SHOW][Attach] anchorAd Attach to MediaPLayer");
    }


    /**
     * 处理请求返回是空广告
     */
    void handleEmptyAdResponse(AdTempletItem adTempletItem) {

        // Any Throwable, including a null adTempletItem or undecodable data, is caught and logged,
        // so an empty response never throws out of this method.
        try {
            final AdInsideEmptyItem adInsideEmptyItem = PauseAdUtils.bytesToJce(adTempletItem.data, new AdInsideEmptyItem());

            if(adInsideEmptyItem != null) {
                // do 空广告上报
                doEmptyItemReport(adInsideEmptyItem.orderItem);
            }

            QAdLog.d(TAG, "[RESPONSE][EMPTY] ReceiveAd = Empty");

        } catch (Throwable t) {
            QAdLog.e(TAG, "[RESPONSE][EMPTY] adTempletItem byteToJCE error." + t);
        }
    }

    private void doEmptyItemReport(AdOrderItem adOrderItem) {
        // Nothing is sent if createClickReportInfo returns null.
        QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo.createClickReportInfo(adOrderItem,
                QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()));
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }

    /**
     * Events are dropped silently when no handler was given to the constructor.
     */
    protected void sendEvent(int eventId, IQAdEventObject object) {
        
        if(mEventHandler != null) {
            mEventHandler.sendEvent(eventId, object);
        }
    }

    /**
     * Base answer is false, so in this class onEvent never calls the mutex hooks; subclasses
     * override this together with the two handlers.
     */
    protected boolean isMutexAd(QAdAnchorAdInfo info){
        return false;
    }

    protected  void handleMutexAdShow(){

    }

    protected  void handleMutexAdHide(){

    }

    @Override
    public void onEvent(int msg, IQAdEventObject eventObject){

        if(null == eventObject){
            QAdLog.w(TAG,"onEvent object is null");
            return;
        }

        // Events whose object is not a QAdAnchorAdInfo, and message ids other than 10001 and
        // 10002, are ignored.
        if(eventObject instanceof QAdAnchorAdInfo){

            switch (msg) {
                case 10001 :{ // 角标广告展示
                    if(isMutexAd((QAdAnchorAdInfo)eventObject)){
                        handleMutexAdShow();
                    }
                    break;
                }
                case 10002:{ // 角标广告隐藏
                    if(isMutexAd((QAdAnchorAdInfo)eventObject)){
                        handleMutexAdHide();
                    }

                    break;
                }
            }
        }


    }

    public boolean onTouchEvent(View target, MotionEvent event){

		// Returns false, touch not consumed, when no anchor view exists.
		return mQAdAnchorBaseView != null ? mQAdAnchorBaseView.onTouchEvent(event) : false;
    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdPlay() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void onCornerClick(final int actionType, final int openMode) {



    }

    @Override
    public void onCloseClick() {

    }


    /**
     * 进行DP3角标fetch_fodder上报
     *
     */
    void doDpReportFetchFodder(QAdAnchorReportDataWrapper anchorReport) {
        QAdAnchorDp3Helper.reportDp3FetchFodder(anchorReport);
    }

    /**
     * 进行DP3角标start_ad上报
     *
     */
    void doDp3reportStartAd(QAdAnchorReportDataWrapper anchorReport, Map<String, String> ext) {

        if(null != anchorReport) {
            QAdLog.d(TAG,"doDp3reportStartAd");

            // Reset first so the field is empty, not stale, when no listener is set.
            anchorReport.playVidTime = "";
            // Example: a listener reporting position 15000 for mAnchorId sets playVidTime to
            // "15000".
            IAnchorAdListener listener = getIAnchorAdListener();
            if(null != listener) {
                anchorReport.playVidTime = String.valueOf(listener.getPlayedPosition(mAnchorId));
            }
            QAdAnchorDp3Helper.reportDp3StartAd(anchorReport, ext);
        }
    }

    /**
     * 进行DP3角标complete_ad上报
     *
     */
    void doDp3reportCompleteAd(QAdAnchorReportDataWrapper anchorReport) {

        if(null != anchorReport) {
            QAdLog.d(TAG,"doDp3reportCompleteAd");

            // Same position fill-in as the start report, taken at completion time.
            anchorReport.playVidTime = "";
            IAnchorAdListener listener = getIAnchorAdListener();
            if(null != listener) {
                anchorReport.playVidTime = String.valueOf(listener.getPlayedPosition(mAnchorId));
            }
            QAdAnchorDp3Helper.reportDp3AdCompleted(anchorReport);
        }
    }
}
