/*
 * Hosts the split-page video player and links it to the play-end mask. onCreate reads
 * AdSplitPageParams from the arguments and registers for split-page events. onViewCreated builds
 * and registers the mask controller, broadcasts the params as player event 10, then initialises
 * the player and loads the video. setPlayer must be called before that point, or the activity is
 * finished. Lifecycle callbacks go straight to the player. Split-page events scroll, pause or
 * restart the player and toggle the mask using the controller's completion flag.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.Backable;
import com.tencent.qqlive.qadcommon.split_page.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * ad-视频页-播放fragment
 */
public class AdSplitPageVideoFragment extends BaseAdSplitPageFragment implements Backable, SplitPageEventListener {

    private static final String TAG = "AdSplitPageVideoFragment";

    /**
     * Argument key; its value is read back with getSerializable and cast to AdSplitPageParams.
     */
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";

    private ISplitPagePlayer mPlayer;
    private AdSplitPageParams mParams;
    /**
     * Created up front, so loadVideo still gets a non-null, empty object when the arguments are
     * missing.
     */
    private VideoParams mVideoParams = new VideoParams();

    private ADSplitPagePlayEndMaskController mMaskController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParams();
        SplitPageEventObserver.register(this);
    }

    /**
     * Needed before onViewCreated; a player set later is never initialised or loaded.
     */
    public void setPlayer(ISplitPagePlayer player) {
        mPlayer = player;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onPageOut();
        }
        SplitPageEventObserver.unregister(this);
        // Registered in onViewCreated, so this undoes the registration made there.
        PlayerEventObserver.unregister(mMaskController);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qad_fragment_ad_spit_page_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup containerView = view.findViewById(R.id.player_container_view);
        ViewStub stub = view.findViewById(R.id.play_end_mask_view);
        // mParams may be null here, in which case the controller keeps its default values.
        mMaskController = new ADSplitPagePlayEndMaskController(stub, mParams);
        PlayerEventObserver.register(mMaskController);
        sendData();
        // Finishing the activity does not stop this method; initPlayer then returns early because
        // the player is still null.
        ensurePlayer();
        initPlayer(containerView);
    }


    private void parseParams() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            QAdLog.e(TAG, "error, arguments is null!");
            return;
        }
        mParams = (AdSplitPageParams) arguments.getSerializable(PARAM_AD_SPLIT_INFO);
        // Returning here leaves mVideoParams empty.
        if (mParams == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            return;
        }

        mVideoParams.posterUrl = mParams.getImgUrl();
        mVideoParams.playedTimeMs = mParams.getPlayTime();
        mVideoParams.title = mParams.getVideoTitle();
        mVideoParams.vid = mParams.getVid();
    }

    private void ensurePlayer() {
        if (mPlayer == null) {
            QAdLog.e(TAG, "Player is null, call setPlayer first.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initPlayer(ViewGroup containerView) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.init(getContext(), containerView);
        mPlayer.loadVideo(mVideoParams);
    }


    @Override
    public boolean onSystemBackPressed() {
        if (mPlayer != null) {
            return mPlayer.onSystemBackPressed();
        }
        return false;
    }


    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Id 10 is what the mask's replay button posts; ids without a case are ignored.
        switch (event.eventId) {
            case 7:
                onH5StartPlayVideo();
                break;
            case 5:
                onH5ScrollUp();
                break;
            case 2:
                onH5ScrollDown();
                break;
            case 10:
                onRestartClick();
                break;
            default:
                break;
        }
    }

    private void onH5ScrollDown() {
        if (mPlayer != null) {
            mPlayer.rollDown();
        }
        // The mask returns only if playback had finished, so a scroll down mid-video shows
        // nothing.
        if (isPlayEnd()) {
            setEndMaskVisible(true);
        }
    }

    private void onH5ScrollUp() {
        if (mPlayer != null) {
            mPlayer.rollUp();
        }
        // Only the view is hidden; the controller's completion flag stays set, so a later scroll
        // down shows the mask again.
        setEndMaskVisible(false);
    }

    private void onH5StartPlayVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void onRestartClick() {
        // The completion flag itself is reset only when the controller receives player event 7.
        setEndMaskVisible(false);
        if (mPlayer != null) {
            mPlayer.restart();
        }
    }

    private void setEndMaskVisible(boolean visible) {
        // Does nothing until the mask's stub has been inflated by the first event 8.
        if (mMaskController == null || mMaskController.getRootContainer() == null) {
            return;
        }
        mMaskController.getRootContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void sendData() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 10;
        // Carries the parsed params, which may be null, to player-event listeners before the
        // player is initialised.
        playerEvent.extraData = mParams;
        PlayerEventObserver.notifyEvent(playerEvent);
    }

    private boolean isPlayEnd() {
        return mMaskController != null && mMaskController.isCompletion();
    }
}
