/*
 * Manages frame ads over a video player. It holds the current video info, user info, definition,
 * context and container, and keeps at most one ad per integer type key in a map. Player events
 * arrive through onEvent, which first runs its own handling: it marks playback, tears everything
 * down on stop, and posts anchor, pause or live-corner loads to the UI thread. It then forwards
 * the same event to every stored ad. Ads report back through mFrameAdListener, which relays calls
 * to the outer listener and removes ads on error, close or completion. The map and play flag are
 * guarded by the instance lock.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAdFrameAdManager {
    private static final String TAG = QAdPlayerUtils.getTag(QAdFrameAdManager.class.getSimpleName());

    /**
     * Latest values pushed in by the update methods. They are copied into each new ad, and
     * isAdParamsReady requires them before any load.
     */
    private volatile QAdVideoInfo mQAdVideoInfo;
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile String mDefinition;

    private volatile Context mContext;
    private volatile ViewGroup mFrameAdViewGroup;
    private volatile IQAdFrameAd.IFrameAdListener mQAdMgrListener;
    /**
     * Stored ads keyed by type: 1 holds the anchor ad, 2 the pause ad and 15 the live-corner ad.
     * The pause load closes the old entry first, while the anchor and live-corner loads skip when
     * their key is present. Read and written under the instance lock.
     */
    private HashMap<Integer, IQAdFrameAd> mQAdFrameAdMap = new HashMap<Integer, IQAdFrameAd>();

    //是否已播放
    private volatile boolean mPlayerPlayed;
    /**
     * Cleared by event 10006 and set again by event 10007; while false, a pause event loads no
     * pause ad.
     */
    private volatile boolean mCanShowPauseAd = true;

    /**
     * Static, so every manager instance shares it. It holds livepid_seqId keys already requested,
     * so each key triggers one live-corner load; release on any instance clears it for all.
     */
    private static List<String> seqIdList = new ArrayList();

    public QAdFrameAdManager(Context context) {
        mContext = context;
        // Only the constructor registers, and release() unregisters, so a released manager no
        // longer receives login changes.
        registerLoginStatusListener();
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    public void setQAdMgrListener(IQAdFrameAd.IFrameAdListener qAdMgrListener) {
        mQAdMgrListener = qAdMgrListener;
    }

    /**
     * Stores the new info and pushes it to every stored ad, so ads created before and after this
     * call see the same user info.
     */
    public synchronized void updateUserInfo(QAdUserInfo qAdUserInfo) {
        mQAdUserInfo = qAdUserInfo;
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            iqAdFrameAd.updateUserInfo(qAdUserInfo);
        }
    }

    public synchronized void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        mQAdVideoInfo = qAdVideoInfo;
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            iqAdFrameAd.updateVideoInfo(qAdVideoInfo);
        }
    }

    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            iqAdFrameAd.updateDefinition(definition);
        }
    }

    public void updateFrameAdViewGroup(ViewGroup viewGroup) {
        mFrameAdViewGroup = viewGroup;
    }

    /**
     * Offers the event to each ad in the map's iteration order and stops at the first that
     * consumes it. Returns false when none does or the map is empty.
     */
    public synchronized boolean onTouchEvent(View view, MotionEvent event) {
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            if (iqAdFrameAd.onTouchEvent(view, event)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean onKeyEvent(KeyEvent event) {
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            if (iqAdFrameAd.onKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes and releases each ad but leaves it in the map; release() or closeAdByType removes
     * entries.
     */
    public synchronized void close() {
        for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
            iqAdFrameAd.close();
            iqAdFrameAd.release();
        }
    }

    /**
     * Ads are not closed here. handleOnPlayerStop calls close() first, so each ad is closed and
     * released before the map is emptied.
     */
    public synchronized void release() {
        unRegisterLoginListener();
        mContext = null;
        mPlayerPlayed = false;
        mQAdMgrListener = null;
        synchronized (seqIdList) {
            seqIdList.clear();
        }
        mQAdFrameAdMap.clear();
    }

    /**
     * The manager's own handling runs first, then the same event is forwarded to every stored ad
     * under the lock. After event 4, 5 or 6 the map is already empty, so nothing is forwarded.
     * Loads posted to the UI thread run later, so the ad they create never receives the event that
     * triggered it.
     */
    public void onEvent(int event, int playTime, int payState, String cid, Object obj) {
        switch (event) {
            case 1:
                handleOnPlayerPlay();
                break;
            case 4:
            case 5:
            case 6:
                handleOnPlayerStop();
                break;
            case 10:
                // A null payload becomes an empty string, which parseLiveIvbInfo rejects; any
                // non-String payload throws ClassCastException here.
                String m3u8Msg = obj == null ? "" : (String) obj;
                handleOnPlayerPrivateHlsM3u8Tag(m3u8Msg);
                break;
            case 11:
                handleOnPlayerGetvinfoResponse();
                break;
            case 9:
                handleOnPlayerUserPause(obj);
                break;
            case 10006:
                mCanShowPauseAd = false;
                break;
            case 10007:
                mCanShowPauseAd = true;
                break;
            default:
                break;
        }
        synchronized (this) {
            for(IQAdFrameAd iqAdFrameAd : mQAdFrameAdMap.values()) {
                iqAdFrameAd.onEvent(event, playTime, payState, cid, obj);
            }
        }

    }

    /**************** player event handler ****************/
    private synchronized void handleOnPlayerPlay() {
        QAdLog.i(TAG, "[frame] ad process , player_play");
        // Recorded so that an anchor ad finishing its load after playback has started can be sent
        // event 1 by loadAnchorAd.
        mPlayerPlayed = true;
    }

    /**
     * Continues only when the tag parses and its eventId equals LIVE_AD_HLS_M3U8_EVENT_ID; the
     * remaining checks and the load happen in dealLiveCornerAd.
     */
    private void handleOnPlayerPrivateHlsM3u8Tag(final String m3u8Msg) {
        final QAdLiveCornerInfoFromM3u8 liveCornerInfo = QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(m3u8Msg);
        if (liveCornerInfo == null) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , pare error , no live ad event");
            return;
        }
        if (!QAdLiveCornerInfoFromM3u8.LIVE_AD_HLS_M3U8_EVENT_ID.equals(liveCornerInfo.eventId)) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , pare error , not live ad event id : " + liveCornerInfo.eventId);
            return;
        }
        dealLiveCornerAd(liveCornerInfo);
    }

    private void handleOnPlayerGetvinfoResponse() {

        // Posted to the UI thread; repeated responses are harmless because loadAnchorAd returns
        // once key 1 exists.
        QAdUtils.execTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAnchorAd();
            }
        });
    }

    private void handleOnPlayerUserPause(final Object view) {
        // The payload must be a ViewGroup, which becomes the pause ad's container, and the mid-ad
        // flag must allow pause ads.
        if (!(view instanceof ViewGroup) || !mCanShowPauseAd) {
            QAdLog.i(TAG, "[frame] ad process , player_user_pause , view is error");
            return;
        }
        QAdUtils.execTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "[frame] ad process , player_user_pause , load pause ad");
                loadPauseAd((ViewGroup) view);
            }
        });
    }

    /**
     * Clears the play flag and closes and releases every ad. It then calls release(), which also
     * unregisters the login listener and clears the shared seqId list.
     */
    private synchronized void handleOnPlayerStop() {
        QAdLog.i(TAG, "[frame] ad process , player_stop");
        mPlayerPlayed = false;
        close();
        release();
    }

    /**************** ad load ****************/
    private synchronized void loadPauseAd(ViewGroup view) {
        if (!isAdParamsReady()) {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
            return;
        }
        QAdLog.i(TAG, "[frame] [pause] ad process , load ad");
        // Any existing ad under key 2 is closed and released before the new pause ad replaces it.
        closeAdByType(2);
        QAdVideoPauseAdImpl qAdVideoPauseAdImpl = new QAdVideoPauseAdImpl(mContext, view);
        qAdVideoPauseAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdVideoPauseAdImpl.updateUserInfo(mQAdUserInfo);
        qAdVideoPauseAdImpl.updateDefinition(mDefinition);
        // Ads report to the manager's internal listener rather than the outer one, so the manager
        // can remove them on close, error or completion.
        qAdVideoPauseAdImpl.setFrameAdListener(mFrameAdListener);
        // Stored before load(), so if load reports an error or close through the listener,
        // closeAdByType can find the entry.
        mQAdFrameAdMap.put(2, qAdVideoPauseAdImpl);
        qAdVideoPauseAdImpl.load();
    }

    private synchronized void loadAnchorAd() {
        // Keeps one anchor ad at a time; reloadAnchorAd removes key 1 first, so this check lets a
        // reload through.
        if (mQAdFrameAdMap.containsKey(1)) {
            return;
        }
        if (isAdParamsReady() && mFrameAdViewGroup != null) {
            QAdLog.i(TAG, "loadAnchorAd");
            QAdAnchorAdImpl qAdAnchorAdImpl = new QAdAnchorAdImpl(mContext, mFrameAdViewGroup);
            qAdAnchorAdImpl.updateVideoInfo(mQAdVideoInfo);
            qAdAnchorAdImpl.updateUserInfo(mQAdUserInfo);
            qAdAnchorAdImpl.updateDefinition(mDefinition);
            qAdAnchorAdImpl.setFrameAdListener(mFrameAdListener);
            mQAdFrameAdMap.put(1, qAdAnchorAdImpl);
            qAdAnchorAdImpl.load();
            //如果Anchor广告后于播放请求返回,必须通知手动发一个1
            if (mPlayerPlayed) {
                // Example: event 1 arrives and sets mPlayerPlayed before the response that
                // triggers this load. The new ad never saw that event, so it is replayed with -1
                // for playTime and payState and null for cid and payload.
                qAdAnchorAdImpl.onEvent(1, -1, -1, null, null);
            }
        } else {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
        }
    }

    private void reloadAnchorAd() {
        // Closes key 1 before loading, otherwise loadAnchorAd's duplicate check would skip the
        // reload.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                closeAdByType(1);
                loadAnchorAd();
            }
        });
    }

    private synchronized void dealLiveCornerAd(final QAdLiveCornerInfoFromM3u8 liveCornerInfo) {
        // Eligibility, including recording the seqId, is checked on the calling thread; only the
        // load itself is posted to the UI thread.
        if (!canLoadLiveCorner(liveCornerInfo)) {
            return;
        }

        //切回主线程进行加载
        QAdUtils.execTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLiveCornerAd(liveCornerInfo);
            }
        });
    }

    private synchronized boolean canLoadLiveCorner(final QAdLiveCornerInfoFromM3u8 liveCornerInfo) {
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , load live ivb ad , but material not ready");
            return false;
        }

        // Only videos whose getPlayType() returns 1 get live-corner ads.
        if (mQAdVideoInfo.getPlayType() != 1) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , request live ivb ad, not live video");
            return false;
        }

        //检查seqId是否已经被请求过
        if (!checkSeqId(mQAdVideoInfo, liveCornerInfo.seqId)) {
            QAdLog.d(TAG, "seqId is equal, should not load ad");
            return false;
        }
        return true;
    }

    private synchronized void loadLiveCornerAd(final QAdLiveCornerInfoFromM3u8 liveCornerInfo) {
        QAdLog.i(TAG, "[frame] [live ivb] ad process , live ,load live ivb ad ");
        // A tag dropped here has still had its seqId recorded by canLoadLiveCorner, so it will not
        // load later either.
        if (mQAdFrameAdMap.containsKey(15)) {
            return;
        }
        final QAdVideoLiveCornerAdImpl liveCornerAd = new QAdVideoLiveCornerAdImpl(mContext, mFrameAdViewGroup);
        liveCornerAd.updateVideoInfo(mQAdVideoInfo);
        liveCornerAd.updateUserInfo(mQAdUserInfo);
        liveCornerAd.updateDefinition(mDefinition);
        liveCornerAd.setFrameAdListener(mFrameAdListener);
        // Unlike the other ad types, this ad also receives the parsed tag.
        liveCornerAd.updateLiveCornerInfoFromM3u8(liveCornerInfo);
        mQAdFrameAdMap.put(15, liveCornerAd);
        liveCornerAd.load();
    }

    /**
     * 检查是否加载过该条广告
     */
    private synchronized boolean checkSeqId(QAdVideoInfo qAdVideoInfo, final String seqId) {
        // Returns false for null video info. Otherwise the key joins the livepid request parameter
        // and the seqId: livepid p1 with seqId 7 gives p1_7, and a missing livepid gives null_7. A
        // key already in the list fails; a new key is appended and passes.
        if (qAdVideoInfo != null) {
            String livePid = (String) qAdVideoInfo.getAdRequestParamMap()
                    .get("livepid");
            String key = livePid + '_' + seqId;
            // Locked on the list itself because the instance lock does not cover other managers
            // sharing this static list.
            synchronized (seqIdList) {
                for (String keyHistory : seqIdList) {
                    if (keyHistory.equals(key)) {
                        QAdLog.w(TAG, "checkSeqId failed, repeat key: " + key);
                        return false;
                    }
                }
                seqIdList.add(key);
            }
            return true;

        }
        return false;
    }

    /**
     * The container is not checked here. Anchor and live-corner loads check mFrameAdViewGroup
     * themselves, while the pause ad uses the view carried by the event.
     */
    private synchronized boolean isAdParamsReady() {
        return mQAdVideoInfo != null && mQAdUserInfo != null && mDefinition != null
                && mContext != null;
    }

    /**************** listener ****************/
    private volatile IQAdFrameAd.IFrameAdListener mFrameAdListener = new IQAdFrameAd.IFrameAdListener() {
        @Override
        public void onReceivedFrameAd(int adType, Object obj) {
            QAdLog.i(TAG, "onReceivedFrameAd, adType = " + adType);
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                qAdMgrListener.onReceivedFrameAd(adType, obj);
            }
            // A received type 2 ad is fed back through onEvent as 10003. The switch ignores that
            // code, but every stored ad receives it.
            if (adType == 2) {
                onEvent(QAdMgrListenerEventHandler.EVENT_PAUSE_AD_GET_AD_SUC, 0, 0, "", obj);
            }
        }

        @Override
        public void onGetFrameAdError(int adType, int errorCode, String errorMsg) {
            QAdLog.i(TAG, "onGetFrameAdError, adType = " + adType);
            // Error, close and completion callbacks all remove and tear down the ad of that type;
            // onCloseFrameAd always reports true.
            closeAdByType(adType);
        }

        @Override
        public boolean onCloseFrameAd(int adType) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
            return true;
        }

        @Override
        public long onGetPlayerPosition(int adType) {
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                return qAdMgrListener.onGetPlayerPosition(adType);
            }
            // Position 0 is reported when no outer listener is set.
            return 0;
        }

        @Override
        public void onLandingViewWillPresent(int adType) {
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                qAdMgrListener.onLandingViewWillPresent(adType);
            }
        }

        @Override
        public void onLandingViewClosed(int adType) {
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                qAdMgrListener.onLandingViewClosed(adType);
            }
        }

        @Override
        public void onPauseAdApplied(int adType) {
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                qAdMgrListener.onPauseAdApplied(adType);
            }
        }

        @Override
        public void onResumeAdApplied(int adType) {
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                qAdMgrListener.onResumeAdApplied(adType);
            }
        }

        @Override
        public void onAdCompletion(int adType) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
        }

        @Override
        public Object onCustomCommand(int adType, String cmd, Object param) {
            QAdLog.i(TAG, "frame [pause] ad event , on custom command , type :" + cmd);
            IQAdFrameAd.IFrameAdListener qAdMgrListener = mQAdMgrListener;
            if (qAdMgrListener != null) {
                return qAdMgrListener.onCustomCommand(adType, cmd, param);
            }
            return null;
        }
    };

    /**
     * Removes the entry under the lock but calls close and release outside it, so ad teardown does
     * not run while holding the manager's lock. A type with no stored ad does nothing.
     */
    private void closeAdByType(int adType) {
        IQAdFrameAd qAdFrameAd = null;
        synchronized (this) {
            qAdFrameAd = mQAdFrameAdMap.remove(adType);
        }
        if (qAdFrameAd != null) {
            QAdLog.i(TAG, "[frame] [pause] ad process , destroy");
            qAdFrameAd.close();
            qAdFrameAd.release();
        }
    }

    /**
     * Null when no service handler existed at construction, and again after unregistering.
     */
    private QAdLoginStatusListener mLoginStatusListener;
    /**
     * 注册登录态变化的监听
     */
    private void registerLoginStatusListener() {
        // Without a service handler no listener is created, so unRegisterLoginListener later
        // returns early.
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler == null) {
            return;
        }
        mLoginStatusListener = new QAdLoginStatusListener();
        mLoginStatusListener.setListener(new QAdLoginStatusListener.ILoginStatusListener() {
            @Override
            public void onLoginStatusChange(String cookie, int puType) {
                // Updates user info in place, then closes and reloads the anchor ad; the reload
                // still needs every ad parameter and a container.
                updateUserInfo(cookie, puType);
                //登录态变化后，重请求Anchor条广告
                reloadAnchorAd();
            }
        });
        qadServiceHandler.registerLoginStatusListener(mLoginStatusListener);
    }

    /**
     * 用登录态变化之后的 cookie 和 puType 更新 userInfo
     * @param cookie 最新
     * @param puType 登陆变化之后的puType
     */
    private void updateUserInfo(String cookie, int puType) {
        // Mutates the stored QAdUserInfo object in place, so ads given that same instance see the
        // change; before user info is set this does nothing. puType 2 sets vip true and leaves
        // vipType unchanged. puType 11 sets vip false and vipType 2. Any other value sets vip
        // false and vipType 0.
        if (mQAdUserInfo != null) {
            mQAdUserInfo.setLoginCookie(cookie);

            if (puType == 2) {
                mQAdUserInfo.setVip(true);
            } else if (puType == 11) {
                mQAdUserInfo.setVip(false);
                mQAdUserInfo.setVipType(2);
            } else {
                mQAdUserInfo.setVip(false);
                mQAdUserInfo.setVipType(0);
            }
        }
    }

    private void unRegisterLoginListener() {
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        // A second call returns early because the field is already null.
        if (qadServiceHandler == null || mLoginStatusListener == null) {
            return;
        }
        qadServiceHandler.unregisterLoginStatusListener(mLoginStatusListener);
        // Detaching the callback means a late response reaching the old listener object stops at
        // notifyLoginStatusChange's null check.
        mLoginStatusListener.setListener(null);
        mLoginStatusListener = null;
    }
}
