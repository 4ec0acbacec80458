/*
 * Wraps a lower-level media player behind the player API, checking each call against the current
 * state before doing any work and reporting rejected calls through processException instead of
 * throwing. Opening by video info caches the arguments and starts an asynchronous CGI request.
 * Opening by URL or file descriptor builds the media source locally and feeds the result straight
 * to the player listener. All modules share one looper, which comes from the caller or from a
 * pooled handler thread, plus one parameter holder and one playback-info holder. Modules in
 * mRecycleModes are released together, and surface events from the view or the Monet process go to
 * the same surface handlers.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.Surface;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerEffect;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.monet.TVKMonetAdaptor;
import com.tencent.qqlive.tvkplayer.richmedia.ITVKInnerRichMediaProcess;
import com.tencent.qqlive.tvkplayer.richmedia.TVKRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView;
import com.tencent.qqlive.tvkplayer.vr.TVKVrRenderControl;
import com.tencent.thumbplayer.api.proxy.ITPPlayerProxy;
import com.tencent.thumbplayer.api.proxy.ITPPlayerProxyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the private media-player interface, the logging interface and the wrapper interface,
 * so one instance serves as the API object and the coordinator of its modules.
 */
public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate,
        ITVKPlayerLogged, ITVKPlayerWrapper {

    // 播放实例的标识
    private String                                          mTag               = "TVKPlayer[TVKPlayerWrapper]";

    // Wrapper级别的Handler
    private Map<Integer, MessageExecutor>                   mMessageHandler    = new HashMap<Integer, TVKPlayerWrapper.MessageExecutor>();

    /**
     * Owns the looper that the CGI model, player, render surface and rich-media process are all
     * built on, so their callbacks run on one thread.
     */
    private WrapperInnerLooper                              mLooper;

    // Wrapper级别的状态; 播放信息
    private TVKPlayerWrapperListeners                       mWrapperListener;
    /**
     * Tracks the wrapper's current state; every public call checks it through invalidCall, and
     * state changes are reported through mWrapperListener.
     */
    private TVKPlayerState                                  mState;
    /**
     * Runtime results of the current open, such as the last position, request info, media info,
     * HDR and DRM flags; each open call clears it first.
     */
    private TVKPlayerWrapperInfo                            mPlaybackInfo;
    /**
     * Caller-supplied inputs such as context, views, user and video info, positions and media
     * source; later calls read them back from here.
     */
    private TVKPlayerWrapperParam                           mPlaybackParams;
    private WrapperInnerSurfaceCallback                     mSurfaceCallback;

    // 不同功能模块
    private TVKPlayerWrapperCGIModel                        mWrapperCGI;
    /**
     * Switch model, created here and released with the other recycled modules.
     */
    private TVKPlayerWrapperSwitchModel                     mSwitcher;
    private TVKTPPlayer                                     mPlayer;
    /**
     * A single listener object receives all nine player callbacks registered in the constructor,
     * and the open-by-URL and open-by-file-descriptor paths also call it directly.
     */
    private TVKTPPlayerListener                             mPlayerListener;
    private TVKMonetAdaptor                                 mMonetAdaptor;
    /**
     * Set elsewhere; when present, updatePlayerVideoView hands it the render surface instead of
     * the player.
     */
    private TPMonetPlayerProcess                            mMonetPlugin;
    private TPMonetSurfaceCallBack                          mMonetSurfaceCallback;
    /**
     * Proxy taken from mPlayer; its listener answers ad-time queries from the wrapper listener.
     */
    private ITPPlayerProxy                                  mPlayerProxy;

    // 所有的模块都需要加到列表内，统一回收
    private List<ITVKPlayerRecycled>                        mRecycleModes;

    // 上报帮助类
    private TVKPlayerWrapperHelper.ReportHelper             mReportHelper;
    /**
     * Rich-media processor that shares the wrapper looper and asks the wrapper for the playback
     * position through its listener.
     */
    private ITVKInnerRichMediaProcess                       mInnerRichMediaProcess;

    /**
     * Builds all modules on one looper; if the given looper is null or the main looper, a pooled
     * background thread is used instead.
     */
    public TVKPlayerWrapper(Context context, TVKPlayerVideoView videoView, Looper looper) {
        msgFunctionInit();
        mLooper          = new WrapperInnerLooper(looper);
        mWrapperListener = new TVKPlayerWrapperListeners();
        mState           = new TVKPlayerState(mWrapperListener);
        mPlaybackInfo    = new TVKPlayerWrapperInfo();
        mPlaybackParams  = new TVKPlayerWrapperParam();
        mSurfaceCallback = new WrapperInnerSurfaceCallback();

        // 缓存参数
        mPlaybackParams.context     (context);
        // The same view is cached both as player view and as video view, and it backs the render
        // surface whose callbacks go to mSurfaceCallback.
        mPlaybackParams.playerView  (videoView);
        mPlaybackParams.videoView   (videoView);
        mPlaybackParams.renderSurface(videoView, mLooper.getLooper(), mSurfaceCallback);

        // 功能模块
        mWrapperCGI     = new TVKPlayerWrapperCGIModel(mLooper.getLooper(), new TVKPlayerCGICallback());
        mSwitcher       = new TVKPlayerWrapperSwitchModel();
        // The player is created on the wrapper looper, so its callbacks arrive on the same thread
        // as the CGI callbacks.
        mPlayer         = new TVKTPPlayer(context, mLooper.getLooper());
        mPlayerListener = new TVKTPPlayerListener();
        mPlayer.setOnPreparedListener(mPlayerListener);
        mPlayer.setOnCompletionListener(mPlayerListener);
        mPlayer.setOnInfoListener(mPlayerListener);
        mPlayer.setOnErrorListener(mPlayerListener);
        mPlayer.setOnSeekCompleteListener(mPlayerListener);
        mPlayer.setOnVideoSizeChangedListener(mPlayerListener);
        mPlayer.setOnSubtitleDataListener(mPlayerListener);
        mPlayer.setOnVideoFrameOutListener(mPlayerListener);
        mPlayer.setOnAudioPcmOutputListener(mPlayerListener);
        mMonetAdaptor         = new TVKMonetAdaptor();
        mMonetSurfaceCallback = new TPMonetSurfaceCallBack();
        mPlayerProxy          = mPlayer.getPlayerProxy();
        mPlayerProxy.setProxyListener(new TVKPlayerProxyListener());

        // 统一回收的模块
        mRecycleModes = new ArrayList<>(6);
        // Six modules go into the recycle list, matching its initial capacity; the looper is added
        // last.
        mRecycleModes.add(mPlaybackParams);
        mRecycleModes.add(mPlaybackInfo);
        mRecycleModes.add(mWrapperCGI);
        mRecycleModes.add(mSwitcher);
        mRecycleModes.add(mWrapperListener);
        mRecycleModes.add(mLooper);

        // 上报
        mReportHelper = new TVKPlayerWrapperHelper.ReportHelper(mPlayer.getReportManager());

        // The view size is only pushed when a view exists; a null view leaves the processor
        // without a size until updatePlayerVideoView supplies one.
        mInnerRichMediaProcess = new TVKRichMediaProcess(mLooper.getLooper());
        mInnerRichMediaProcess.setOnInnerRichMediaProcessListener(new TVKPlayerRichMedidiaListener());
        if (videoView != null) {
            mInnerRichMediaProcess.setViewWidthAndHeight(videoView.getWidth(), videoView.getHeight());
        }
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
            String definition, long startPositionMs, long skipEndPositionMs) {
        // call之前的状态检查
        if (invalidCall(2)) {
            // Rejected because the current state does not allow this call; the state snapshot is
            // copied so later changes don't alter the report.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state       = mState.copy();
            exception.commInfo.level       = 2;
            exception.commInfo.msg         = "openMediaPlayer, error state ";
            exception.errInfo.model        = 200;
            exception.errInfo.type         = 111003;
            exception.errInfo.code         = 111003;
            processException(exception);
            return;
        }

        // 首先检查参数
        if (!TVKPlayerWrapperHelper.ParamsHelper.validParamsForOpenMedia(
                context, userInfo, videoInfo, definition, startPositionMs, skipEndPositionMs)) {
            // Parameter validation runs only after the state check passes, so a call in the wrong
            // state is reported as a state error even when its arguments are also bad.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state        = mState.copy();
            exception.commInfo.level        = 3;
            exception.commInfo.msg          = "openMediaPlayer, params is invalid";
            exception.errInfo.model         = 200;
            exception.errInfo.code          = 111002;
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(2);

        // 缓存参数
        mPlaybackParams.userInfo        (userInfo);
        // Parameters are cached only after both checks pass, so a rejected call leaves the
        // previous parameters in place.
        mPlaybackParams.videoInfo       (videoInfo);
        mPlaybackParams.definition      (definition);
        mPlaybackParams.startPosition   (startPositionMs);
        mPlaybackParams.skipEndPosition (skipEndPositionMs);
        // Replaces the context cached by the constructor with its application context.
        mPlaybackParams.context         (context.getApplicationContext());
        mPlaybackParams.mediaSource     (new TVKMediaSource(videoInfo));

        // 缓存初始化
        mPlaybackInfo.clear();
        // Resume position starts at the requested start, so a failure before playback still has a
        // position to report.
        mPlaybackInfo.lastPosition(mPlaybackParams.startPosition());
        TVKPlayerWrapperHelper.LogHelper.dumpPlaybackParams("api : openMediaPlayer", mPlaybackParams);

        // 上报的缓存初始化
        mReportHelper.initReportHelper(userInfo, videoInfo);

        // The request info is rebuilt from the cached parameters, with the DRM capability reset to
        // -1, before the CGI request is sent with type 0.
        mPlaybackInfo.requestInfo().drmCap(-1);
        mPlaybackInfo.requestInfo().flowId(mPlaybackParams.flowId());
        mPlaybackInfo.requestInfo().definition(mPlaybackParams.definition());
        mPlaybackInfo.requestInfo().formatId(TVKPlayerWrapperHelper.PlayerVideoInfoHelper
                .configVideoInfoFormat(mPlaybackParams.videoInfo()));
        mPlaybackInfo.requestInfo().audioTrack(TVKPlayerWrapperHelper.PlayerVideoInfoHelper
                .configVideoInfoAudio(mPlaybackParams.videoInfo()));
        // 发出CGI请求
        sendCGIRequest(0);

        // 状态变迁
        mState.changeState(2);
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String vid, long startPositionMs,
            long skipEndPositionMs) throws TVKPlayerWrapperException {
        openMediaPlayerByUrl(context, url, vid, startPositionMs, skipEndPositionMs, null, null);
    }

    private void openMediaPlayerByUrl(Context context, String url, String vid, long startPositionMs,
            long skipEndPositionMs, Map<String, String> header, TVKUserInfo userInfo,
            TVKPlayerVideoInfo videoInfo) throws TVKPlayerWrapperException {
        // call之前的状态检查
        if (invalidCall(2)) {
            // Same state check as the video-info open path, but reported with level 3 instead of
            // 2.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state       = mState.copy();
            exception.commInfo.level       = 3;
            exception.commInfo.msg         = "openMediaPlayerByUrl, error state : " + mState;
            exception.errInfo.model        = 200;
            exception.errInfo.code         = 111003;

            processException(exception);
            return;
        }

        // 首先检查参数
        if (!TVKPlayerWrapperHelper.ParamsHelper.validParamsForOpenMedia(context, url,
                startPositionMs, skipEndPositionMs)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state        = mState.copy();
            exception.commInfo.level        = 3;
            exception.commInfo.msg          = "openMediaPlayerByUrl, params is invalid";
            exception.errInfo.model         = 200;
            exception.errInfo.code          = 111002;
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(2);

        // 缓存参数
        mPlaybackParams.userInfo(userInfo);
        // userInfo and videoInfo may be null here when the short overload is used.
        mPlaybackParams.videoInfo(videoInfo);
        mPlaybackParams.startPosition(startPositionMs);
        mPlaybackParams.skipEndPosition(skipEndPositionMs);
        TVKMediaSource source = new TVKMediaSource(url, header);
        source.setFileId(vid);
        mPlaybackParams.mediaSource(source);
        mPlaybackParams.context(context.getApplicationContext());

        // 是否为高铁模式
        if (TVKPlayerWrapperHelper.PlayerVideoInfoHelper.highSpeedRail(mPlaybackParams.videoInfo())) {
            // 对videoInfo更新
            TVKLogUtil.i(mTag, "api call : open media by url , high rail mode , vid :" + url);
            // High-speed-rail mode treats the URL as a vid: it is written into the video info, the
            // media source is rebuilt from that info, and a CGI request of type 5 replaces the
            // direct-URL path. This branch returns before mReportHelper is initialised.
            mPlaybackInfo.clear();
            mPlaybackInfo.lastPosition(mPlaybackParams.startPosition());
            mPlaybackParams.videoInfo().setVid(url);
            mPlaybackParams.mediaSource(new TVKMediaSource(mPlaybackParams.videoInfo()));
            mPlaybackInfo.requestInfo().flowId(mPlaybackParams.flowId());
            mPlaybackInfo.requestInfo().definition(mPlaybackParams.definition());
            mPlaybackInfo.requestInfo().formatId(TVKPlayerWrapperHelper.PlayerVideoInfoHelper
                    .configVideoInfoFormat(mPlaybackParams.videoInfo()));
            // 发出CGI请求
            sendCGIRequest(5);
            mState.changeState(2);
            return;
        }

        // 缓存初始化
        mPlaybackInfo.clear();
        // Direct path: the playback info is filled from the URL by the helper, and no network
        // request is made.
        mPlaybackInfo.lastPosition(mPlaybackParams.startPosition());
        // The state moves to 3 before onVideoCGIED is called, so the listener runs as if a CGI
        // request had just finished.
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoUpdateUrls(mPlaybackInfo, mPlaybackParams);

        // 上报的缓存初始化
        mReportHelper.initReportHelper(mPlaybackParams.userInfo(), mPlaybackParams.videoInfo());

        // 状态变迁
        mState.changeState(3);

        // 通知CGI完成
        mPlayerListener.onVideoCGIED(mPlaybackInfo.netVideoInfo());
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String vid, long startPositionMs,
            long skipEndPositionMs, TVKUserInfo userInfo,
            TVKPlayerVideoInfo videoInfo) throws TVKPlayerWrapperException {
        // The CDN header comes from userInfo; with null userInfo the source is built without
        // headers. The two-argument public overload reaches here with both userInfo and videoInfo
        // null.
        openMediaPlayerByUrl(context, url, vid, startPositionMs, skipEndPositionMs,
                userInfo != null ? userInfo.getCdnHttpHeader() : null, userInfo, videoInfo);
    }

    @Override
    public void openMediaPlayerByPfd(Context context, ParcelFileDescriptor pfd,
                                     long startPositionMs, long skipEndPositionMs) {
        // call之前的状态检查
        if (invalidCall(2)) {
            // A file-descriptor open follows the direct-URL flow but uses fresh, empty user and
            // video info, and calls onVideoCGIED with null instead of net video info.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state       = mState.copy();
            exception.commInfo.level       = 3;
            exception.commInfo.msg         = "openMediaPlayerByPfd, error state";
            exception.errInfo.model        = 200;
            exception.errInfo.code         = 111003;

            processException(exception);
            return;
        }

        // 首先检查参数
        if (!TVKPlayerWrapperHelper.ParamsHelper.validParamsForOpenMedia(
                context, pfd, startPositionMs, skipEndPositionMs)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state        = mState.copy();
            exception.commInfo.level        = 3;
            exception.commInfo.msg          = "openMediaPlayerByPfd, params invalid";
            exception.errInfo.model         = 200;
            exception.errInfo.code          = 111002;
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(2);

        // 缓存参数
        mPlaybackParams.userInfo(new TVKUserInfo());
        // An empty video info is stored, so later code that reads videoInfo() gets an object
        // rather than null.
        mPlaybackParams.videoInfo(new TVKPlayerVideoInfo());
        mPlaybackParams.startPosition(startPositionMs);
        mPlaybackParams.skipEndPosition(skipEndPositionMs);
        mPlaybackParams.context(context.getApplicationContext());
        TVKMediaSource source = new TVKMediaSource(pfd);
        mPlaybackParams.mediaSource(source);

        // 缓存初始化
        mPlaybackInfo.clear();
        // As in the URL path, the state becomes 3 before the synthetic CGI-done callback.
        mPlaybackInfo.lastPosition(mPlaybackParams.startPosition());
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoUpdateUrls(mPlaybackInfo, mPlaybackParams);

        // 上报的缓存初始化
        mReportHelper.initReportHelper(mPlaybackParams.userInfo(), mPlaybackParams.videoInfo());

        // 状态变迁
        mState.changeState(3);

        // 通知CGI完成
        mPlayerListener.onVideoCGIED(null);
    }


    @Override
    public void refreshPlayer() {
        // There is no state check; it notifies listeners with info 528, stops, then raises a
        // level-5 exception, in that order.
        mWrapperListener.onInfo(this, 528, 0L, 0L, null);
        stopInner();
        TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
        exception.commInfo.state  = mState.copy();
        exception.commInfo.level  = 5;
        exception.commInfo.msg    = "api call refreshPlayer";
        processException(exception);
    }

    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase playerView) {
        // A rejected call only raises a level-1 exception with no error codes set.
        if (invalidCall(3)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state  = mState.copy();
            exception.commInfo.level  = 1;
            exception.commInfo.msg    = "updatePlayerVideoView, error state";
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(3);
        // Compares references, so passing the current view again, or null when no view is set,
        // returns without touching the surface.
        if (mPlaybackParams.playerView() == playerView) {
            TVKLogUtil.i(mTag, "updatePlayerVideoView: same view , so return");
            return;
        }

        // Only TVKPlayerVideoView is accepted; any other view type is treated as null, which
        // detaches the surface below.
        TVKPlayerVideoView selectView = null;
        if (null != playerView && playerView instanceof TVKPlayerVideoView) {
            selectView = (TVKPlayerVideoView) playerView;
            selectView.setXYaxis(mPlaybackParams.viewXYaxis());
        }

        // 更新视图
        mPlaybackParams.playerView(selectView);
        // The rich-media size is refreshed only for a real view; a null view keeps the old size.
        mPlaybackParams.videoView(selectView);
        mPlaybackParams.renderSurface(selectView, mLooper.getLooper(),
                mSurfaceCallback);
        if (selectView != null) {
            mInnerRichMediaProcess.setViewWidthAndHeight(selectView.getWidth(), selectView.getHeight());
        }

        // The new view gets the known video size only if media info already exists, which is after
        // the player has reported it.
        if (selectView != null && mPlaybackInfo.mediaInfo() != null) {
            selectView.setFixedSize(
                    mPlaybackInfo.mediaInfo().videoWidth(),
                    mPlaybackInfo.mediaInfo().videoHeight());
        }
        // Surface routing goes to the VR control, then the Monet plugin, then the player, and the
        // first two are used only for non-HDR10 content with DRM type -1. If a surface exists but
        // isn't ready and the view is non-null, no surface is set here.
        if (mPlaybackParams.vrControl() != null && !mPlaybackInfo.isHDR10()
                && mPlaybackInfo.getDrmType() == -1) {
            ((TVKVrRenderControl) mPlaybackParams.vrControl())
                    .setRenderSurface(mPlaybackParams.renderSurface());
        } else if (null != mMonetPlugin && !mPlaybackInfo.isHDR10()
                && mPlaybackInfo.getDrmType() == -1) {
            // The Monet plugin is given an explicit null surface when the render surface is gone.
            if (mPlaybackParams.renderSurface() != null)
                mMonetPlugin.setRenderSurface(mPlaybackParams.renderSurface().getRenderObject());
            else
                mMonetPlugin.setRenderSurface((Surface) null);
        } else if (null != mPlaybackParams.renderSurface() &&
                mPlaybackParams.renderSurface().isSurfaceReady()) {
            // The player gets the surface directly only when it is already ready.
            mPlayer.setSurface(mPlaybackParams.renderSurface().getRenderObject());
        } else if (selectView == null) {
            // Clearing the player surface is reached only when there is no view and none of the
            // branches above applied.
            mPlayer.setSurface(null);
        }
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        // User info can be replaced mid-playback; it takes effect wherever later code reads
        // mPlaybackParams.userInfo().
        if (invalidCall(4)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state    = mState.copy();
            exception.commInfo.level    = 1;
            exception.commInfo.msg      = "updateUserInfo, error state";
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(4);
        mPlaybackParams.userInfo(userInfo);
    }

    /**
     * Adds or removes the Monet effect of type 4 based on the enhance flag, DRM type and HDR10
     * flag in the playback info.
     */
    private void handleHDR10Enhance() {
        // Any of these disables enhancement: no playback info, flag 0, DRM type other than -1, or
        // content that is already HDR10. The effect is then removed from the existing adaptor.
        if (null == mPlaybackInfo || mPlaybackInfo.enableHDREnhance() == 0
                || mPlaybackInfo.getDrmType() != -1 || mPlaybackInfo.isHDR10()) {
            // 不满足增强条件，关闭HDR10增强
            if (null != mMonetAdaptor) {
                TVKPlayerEffect monetLutEffect = new TVKPlayerEffect(4);
                mMonetAdaptor.removeEffect(monetLutEffect);
                TVKLogUtil.i(mTag, "Monet: close hdr10 enhance post processing");
            }

            return;
        }

        // Only flag value 1 adds the effect; a non-zero flag other than 1 changes nothing.
        if (mPlaybackInfo.enableHDREnhance() == 1) {
            // The adaptor comes from getMonetPlayerProcess, and the effect is added only when that
            // returns non-null.
            TVKMonetAdaptor mMonetAdaptor = getMonetPlayerProcess();
            if (null != mMonetAdaptor) {
                mMonetAdaptor.addEffect(new TVKPlayerEffect(4));
                TVKLogUtil.i(mTag, "Monet: running hdr10 enhance post processing");
            }
        }
    }

    /**
     * Executor for one wrapper message, given the message id and its two long arguments plus an
     * object.
     */
    interface MessageExecutor {
        void execute(int what, long arg1, long arg2, Object obj);
    }

    /**
     * Chooses and owns the wrapper's looper; it is recycled with the other modules.
     */
    private class WrapperInnerLooper implements ITVKPlayerRecycled {
        private Looper      looper;
        // 自维护Looper的标识量
        private boolean     selfMaintenance;

        /**
         * Example: passing Looper.getMainLooper() gives selfMaintenance true and a pooled thread
         * named TVK-PlayerWrapper that is started here.
         */
        WrapperInnerLooper(Looper _looper) {
            if (_looper == null || _looper == Looper.getMainLooper()) {
                // 未传入looper或为主线程looper时，使用自维护的线程
                HandlerThread thr = TVKHandlerThreadPool.getInstance().obtain("TVK-PlayerWrapper");
                thr.start();
                // getLooper on a started HandlerThread waits until the thread's looper exists, so
                // the looper is non-null once this returns.
                looper = thr.getLooper();
                selfMaintenance = true;
            } else {
                looper = _looper;
                selfMaintenance = false;
            }
        }

        private Looper getLooper() {
            return looper;
        }

        @Override
        public void recycle() {
            // Only a self-made looper is quit; a caller's looper keeps running. Looper.quit drops
            // any pending messages.
            if (selfMaintenance) {
                looper.quit();
            }
            TVKLogUtil.i(mTag, "wrapper models recycle : wrapper looper model recycled");
        }
    }

    /**
     * Forwards view surface events to the wrapper's surface handlers.
     */
    private class WrapperInnerSurfaceCallback implements ITVKRenderSurface.IVideoSurfaceCallBack {

        @Override
        public void onSurfaceCreated(Object obj) {
            handleSurfaceCreate(obj);
        }

        @Override
        public void onSurfaceDestroy(Object obj) {
            handleSurfaceDestroyed(obj);
        }

        @Override
        public void onSurfaceChanged(Object obj, int width, int height) {
            handleSurfaceChanged(obj, width, height);
        }

    }

    /**
     * Separate callback instance for surfaces from the Monet process, feeding the same three
     * handlers as the view callback.
     */
    private class TPMonetSurfaceCallBack implements ITVKRenderSurface.IVideoSurfaceCallBack {
        @Override
        public void onSurfaceCreated(Object obj) {
            handleSurfaceCreate(obj);
        }

        @Override
        public void onSurfaceDestroy(Object obj) {
            handleSurfaceDestroyed(obj);
        }

        @Override
        public void onSurfaceChanged(Object obj, int width, int height) {
            handleSurfaceChanged(obj, width, height);
        }
    }

    /**
     * Answers the player proxy's query for remaining ad time by asking the wrapper listener.
     */
    private class TVKPlayerProxyListener implements ITPPlayerProxyListener {
        @Override
        public long getAdvRemainTimeMs() {
            /*广告剩余时间*/
            return mWrapperListener.getAdvRemainTimeMs();
        }
    }

    /**
     * Gives the rich-media processor the wrapper's current playback position whenever it asks.
     */
    private class TVKPlayerRichMedidiaListener implements ITVKInnerRichMediaProcess.OnInnerRichMediaProcessListener {

        @Override
        public long onNeedUpdatePosition(ITVKInnerRichMediaProcess process) {
            return getCurrentPosition();
        }
    }
}
