// Stand-in for the iPlayer library (com.android.iplayer, not served): the player view. It drives the decoder
// that OnPlayerEventListener.createMediaPlayer() supplies, turns the decoder's reports into PlayerState
// changes for its controller and listener, and posts progress while playing. Without a decoder it reports
// STATE_ERROR.
package com.android.iplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.android.iplayer.base.AbstractMediaPlayer;
import com.android.iplayer.base.BaseController;
import com.android.iplayer.interfaces.IRenderView;
import com.android.iplayer.interfaces.IVideoPlayerControl;
import com.android.iplayer.listener.OnPlayerEventListener;
import com.android.iplayer.model.PlayerState;

public class VideoPlayer extends FrameLayout implements IVideoPlayerControl, AbstractMediaPlayer.MediaPlayerListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseController controller;
    private OnPlayerEventListener listener;
    private AbstractMediaPlayer mediaPlayer;
    private IRenderView renderView;
    private Context parentContext;
    private String dataSource;
    private PlayerState state = PlayerState.STATE_RESET;
    private boolean loop;
    private boolean mobileNetwork;
    private boolean soundMute;
    private float speed = 1f;
    private int zoomModel;
    private long progressInterval = 1000;
    private int videoWidth;
    private int videoHeight;
    /** Holds the render view (id player_surface). */
    private final FrameLayout surfaceContainer;
    private final Runnable progressTask = new Runnable() {
        @Override public void run() {
            if (mediaPlayer == null) return;
            long current = mediaPlayer.getCurrentPosition();
            long total = mediaPlayer.getDuration();
            if (controller != null) controller.onProgress(current, total);
            if (listener != null) listener.onProgress(current, total);
            if (isPlaying()) handler.postDelayed(this, progressInterval);
        }
    };

    public VideoPlayer(Context context) { this(context, null, 0); }
    public VideoPlayer(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceContainer = new FrameLayout(context);
        surfaceContainer.setId(com.android.iplayer.R.id.player_surface);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(BaseController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            ViewGroup parent = (ViewGroup) controller.getParent();
            if (parent != null) parent.removeView(controller);
            controller.setParentContext(getParentContext());
            controller.attachedPlayerController(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public BaseController getController() { return controller; }

    public void setParentContext(Context context) {
        parentContext = context;
        if (controller != null) controller.setParentContext(context);
    }

    public Context getParentContext() { return parentContext != null ? parentContext : getContext(); }

    public void setOnPlayerActionListener(OnPlayerEventListener listener) { this.listener = listener; }
    public void setMobileNetwork(boolean mobileNetwork) { this.mobileNetwork = mobileNetwork; }
    public boolean isMobileNetwork() { return mobileNetwork; }
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) mediaPlayer.setLooping(loop);
    }
    public void setProgressCallBackSpaceMilliss(long interval) { progressInterval = interval; }
    public void setZoomModel(int zoomModel) {
        this.zoomModel = zoomModel;
        if (renderView != null) renderView.setZoomMode(zoomModel);
    }
    public int getZoomModel() { return zoomModel; }

    public void setDataSource(String url) { dataSource = url; }
    public String getDataSource() { return dataSource; }
    public PlayerState getPlayerState() { return state; }

    public void play() { prepareAsync(); }

    @Override
    public void prepareAsync() {
        if (state == PlayerState.STATE_PAUSE || state == PlayerState.STATE_ON_PAUSE) {
            resume();
            return;
        }
        releaseMediaPlayer();
        if (dataSource == null || dataSource.isEmpty()) {
            setState(PlayerState.STATE_ERROR, "no data source");
            return;
        }
        mediaPlayer = listener == null ? null : listener.createMediaPlayer();
        if (mediaPlayer == null) {
            setState(PlayerState.STATE_ERROR, "no media player available");
            return;
        }
        mediaPlayer.setMediaPlayerListener(this);
        renderView = listener.createRenderView();
        if (renderView != null) {
            renderView.attachMediaPlayer(mediaPlayer);
            renderView.setZoomMode(zoomModel);
            surfaceContainer.addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setSpeed(speed);
        applyVolume();
        setState(PlayerState.STATE_PREPARE, "prepare");
        mediaPlayer.setDataSource(dataSource);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void togglePlay() {
        if (isPlaying()) pause();
        else prepareAsync();
    }

    public void resume() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        setState(PlayerState.STATE_PLAY, "resume");
        startProgress();
    }

    public void pause() {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
        handler.removeCallbacks(progressTask);
        setState(PlayerState.STATE_PAUSE, "pause");
    }

    @Override public boolean isPlaying() { return mediaPlayer != null && mediaPlayer.isPlaying(); }
    @Override public long getCurrentPosition() { return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition(); }
    @Override public long getDuration() { return mediaPlayer == null ? 0 : mediaPlayer.getDuration(); }
    @Override public void seekTo(long msec) { if (mediaPlayer != null) mediaPlayer.seekTo(msec); }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) mediaPlayer.setSpeed(speed);
    }

    public void setSoundMute(boolean mute) {
        soundMute = mute;
        applyVolume();
    }

    public boolean isSoundMute() { return soundMute; }

    private void applyVolume() {
        if (mediaPlayer != null) mediaPlayer.setVolume(soundMute ? 0f : 1f, soundMute ? 0f : 1f);
    }

    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (renderView != null) renderView.setVideoSize(width, height);
        if (listener != null) listener.onVideoSizeChanged(width, height);
    }

    public void startFullScreen() { startFullScreen(Color.BLACK); }
    public void startFullScreen(int bgColor) { if (controller != null) controller.onScreenOrientation(1); }
    public void quitFullScreen() { if (controller != null) controller.onScreenOrientation(0); }
    @Override public void toggleFullScreen() {
        if (controller != null && controller.isOrientationLandscape()) quitFullScreen();
        else startFullScreen();
    }

    public void onStop() {
        if (mediaPlayer != null) mediaPlayer.stop();
        handler.removeCallbacks(progressTask);
        setState(PlayerState.STATE_STOP, "stop");
    }

    public void onReset() {
        releaseMediaPlayer();
        setState(PlayerState.STATE_RESET, "reset");
        if (controller != null) controller.onReset();
    }

    public void onRelease() {
        releaseMediaPlayer();
        setState(PlayerState.STATE_DESTROY, "release");
        if (controller != null) controller.onDestroy();
    }

    public void onDestroy() { onRelease(); }

    public boolean isBackPressed() {
        if (controller != null && controller.isOrientationLandscape()) {
            quitFullScreen();
            return false;
        }
        return true;
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(progressTask);
        if (renderView != null) {
            surfaceContainer.removeView(renderView.getView());
            renderView.release();
            renderView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoWidth = 0;
        videoHeight = 0;
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onPlayerState(PlayerState state, String message) { setState(state, message); }

    private void setState(PlayerState state, String message) {
        this.state = state;
        if (controller != null) controller.onPlayerState(state, message);
        if (listener != null) listener.onPlayerState(state, message);
    }

    @Override public void onPrepared(AbstractMediaPlayer mp) {
        mp.start();
        setState(PlayerState.STATE_START, "prepared");
        startProgress();
    }

    @Override public void onInfo(AbstractMediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(PlayerState.STATE_BUFFER, "buffering");
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setState(PlayerState.STATE_PLAY, "playing");
            startProgress();
        }
    }

    @Override public void onCompletion(AbstractMediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        setState(PlayerState.STATE_COMPLETION, "completion");
    }

    @Override public void onError(AbstractMediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        // The panels read the decoder's error code as the message ("2004": the server refused the file).
        setState(PlayerState.STATE_ERROR, String.valueOf(what));
    }

    @Override public void onBufferUpdate(AbstractMediaPlayer mp, int percent) {
        if (controller != null) controller.onBuffer(percent);
        if (listener != null) listener.onBuffer(percent);
    }

    @Override public void onVideoSizeChanged(AbstractMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        onVideoSizeChanged(width, height);
    }
}
