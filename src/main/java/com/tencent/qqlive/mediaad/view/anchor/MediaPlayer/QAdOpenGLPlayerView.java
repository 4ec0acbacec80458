/*
 * Plays a muted local ad video through an OpenGL renderer drawn onto a TextureView. playAd adds
 * the view; once its surface texture is available a renderer is built on it, and the renderer's
 * onGLComponentsInited callback sets up the MediaPlayer, binds it to the renderer's video texture,
 * prepares it and starts playback. Play, pause and stop requests go through a main-looper Handler
 * keyed by the STATUS codes, and each status change is written into the shared player info.
 * onCompletion picks between a delayed replay, an immediate replay, or reporting completion to the
 * listener.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.opengl.SuperCornerAdTextureRenderer;
import com.tencent.qqlive.mediaad.view.anchor.opengl.TextureSurfaceRenderer;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdOpenGLPlayerView extends QAdBasePlayerView implements MediaPlayer.OnCompletionListener,
        TextureSurfaceRenderer.RendererStatusChangeListener {

    private static final String TAG = "QAdOpenGLPlayerView";
    private TextureView mTextureView;
    private MediaPlayer mPlayer;
    private Surface mSurface;

    /**
     * Set when a pass finishes and cleared to 0 when playback starts; resumeAd compares it with
     * pauseTime to work out how much of the replay gap is left.
     */
    private long finishTime;//ad broadcast finshed time
    private long pauseTime;//ad pause time
    /**
     * Set once in playAd; a live whole ad stops replaying once the time since then exceeds the
     * info's play time.
     */
    private long startTime;

    private boolean isWhole;
    private int cornerAdType;
    private long interval;
    private File mFile;
    /**
     * Passed to MediaPlayer.seekTo, so it is a position in milliseconds.
     */
    private int begin;

    private boolean isLiveAd = false;

    private SuperCornerAdTextureRenderer mRenderer;

    public QAdOpenGLPlayerView(Context context) {
        super(context);
    }

    /**
     * Message what values are the STATUS codes, so removeMessages(STATUS.PLAYING) cancels a
     * pending delayed replay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            if (msg.what == STATUS.PLAYING) {
                play();
            } else if (msg.what == STATUS.PAUSE) {
                pause();
            } else if (msg.what == STATUS.STOP) {
                stop();
            }

        }
    };

    private void play() {
        QAdLog.i(TAG, "play");
        try {
            // Status is set to PLAYING first; isLiveWholeAdEnd overwrites it with STOP when the
            // time limit is reached.
            setPlayStatus(STATUS.PLAYING);

            //whole corner ad whole is true, time is up
            if (isLiveWholeAdEnd()) {
                return;
            }
            cornerAdPlay();

        } catch (Throwable e) {
            QAdLog.e(TAG, "repeat failed" + e);
        }
    }

    private boolean isLiveWholeAdEnd() {
        if (mPlayerInfo == null) {
            return false;
        }
        // Example: if 16000 ms have passed since playAd and getPlayTime() returns 15000, the
        // replay is cancelled and completion is reported instead.
        if (isLiveAd && isWhole && (System.currentTimeMillis() - startTime) > mPlayerInfo.getPlayTime()) {
            QAdLog.d(TAG, "repeat cancel: live super corner whole ad reach time");
            if (listener != null) {
                listener.onCompletion(this);
            }
            setPlayStatus(STATUS.STOP);
            return true;
        }
        return false;
    }

    /**
     * play corner anchor ad always, if last ad is not complete and unexpired
     */
    private void cornerAdPlay() {
        QAdLog.d(TAG, "cornerAdPlay");
        // The isPlaying check keeps a duplicate PLAYING message from firing onShow a second time.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            if (listener != null) {
                listener.onShow();
            }
            //播放视频
            mPlayer.start();
            setPlayStatus(STATUS.PLAYING);
            finishTime = 0;
        }
    }

    private void pause() {
        QAdLog.d(TAG, "pause");
        setPlayStatus(STATUS.PAUSE);
        pauseTime = System.currentTimeMillis();
        // A scheduled replay is cancelled while paused; resumeAd reschedules it with whatever is
        // left of the gap.
        if (interval > 0 && isWhole) {
            mHandler.removeMessages(STATUS.PLAYING);
        }
        try {
            if (null != mPlayer) {
                mPlayer.pause();
            }
        } catch (Throwable e) {
            QAdLog.w(TAG, "pauseAd fail" + e);
        }

    }

    private void stop() {
        QAdLog.d(TAG, "stop");
        setPlayStatus(STATUS.STOP);
        removeAllMessages();

        if (mPlayer != null) {
            mPlayer.release();
        }

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if (mRenderer != null) {
            mRenderer.onPause();
        }
    }

    @Override
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo info) {
        super.setQAdCornerPlayerInfo(info);
        if (mPlayerInfo != null) {
            isWhole = mPlayerInfo.isWhole();
            cornerAdType = mPlayerInfo.getCornerAdType();
            interval = mPlayerInfo.getInterval();
            mFile = mPlayerInfo.getVideo();
            begin = mPlayerInfo.getSeekBeginPos();
            // 15 is the live super corner ad type
            if (cornerAdType == 15) {
                isLiveAd = true;
            } else {
                isLiveAd = false;
            }
        }

    }

    @Override
    public void playAd() {
        QAdLog.d(TAG, "playAd");
        startTime = System.currentTimeMillis();
        // A new TextureView is made on each call; playback only begins after its surface texture
        // becomes available.
        initTextureView();

        if (mTextureView != null) {
            // Index 0 puts the video beneath any other children of this layout.
            addView(mTextureView, 0);
        }
    }

    @Override
    public void stopAd() {
        mHandler.sendEmptyMessage(STATUS.STOP);
    }

    @Override
    public void resumeAd() {
        QAdLog.d(TAG, "resumeAd");
        // Status above PLAYING means PAUSE or STOP. Example: interval 5000, finished at 10000,
        // paused at 12000 gives a delay of 3000; a pause more than 5000 after the finish is
        // clamped to 0. When this test holds but the ad is not whole with a positive interval,
        // nothing is scheduled.
        if (mPlayerInfo.getPlayStatus() > STATUS.PLAYING && finishTime > 0 && pauseTime > finishTime) {
            if (interval > 0 && isWhole) {
                long delay = interval - (pauseTime - finishTime);
                if (delay < 0) {
                    delay = 0;
                }
                // Removing first keeps a single pending replay.
                mHandler.removeMessages(STATUS.PLAYING);
                mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, delay);
            }
        } else {
            mHandler.sendEmptyMessage(STATUS.PLAYING);
        }

    }

    public void removeAllMessages() {
        mHandler.removeMessages(STATUS.PLAYING);
        mHandler.removeMessages(STATUS.PAUSE);
        mHandler.removeMessages(STATUS.STOP);
    }

    private void initTextureView() {
        mTextureView = new TextureView(getContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTextureView.setLayoutParams(flp);
        mTextureView.setOpaque(false);

        if (mTextureView != null) {
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    QAdLog.d(TAG, "onSurfaceTextureAvailable");
                    startPlay(mTextureView, width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    QAdLog.d(TAG, "onSurfaceTextureSizeChanged width:" + width + " height:" + height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    QAdLog.d(TAG, "onSurfaceTextureDestroyed");

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The listener is told after this callback has returned, on the main looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSurfaceTextureDestroyed(QAdOpenGLPlayerView.this);
                            }
                        }
                    });

                    // Returning true lets the TextureView release the SurfaceTexture itself; on
                    // KitKat and earlier false is returned, so it is not released here.
                    return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        } else {
            QAdLog.w(TAG, "initTextureView fail: mTextureView is null");
        }
    }

    private void startPlay(TextureView pendingSurface, int w, int h) {
        QAdLog.d(TAG, "startPlay: width-" + w + " height-" + h);
        if (mFile == null) {
            QAdLog.w(TAG, "startPlay: material is null, call onError");
            loadError();
            return;
        }

        initRenderer(pendingSurface, w, h);
    }

    @Override
    public void pauseAd() {
        mHandler.sendEmptyMessage(STATUS.PAUSE);
    }

    private void initRenderer(TextureView pendingSurface, int pendingWidth, int pendingHeight) {
        // A zero width or height can't back a renderer, so setup stops here and no playback
        // starts.
        if (mTextureView == null || pendingWidth == 0 || pendingHeight == 0) {
            QAdLog.w(TAG, "initRenderer failed: surface-" + pendingSurface + ", width-" + pendingWidth + ", height-" + pendingHeight);
            return;
        }

        if (mRenderer != null) {
            // The previous renderer is paused before it is replaced.
            mRenderer.onPause();
        }

        mRenderer = new SuperCornerAdTextureRenderer(pendingSurface.getSurfaceTexture(), pendingWidth, pendingHeight);
        // The GL callbacks below continue the setup, starting with onGLComponentsInited.
        mRenderer.setRendererStatusChangeListener(this);
    }

    /**
     * init and set url and all listeners
     */
    private boolean initMediaPlayer() {
        //init player - only once
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // An existing player is reused after reset; if reset throws, a new player replaces it.
            try {
                mPlayer.reset();
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
                mPlayer = new MediaPlayer();
            }
        }

        if (mPlayerInfo != null && mFile != null) {
            try {
                mPlayer.setDataSource(mFile.getPath());
                mPlayer.setVolume(0.0f, 0.0f);
                // Only whole, non-live ads with no interval loop in the player; every other case
                // relies on onCompletion to replay or finish.
                if (isWhole && interval == 0 && !isLiveAd) {
                    mPlayer.setLooping(true);
                } else {
                    mPlayer.setLooping(false);
                }
                mPlayer.setOnCompletionListener(this);

            } catch (Throwable e) {
                QAdLog.e(TAG, "initPlayer failed");
                loadError();
                return false;
            }
        } else {
            // No error is reported in this branch; the caller just stops setup.
            return false;
        }

        return true;
    }

    public void setPlayStatus(int status) {
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlayStatus(status);
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
        /**
         * The order matters: resumeAd treats any value greater than PLAYING as paused or stopped.
         */
        int NOTPLAY = 0;  //未播放
        int PLAYING = 1;
        int PAUSE = 2;
        int STOP = 3;
    }

    @Override
    protected void onSizeChanged(int now_w, int now_h, int old_w, int old_h) {
        QAdLog.i(TAG, "onSizeChanged w:" + now_w + " h:" + now_h);
        super.onSizeChanged(now_w, now_h, old_w, old_h);
        if (mRenderer != null) {
            mRenderer.setSurfaceSize(now_w, now_h);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        QAdLog.d(TAG, "onCompletion");
        finishTime = System.currentTimeMillis();
        //whole == true
        if (interval > 0 && isWhole) {
            if (listener != null) {
                listener.onHide();
            }
            //reset interval
            mHandler.removeMessages(STATUS.PLAYING);
            mp.seekTo(0);
            QAdLog.d(TAG, "whole corner ad play, interval > 0");
            mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, interval);

        } else if (interval == 0 && isWhole && isLiveAd) {

            removeAllMessages();
            mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, interval);
            mp.seekTo(0);
        } else if (interval == 0 && isWhole) {//real whole
            // Completion is reported only when the status is already STOP.
            if (mPlayerInfo != null && mPlayerInfo.getPlayStatus() == STATUS.STOP) {
                QAdLog.d(TAG, "whole corner ad play, interval is 0");
                if (listener != null) {
                    listener.onCompletion(this);
                }
            }
        } else {//begin and end
            QAdLog.d(TAG, "scence corner ad play");
            if (listener != null) {
                listener.onCompletion(this);
            }
        }

    }

    @Override
    public void onGLInited() {
        QAdLog.w(TAG, "onGLInited");
    }

    @Override
    public void onGLInitFailed() {
        QAdLog.w(TAG, "onGLInitFailed");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(QAdOpenGLPlayerView.this);
                }
            }
        });
    }

    @Override
    public void onGLComponentsInited() {
        QAdLog.i(TAG, "onGLComponentsInited");
        // When setup fails, initMediaPlayer has either reported the error or had no info or file,
        // so nothing more is done.
        if (!initMediaPlayer()) {
            return;
        }
        try {
            // The previous Surface is released before the new video texture is wrapped.
            if (mSurface != null) {
                mSurface.release();
            }
            mSurface = new Surface(mRenderer.getVideoTexture());
            mPlayer.setSurface(mSurface);
            // prepare() is synchronous, so the video size is known on the next lines.
            mPlayer.prepare();
            QAdLog.d(TAG, "onGLComponentsInited: videosize(" + mPlayer.getVideoWidth() + ", " + mPlayer.getVideoHeight() + ")");
            mRenderer.setVideoSize(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
            startPlayAd();
            Log.d(TAG, "init finish, start play ad");
        } catch (Throwable e) {
            loadError();
            Log.e(TAG, "start the video failed!", e);
        }
    }

    private void startPlayAd() {
        // Scene ads starting past 500 seek first and begin playing on seek completion. Example:
        // begin 300 starts from the current position at once.
        if (!isWhole && begin > 500) {
            scenceCornerAdPlay();
        } else {
            mHandler.sendEmptyMessage(STATUS.PLAYING);
        }
    }

    private void scenceCornerAdPlay() {
        QAdLog.d(TAG, "scenceCornerAdPlay, start play, seek to: " + begin);
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                mHandler.sendEmptyMessage(STATUS.PLAYING);
            }
        });
        mPlayer.seekTo(begin);
    }

    @Override
    public void onGLComponentsInitFailed() {
        QAdLog.w(TAG, "onGLComponentsInitFailed");
    }

    @Override
    public void onGLComponentsDeinited() {
        QAdLog.i(TAG, "onGLComponentsDeinited");
    }

    @Override
    public void onGLDeinited() {
        QAdLog.i(TAG, "onGLDeinited");
    }

    /**
     * The error is reported on a later pass of the HandlerUtils queue, not from within the failing
     * call.
     */
    private void loadError() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(QAdOpenGLPlayerView.this);
                }
            }
        });
    }
}
