/*
 * Turns callbacks from the wrapped TVKTPPlayer into wrapper-level events. The inner listener runs
 * each callback through invalidCallBack, updates the shared playback info, state and render
 * surfaces, then forwards the event to mWrapperListener. On prepare, a pending seek is applied,
 * media info and surface sizes are filled in, and handleState uses the suspend state to decide
 * whether to report preparation or restart playback. Completion resets the player and either
 * reports completion or, for pre-play content, raises an error. Surface events from two callback
 * classes reach the same handlers, and a helper supplies the wrapper's looper, owning a pooled
 * thread when no usable looper is given.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.richmedia.ITVKInnerRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPPropertyID;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;

/**
 * The inner classes are non-static, so every callback reads and writes the same mState,
 * mPlaybackInfo and mPlaybackParams of the enclosing wrapper.
 */
public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper
{
    /**
     * Used as the tag of each TVKLogUtil message below, including the capture and looper recycle
     * logs.
     */
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";

    private TVKPlayerWrapperListeners mWrapperListener;
    private ITVKInnerRichMediaProcess mInnerRichMediaProcess;

    private TVKTPPlayer mPlayer;
    private TVKPlayerWrapperSwitchModel mSwitcher;
    private TPMonetPlayerProcess mMonetPlugin;

    private TVKPlayerWrapperParam mPlaybackParams;
    private TVKPlayerWrapperInfo mPlaybackInfo;
    /**
     * Holds a main state and a separate suspend state, and the callbacks test and change both; for
     * example, prepare usually moves the main state to 5 and the suspend state back to 100.
     */
    private TVKPlayerState mState;

    /**
     * One listener receives every player callback. Most methods return early when invalidCallBack
     * rejects their callback code, but the capture callbacks skip that check.
     */
    private class TVKTPPlayerListener implements TVKTPPlayerListeners.Combine
    {
        // Moves the wrapper to the prepared state according to the current suspend state
        private void handleState()
        {
            // Checks run in order and the first match wins, so suspend 104 with a main state below
            // 5 is handled here and never reaches the later 104 branch, which requires main state
            // 5 or 6.
            if (mState.suspendIs(104) && mState.less(5))
            {
                mState.changeState(5);
                mState.changeSuspendState(100);
                mWrapperListener.onVideoPrepared(TVKPlayerWrapper.this);
                return;
            }
            if (mState.suspendIs(106) && mState.less(5))
            {
                mState.changeState(5);
                mState.changeSuspendState(100);
                mWrapperListener.onVideoPrepared(TVKPlayerWrapper.this);
                // Suspend 106 differs from 104 only by this extra info event 529, sent after
                // onVideoPrepared.
                mWrapperListener.onInfo(TVKPlayerWrapper.this, 529, 0, 0, null);
                return;
            }
            if (mState.suspendIs(102))
            {
                mState.changeState(5);
                mState.changeSuspendState(100);
                // Suspend 102 does not test the main state; notifyDefinitionEvent(111, 2) is sent
                // before onVideoPrepared.
                notifyDefinitionEvent(111, 2);
                mWrapperListener.onVideoPrepared(TVKPlayerWrapper.this);
                return;
            }

            if (mState.suspendIs(105))
            {
                mState.changeState(5);
                mState.changeSuspendState(100);
                mWrapperListener.onVideoPrepared(TVKPlayerWrapper.this);
                return;
            }
            // These suspend states also ignore the main state, so any main state is moved to 5 and
            // preparation is reported.
            if (mState.suspendIs(100, 101, 103))
            {
                mState.changeState(5);
                mState.changeSuspendState(100);
                mWrapperListener.onVideoPrepared(TVKPlayerWrapper.this);
                return;
            }
            // Reached only when the main state is already 5 or 6: instead of reporting preparation
            // again, the suspend state is cleared and playback restarts through startInner.
            if (mState.suspendIs(104)
                    && (mState.is(5) || mState.is(6)))
            {
                mState.changeSuspendState(100);
                startInner();
                return;
            }
            // Same as the 104 case plus info event 529. When no branch matches, for example
            // suspend 104 or 106 with main state 7, the method changes nothing and sends nothing.
            if (mState.suspendIs(106)
                    && (mState.is(5) || mState.is(6)))
            {
                mState.changeSuspendState(100);
                startInner();
                mWrapperListener.onInfo(TVKPlayerWrapper.this, 529, 0, 0, null);
            }
        }

        @Override
        public void onPrepared(ITVKTPPlayer thumbPlayer)
        {
            // Callbacks are only filtered when no switch or suspended start is pending
            if ((!(mState.suspendIs(102)
                    || mState.suspendIs(105)) &&
                    !mState.suspendIs(104) &&
                    !mState.suspendIs(106)) &&
                    invalidCallBack(101, "onPrepared"))
            {
                return;
            }
            // With suspend 102, 104, 105 or 106 the condition short-circuits before
            // invalidCallBack is called, so in those cases the prepare always reaches handleState.
            TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(101);

            // A seek stored before preparation is applied now, and both fields are zeroed so a
            // later prepare does not repeat it; e.g. a stored 30000 calls seekToInner(30000, mode)
            // once. A value of 0 or less means there is no pending seek.
            if (mPlaybackInfo.seekPosWhenPrepared() > 0)
            {
                seekToInner((int) mPlaybackInfo.seekPosWhenPrepared(),
                        mPlaybackInfo.seekModWhenPrepared());

                mPlaybackInfo.seekPosWhenPrepared(0);
                mPlaybackInfo.seekModWhenPrepared(0);
            }

            // Both track names are derived from getTrackInfo, which is called once for each.
            String originalAudioTrackName = TVKPlayerWrapperHelper.PlayerHelper.getOriginalAudioTrackNameWhenPrepared(
                    mPlayer.getTrackInfo());
            String playerSelectedAudioTrackName = TVKPlayerWrapperHelper.PlayerHelper.getPlayerSelectedAudioTrackName(
                    mPlayer.getTrackInfo());

            // The property string is stored only when non-null, so an earlier mediaInfoStr value
            // is kept if the player returns null.
            String mediaInfoData = thumbPlayer.getPropertyString(TPPropertyID.a);
            if (mediaInfoData != null)
            {
                mPlaybackInfo.mediaInfo().mediaInfoStr(mediaInfoData);
            }
            mPlaybackInfo.mediaInfo().videoWidth(thumbPlayer.getVideoWidth());
            mPlaybackInfo.mediaInfo().videoHeight(thumbPlayer.getVideoHeight());
            mPlaybackInfo.mediaInfo().originalAudioTrackName(originalAudioTrackName);
            mPlaybackInfo.currentAudioTrack(playerSelectedAudioTrackName);
            // The player's duration goes through the helper rather than being stored directly; the
            // loop end below reads mediaInfo().duration() after this call.
            TVKPlayerWrapperHelper.PlayerHelper.dealMediaInfoDuration(mPlaybackInfo, thumbPlayer.getDurationMs());

            TVKPlayerWrapperHelper.LogHelper.printMediaInfoWhenPrepared(mPlaybackInfo.mediaInfo());

            // The loop runs from startPosition to duration minus skipEndPosition; e.g. a duration
            // of 600000 with skipEndPosition 30000 gives an end of 570000.
            if (mPlaybackParams.isLoopback())
            {
                mPlayer.setLoopback(mPlaybackParams.isLoopback(), mPlaybackParams.startPosition(),
                        mPlaybackInfo.mediaInfo().duration() - mPlaybackParams.skipEndPosition());
            }

            // Surfaces are sized only after width and height were stored above, so they get the
            // values just read from the player.
            if (null != mPlaybackParams.renderSurface())
            {
                mPlaybackParams.renderSurface().setFixedSize(mPlaybackInfo.mediaInfo().videoWidth(),
                        mPlaybackInfo.mediaInfo().videoHeight());
            }

            // vrControl is cast to ITVKRenderSurface, so a control that does not implement it
            // throws ClassCastException here.
            if (null != mPlaybackParams.vrControl())
            {
                ((ITVKRenderSurface) mPlaybackParams.vrControl()).setFixedSize(mPlaybackInfo.mediaInfo().videoWidth(),
                        mPlaybackInfo.mediaInfo().videoHeight());
            }
            if (mMonetPlugin != null)
            {
                mMonetPlugin.a(mPlaybackInfo.mediaInfo().videoWidth(), mPlaybackInfo.mediaInfo().videoHeight());
            }

            TVKLogUtil.i(mTag, "LONG_PLAYER_ADDRESS=====");
            long playerAddress = getPropertyLong(TPPropertyID.l);
            TVKLogUtil.i(mTag, "LONG_PLAYER_ADDRESS2=====");
            // The long property read above is passed as the data object of info event 530, boxed
            // as a Long.
            mWrapperListener.onInfo(TVKPlayerWrapper.this, 530, 0, 0, playerAddress);

            // Runs last, so listeners that receive onVideoPrepared already see the updated media
            // info, loop range and surface sizes.
            handleState();
        }

        @Override
        public void onCompletion(ITVKTPPlayer thumbPlayer)
        {
            if (invalidCallBack(102, "onCompletion"))
            {
                return;
            }

            // The switcher entries are cleared and the player reset before the state moves to 8,
            // so completion leaves no suspended operation pending.
            mSwitcher.clear(0, 1, 2);
            mPlayer.reset();
            mState.changeSuspendState(100);
            mState.changeState(8);
            // For pre-play content, completion becomes an error: an exception with type and code
            // 111012, level 2 and model 200, carrying a copy of the state taken after the change
            // to 8, goes to processException, and onCompletion is not sent.
            if (mPlaybackInfo.isPrePlay())
            {
                TVKPlayerWrapperException e = new TVKPlayerWrapperException();
                e.commInfo.state = mState.copy();
                e.commInfo.level = 2;
                e.errInfo.type = 111012;
                e.errInfo.code = 111012;
                e.errInfo.model = 200;
                e.commInfo.msg = "player completion [preview permission timeout] error";

                processException(e);
            } else
            {
                TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(102);
                mWrapperListener.onCompletion(TVKPlayerWrapper.this);
            }
        }

        @Override
        public void onInfo(ITVKTPPlayer thumbPlayer, int arg0, long arg1, long arg2, Object data)
        {
            if (invalidCallBack(103, "onInfo"))
            {
                return;
            }

            // Only the filter runs here; all handling of the info codes happens in
            // handleOnPlayerInfo.
            handleOnPlayerInfo(arg0, arg1, arg2, data);
        }

        @Override
        public void onError(ITVKTPPlayer thumbPlayer, int what, int extra, long arg3, long arg4)
        {
            if (invalidCallBack(104, "onError"))
            {
                return;
            }

            TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(104);
            handleOnPlayerError(what, extra);
        }


        @Override
        public void onSeekComplete(ITVKTPPlayer thumbPlayer)
        {
            if (invalidCallBack(105, "onSeekComplete"))
            {
                return;
            }
            TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(105);
            mWrapperListener.onSeekComplete(TVKPlayerWrapper.this);
        }

        @Override
        public void onVideoSizeChanged(ITVKTPPlayer tpPlayer, long width, long height)
        {
            if (invalidCallBack(106, "onVideoSizeChanged"))
            {
                return;
            }

            TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(106);
            // The listener and rich media get the callback's width and height cast to int, while
            // mediaInfo, and so the surfaces, take the player's getVideoWidth and getVideoHeight;
            // the plugin call below again uses the callback values.
            mWrapperListener.onVideoSizeChanged(TVKPlayerWrapper.this, (int) width, (int) height);
            mInnerRichMediaProcess.setVideoWidthAndHeight((int) width, (int) height);
            mPlaybackInfo.mediaInfo().videoWidth(tpPlayer.getVideoWidth());
            mPlaybackInfo.mediaInfo().videoHeight(tpPlayer.getVideoHeight());

            if (null != mPlaybackParams.renderSurface())
            {
                mPlaybackParams.renderSurface().setFixedSize(mPlaybackInfo.mediaInfo().videoWidth(),
                        mPlaybackInfo.mediaInfo().videoHeight());
            }

            if (null != mPlaybackParams.vrControl())
            {
                ((ITVKRenderSurface) mPlaybackParams.vrControl()).setFixedSize(mPlaybackInfo.mediaInfo().videoWidth(),
                        mPlaybackInfo.mediaInfo().videoHeight());
            }

            if (mMonetPlugin != null)
            {
                mMonetPlugin.a((int) width, (int) height);
            }
        }

        @Override
        public void onSubtitleData(ITVKTPPlayer thumbPlayer, TPSubtitleData data)
        {
            // Subtitle, video frame and audio frame callbacks all pass the same code 107 to
            // invalidCallBack.
            if (invalidCallBack(107, "onSubtitleData"))
            {
                return;
            }
            mWrapperListener.onSubtitleData(data);
        }

        @Override
        public void onVideoFrameOut(ITVKTPPlayer player, TPVideoFrameBuffer buffer)
        {
            if (invalidCallBack(107, "onVideoFrameOut"))
            {
                return;
            }
            // Only the first element of buffer.a is forwarded, with 0 as the fifth argument.
            mWrapperListener.onVideoOutputFrame(buffer.a[ 0 ], buffer.b, buffer.c, buffer.d,
                    0, buffer.e);
        }

        @Override
        public void onAudioFrameOut(ITVKTPPlayer player, TPAudioFrameBuffer buffer)
        {
            // After the filter, audio frames are passed to no listener.
            if (invalidCallBack(107, "onAudioFrameOut"))
            {
                return;
            }
        }

        @Override
        public void onCaptureVideoSuccess(Bitmap bitmap)
        {
            // Capture results bypass invalidCallBack, so they are forwarded in any state; the
            // bitmap's own width and height are reported, with 0 as the second argument.
            TVKLogUtil.i(mTag, "video onCaptureVideoSuccess");
            mWrapperListener.onCaptureImageSucceed(TVKPlayerWrapper.this, 0, bitmap.getWidth(), bitmap.getHeight(),bitmap);
        }

        @Override
        public void onCaptureVideoFailed(int i)
        {
            TVKLogUtil.i(mTag, "video onCaptureVideoFailed！");
            // The failure code is passed through with 0 as the second argument, as on the success
            // path.
            mWrapperListener.onCaptureImageFailed(TVKPlayerWrapper.this,0,i);
        }

        void onVideoCGIED(TVKNetVideoInfo videoInfo)
        {
            if (invalidCallBack(109, "onVideoCGIED"))
            {
                return;
            }
            TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(109);
            mWrapperListener.onVideoCGIed(TVKPlayerWrapper.this, videoInfo);
        }
    }

    /**
     * Routes surface lifecycle events to the wrapper's shared handlers, exactly as
     * WrapperInnerSurfaceCallback does.
     */
    private class TPMonetSurfaceCallBack implements ITVKRenderSurface.IVideoSurfaceCallBack
    {
        @Override
        public void onSurfaceCreated(Object holder)
        {
            handleSurfaceCreate(holder);
        }

        @Override
        public void onSurfaceDestroy(Object holder)
        {
            handleSurfaceDestroyed(holder);
        }

        @Override
        public void onSurfaceChanged(Object holder, int width, int height)
        {
            handleSurfaceChanged(holder, width, height);
        }
    }

    /**
     * Same routing as TPMonetSurfaceCallBack, so whichever one is registered, the surface handlers
     * receive the same events.
     */
    private class WrapperInnerSurfaceCallback implements ITVKRenderSurface.IVideoSurfaceCallBack
    {
        @Override
        public void onSurfaceCreated(Object holder)
        {
            handleSurfaceCreate(holder);
        }

        @Override
        public void onSurfaceDestroy(Object holder)
        {
            handleSurfaceDestroyed(holder);
        }

        @Override
        public void onSurfaceChanged(Object holder, int width, int height)
        {
            handleSurfaceChanged(holder, width, height);
        }
    }

    /**
     * Supplies the wrapper's looper and records whether it owns that looper, so recycle quits only
     * a thread started here.
     */
    private class WrapperInnerLooper implements ITVKPlayerRecycled
    {
        private Looper looper;
        /**
         * True only when the looper belongs to a pooled HandlerThread started in the constructor.
         */
        private boolean selfMaintenance;

        WrapperInnerLooper(Looper looper)
        {
            // A null or main-thread looper is replaced by a pool thread, so this class never hands
            // out the main looper.
            if (looper != null && looper != Looper.getMainLooper())
            {
                this.looper = looper;
                selfMaintenance = false;
            } else
            {
                HandlerThread handlerThread = TVKHandlerThreadPool.getInstance().obtain(
                        "TVK-PlayerWrapper");
                // start must precede getLooper, which returns null for a thread that is not alive
                // and otherwise waits until its looper exists.
                handlerThread.start();
                this.looper = handlerThread.getLooper();
                selfMaintenance = true;
            }
        }

        private Looper getLooper()
        {
            return looper;
        }

        @Override
        public void recycle()
        {
            // A caller-supplied looper is left running for its owner; only a self-started looper
            // is quit, which ends that pool thread's loop.
            if (selfMaintenance)
            {
                looper.quit();
            }
            TVKLogUtil.i(mTag, "wrapper models recycle : wrapper looper model recycled");
        }
    }
}
