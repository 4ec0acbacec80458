/*
 * Creates a TVK player for the given video view and stacks a ControllerView over it in the
 * container. setVideoItem must come before start(), which opens the item. The player's listeners
 * then move mediaState through preparing, playing and stop and forward completion and errors to
 * the callback. The ControllerView drives playback through the IVideoUIListner methods: start,
 * pause, seek and definition switching. Every use of the callback is null-checked, so setting it
 * is optional.
 */
package com.tencent.nbagametime.flowmedia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetec.function.flowmedia.FlowMediaUtils;
import com.jalmetec.function.flowmedia.TextureUtil;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.model.BaseVideoItem;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * Plays one BaseVideoItem of the list by its vid on the TVK player made for the player view, with
 * the ControllerView over it. The view's taps go to the player, and the player's state goes to the
 * FlowMediaCallBack. Full screen is the activity turned to landscape.
 */
public class FlowMediaController implements IVideoUIListner {

    public enum MediaState {
        preparing,
        playing,
        pause,
        stop
    }

    /**
     * Written by the player listeners and the control methods; onNetworkChanged reads it to decide
     * whether there is playback to pause.
     */
    public MediaState mediaState = MediaState.stop;
    private final Context context;
    private final ITVKMediaPlayer player;
    private final ControllerView controllerView;
    private FlowMediaCallBack callBack;
    private BaseVideoItem videoItem;
    private TVKNetVideoInfo videoInfo;
    private TVKNetVideoInfo.DefnInfo selectedDefinition;
    /**
     * Set only when a network loss paused a video that was playing, so reconnecting never resumes
     * a video the user paused.
     */
    private boolean pausedByNetwork;

    public FlowMediaController(ITVKVideoViewBase playerView, ViewGroup container) {
        View videoView = (View) playerView;
        context = videoView.getContext();
        player = TVKSDKMgr.getProxyFactory().createMediaPlayer(context, playerView);
        controllerView = new ControllerView(context);
        controllerView.setPlayListner(this);
        // Both views fill the container; the controller is added second so it draws over the video
        // and receives touches first.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(videoView, params);
        container.addView(controllerView, params);
        // Playback starts only once the player is prepared. The global mute setting is applied
        // before start so the first frames already follow it.
        player.setOnVideoPreparedListener(mp -> {
            mediaState = MediaState.playing;
            controllerView.hideLoading();
            controllerView.setTouchEnabled(true);
            player.setOutputMute(FlowMediaUtils.getInstance().isMute());
            player.start();
            controllerView.start();
        });
        // Kept for getVideoInfo; start() clears it so the previous item's info is not offered
        // while the next one loads.
        player.setOnNetVideoInfoListener((mp, netVideoInfo) -> videoInfo = netVideoInfo);
        player.setOnCompletionListener(mp -> {
            mediaState = MediaState.stop;
            controllerView.stop();
            if (callBack != null) {
                callBack.onPlayCompleted();
            }
        });
        player.setOnErrorListener((mp, module, errorType, errorCode, detail, extra) -> {
            mediaState = MediaState.stop;
            // An error can arrive while preparing, so the loading indicator is hidden here too.
            controllerView.hideLoading();
            controllerView.stop();
            if (callBack != null) {
                callBack.onPlayError();
            }
            return true;
        });
    }

    public void setCallBack(FlowMediaCallBack callBack) {
        this.callBack = callBack;
    }

    public void setVideoItem(BaseVideoItem videoItem) {
        this.videoItem = videoItem;
    }

    /** Opens the item's vid from the item's saved time. */
    public void start() {
        // Without an item nothing is opened and mediaState keeps its value.
        if (videoItem == null) {
            return;
        }
        mediaState = MediaState.preparing;
        videoInfo = null;
        selectedDefinition = null;
        // Touches stay off until the prepared listener turns them back on.
        controllerView.setTouchEnabled(false);
        controllerView.setTitle(videoItem.title);
        controllerView.showLoading();
        player.openMediaPlayer(context, new TVKUserInfo(), new TVKPlayerVideoInfo(2, videoItem.vid, ""), "",
                videoItem.time, 0);
    }

    /** Opens the item set last, after stopping the one playing. */
    public void restart() {
        player.stop();
        start();
    }

    /**
     * Unlike onPlayPause, this also updates the ControllerView, because the pause comes from
     * outside the view (for example onNetworkChanged).
     */
    public void pause() {
        player.pause();
        mediaState = MediaState.pause;
        controllerView.pause();
    }

    public void resume() {
        player.start();
        mediaState = MediaState.playing;
        controllerView.resume();
    }

    /**
     * After release the player is not reused; a new controller is needed to play again.
     */
    public void release() {
        player.stop();
        player.release();
        controllerView.releaseTimers();
        mediaState = MediaState.stop;
    }

    /** Leaves full screen: back to portrait, unless the host is a landscape screen, which closes. */
    public void exitFullScreen() {
        if (callBack != null && !callBack.isLandscape() && VideoPlayUtils.isLandscape(context)) {
            TextureUtil.scanForActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The callback hears of the exit whether or not the orientation was changed.
        if (callBack != null) {
            callBack.onFullScreenExit();
        }
    }

    /** Pauses a playing video when the network is lost and goes on with it when it is back. */
    public void onNetworkChanged() {
        // Example: the network drops during playback, so the video pauses and the flag is set.
        // When the network returns, the flag is cleared and the video resumes. A drop during a
        // user pause sets nothing.
        if (!NetworkUtil.isConnected(context)) {
            if (mediaState == MediaState.playing) {
                pause();
                pausedByNetwork = true;
            }
        } else if (pausedByNetwork) {
            pausedByNetwork = false;
            resume();
        }
    }

    @Override
    public void onPlayStart() {
        start();
    }

    @Override
    public void onPlayStop() {
        // Only stops the player; start() can open the item again on the same player.
        player.stop();
        mediaState = MediaState.stop;
    }

    @Override
    public void onPlayPause() {
        player.pause();
        mediaState = MediaState.pause;
    }

    @Override
    public void onPlayResume() {
        player.start();
        mediaState = MediaState.playing;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        player.setOutputMute(mute);
    }

    @Override
    public void onFullScreenClick() {
        // The callback is told before the rotation, so it can react while the activity is still in
        // portrait.
        if (callBack != null) {
            callBack.onPlayerBusy();
        }
        Activity activity = TextureUtil.scanForActivity(context);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** The title bar's button in full screen: back to the list. */
    @Override
    public void onActionClick() {
        exitFullScreen();
    }

    /** The countdown's next button: FlowMedia plays the next item in onPlayerPrepared. */
    @Override
    public void onNextClick() {
        // The player is handed to the callback, which decides what plays next.
        if (callBack != null) {
            callBack.onPlayerPrepared(player);
        }
    }

    @Override
    public void onDlnaClick() {
        if (videoItem == null) {
            return;
        }
        DlnaActivity.start(context, new TVKUserInfo(), new TVKPlayerVideoInfo(2, videoItem.vid, ""), videoItem.vid);
    }

    @Override
    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPostion();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public String getNextTitle() {
        // Without a callback there is no next title and hasNext is false.
        return callBack == null ? "" : callBack.getNextTitle();
    }

    @Override
    public boolean hasNext() {
        return callBack != null && callBack.hasNextItem();
    }

    @Override
    public TVKNetVideoInfo.DefnInfo getSelectedDefinition() {
        return selectedDefinition;
    }

    @Override
    public TVKNetVideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public void switchDefinition(TVKNetVideoInfo.DefnInfo definition) {
        // Recorded before switching so getSelectedDefinition matches the request; start() resets
        // it to null.
        selectedDefinition = definition;
        player.switchDefinition(definition.getDefn());
    }
}
