/*
 * Manages one Tencent video player laid over a scrolling list, keeping it in step with the list,
 * the screen orientation and the network. playItem positions the SDK video view inside a frame at
 * the tapped row's offset, then opens the vid under a shared UI controller and records a wanted
 * playing, paused or stopped state. The list's scroll listener moves that frame by each dy and
 * pauses or resumes the player as its view leaves or re-enters the list bounds; an idle scroll
 * starts the first suitable visible video. Fullscreen switching saves the portrait size, margins
 * and scroll before going landscape and restores them afterwards. stopPlayback releases the
 * player, controller and cached drawables, so each playItem builds a new player.
 */
package com.tencent.nbagametime.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.BaseVideoItem;
import com.tencent.nbagametime.model.event.EventPlayerLandscap;
import com.tencent.nbagametime.ui.uicontroller.UIController;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.ui.widget.VideoLayout;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.utils.PlayerUtils;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class PlayerManager {

    /**
     * Static, so every manager shares it: the definition last reported after a switch is applied
     * to the next prepared video, even in another manager.
     */
    private static TVK_NetVideoInfo.DefnInfo definnInfo;
    /**
     * tencent component api
     */
    private IVideoViewBase mVideoView;
    private TVK_IProxyFactory mTvkProxyFactory = null;
    /**
     * Static and shared by all managers; createVideoView builds the controller lazily, and
     * stopPlayback releases, clears and nulls it so the next open builds a new one.
     */
    public static WeakReference<UIController> uiControllerRef;
    private WeakReference<Activity> contextRef;
    /**
     * The item being played; its time field holds the resume position written by stopPlayback and
     * pausePlayback and passed to openMediaPlayer as the start position.
     */
    private BaseVideoItem currentItem;
    /**
     * autoPlayVisible indexes this with adapter positions, so it must hold the adapter's rows in
     * the same order.
     */
    private Items items;
    private SwipeToLoadLayout swipeLayout;
    /**
     * The SDK video view as a plain View, added to parentLayout; set to null by stopPlayback once
     * the frame's children are removed.
     */
    private View viewRoot;
    private View containerView;
    private ViewGroup parentLayout;
    private PlayerUtils playerUtils;
    public boolean isFullScreen;

    /**
     * The state this manager wants, not what the player reports; onVideoPrepared and handleInfo
     * reapply it to the player.
     */
    private MediaState state;

    /**
     * Empty while nothing plays; playItem ignores a request for the vid already in this field.
     */
    private String currentVid = "";
    /**
     * Set only by pausePlayback; resumeOnScroll restarts the player only while it is true.
     */
    private boolean userPaused = false;
    private boolean isMobileNetwork = false;
    private RecyclerView listView;
    private int lastPosition = -1;
    /**
     * playItem refuses every request while this is non-zero.
     */
    private int pendingAdCount;
    /**
     * Marks a pause caused by the video leaving the list area, so onListScrolled resumes only
     * those pauses and leaves a user's pause alone.
     */
    private boolean pauseByScroll;
    private Dialog networkDialog;
    private Dialog tipDialog;
    /**
     * Reset to false by each open; the first prepare afterwards applies the saved definition and
     * mute and sets it, and onNetVideoInfo only records a definition while it is true.
     */
    private boolean definitionSwitched;

    /**
     * initViews runs last because it reads containerView, listView and swipeLayout set above.
     */
    public PlayerManager(Activity context, View containerView, RecyclerView recyclerView,boolean soundOn, Items items,
                         SwipeToLoadLayout swipeLayout) {
        contextRef = new WeakReference<>(context);
        this.containerView = containerView;
        this.listView = recyclerView;
        this.soundOn = soundOn;
        this.items = items;
        this.swipeLayout = swipeLayout;
        initViews();
    }

    /** The older list screens' form: a player with sound off over a list without items or swipe layout. */
    public PlayerManager(Activity context, View containerView, RecyclerView recyclerView) {
        this(context, containerView, recyclerView, false, null, null);
    }

    /**
     * Looks the frame and video layout up in containerView when there is one, else in the
     * activity; the state starts as Paused.
     */
    private void initViews() {
        if (!StrUtil.isNull(containerView)) {
            parentLayout = (FrameLayout) containerView.findViewById(R.id.videoFrameLayout);
            videoLayout = (VideoLayout) containerView.findViewById(R.id.layoutMain);
        }else if(contextRef.get() != null){
            parentLayout = (FrameLayout) contextRef.get().findViewById(R.id.videoFrameLayout);
            videoLayout = (VideoLayout) contextRef.get().findViewById(R.id.layoutMain);
        }
        if (listView != null) {
            // The listener forwards every scroll dy to onListScrolled and every idle state to
            // autoPlayVisible; videoLayout receives the scroll states as an IScollState.
            listView.addOnScrollListener(new VideoOnScrollListener(this,videoLayout));
        }
        playerUtils = PlayerUtils.getInstance(Utils.getContext());
        state = MediaState.Paused;

        if (swipeLayout != null) {
            // Only the start of a pull matters: it stops the video through onRefresh.
            swipeLayout.setOnPullListener(new SwipeToLoadLayout.OnPullListener() {
                @Override public void onPullStart() { onRefresh(); }
                @Override public void onPulling() { }
                @Override public void onPullCancel() { }
            });
        }

    }

    void onRefresh() {
        stopPlayback();
    }

    /**
     * Order matters: the network check may show a dialog and return, a repeated vid or pending ad
     * is ignored, and the old player is stopped before the new item is recorded and registered
     * with PlayerUtils.
     */
    public void playItem(View view, BaseVideoItem item) {
        if (!canPlayOnCurrentNetwork(view, item)) return;
        if (TextUtils.equals(item.vid, currentVid)||pendingAdCount!=0) return;

        stopPlayback();
        playerUtils.setPlayerManager(this);
        playerUtils.setActivity(contextRef.get());

        pauseByScroll = false;
        currentVid = item.vid;
        currentItem = item;
        // Worked example: a row at window y 600 in a list at window y 200 gives a top of 400.
        int top = getRelativeTop(view);

        // The frame has been scrolled along with the list, so its scrollY is added: with top 400
        // and scrollY 150 the margin is 550 and the view shows 400 px below the frame's top, over
        // the row.
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        videoParams.topMargin = top+parentLayout.getScrollY();
        if(listView!=null){
            // Twice the list's left padding: a padding of 12 px gives a margin of 24.
            videoParams.leftMargin= listView.getPaddingLeft()*2;
        }
        attachPlayerView(videoParams);
        // Must follow attachPlayerView, which sets the mPlayer and viewRoot that createVideoView
        // uses.
        createVideoView(item.vid,soundOn);
    }
    /** Plays a bare vid in the given view, as playItem plays a list's video item (the item of the list when it holds the vid). */
    public void playVideo(View view, String vid) {
        BaseVideoItem item = null;
        if (items != null) {
            for (Object o : items) {
                if (o instanceof BaseVideoItem && TextUtils.equals(((BaseVideoItem) o).vid, vid)) {
                    item = (BaseVideoItem) o;
                    break;
                }
            }
        }
        if (item == null) {
            item = new BaseVideoItem();
            item.vid = vid;
        }
        playItem(view, item);
    }

    /** A pull that starts a refresh stops the video, as the swipe layout's pull does (onRefresh). */
    public void onPullEvent(PullToRefreshBase<?> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (state == PullToRefreshBase.State.REFRESHING || state == PullToRefreshBase.State.MANUAL_REFRESHING) {
            onRefresh();
        }
    }

    private int pullOffset;

    /** The list is pulled offset px out of its rest position: the overlay frame moves with it, as onListScrolled moves it. */
    public void onOffsetChanged(int offset, int total) {
        // Scrolls by the change since the last call: offsets 0 then 30 scroll by -30, moving the
        // content down 30 px, and a return to 0 scrolls back by 30, leaving the frame's scrollY
        // where it was.
        if (parentLayout != null) {
            parentLayout.scrollBy(0, pullOffset - offset);
        }
        pullOffset = offset;
    }

    /** On a network change, a video playing on a mobile network is paused behind the tip. */
    public void onNetworkChanged() {
        showNetworkTip();
    }

    /**
     * Scrolling the frame by the same dy as the list keeps the overlaid video over its row.
     */
    public void onListScrolled(RecyclerView recyclerView, int dy) {
        parentLayout.scrollBy(0,dy);
        int minVideoPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int maxVideoPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();


        if(mPlayer!=null){
            int[] videoRelaxPos = new int[2];
            viewRoot.getLocationInWindow(videoRelaxPos);
            int[] listRelaxPos = new int[2];
            recyclerView.getLocationInWindow(listRelaxPos);
            // Only in portrait; in fullscreen the list is hidden, so its bounds say nothing.
            if(videoLayout.isPortrait()) {
                // True when the video lies wholly outside the list: with the list at y 200 and
                // height 1000, a top at 1250 is below 1200, and a top at -100 with height 250 ends
                // at 150, above 200.
                if (videoRelaxPos[1] > listRelaxPos[1] + recyclerView.getHeight() || videoRelaxPos[1] + viewRoot.getHeight() < listRelaxPos[1]) {
                    // Only a playing video is paused, and the pause is flagged as caused by
                    // scrolling.
                    if(state == MediaState.isPlaying){
                        playerUtils.stop();
                        state = MediaState.Paused;
                        mPlayer.pause();
                        pauseByScroll=true;
                    }

                } else {
                    // Resumes only a pause made by scrolling; the player is registered with
                    // PlayerUtils again because another manager may have taken it.
                    if(state == MediaState.Paused&&pauseByScroll) {
                        playerUtils.setPlayerManager(this);
                        playerUtils.setActivity(contextRef.get());
                        state = MediaState.isPlaying;
                        mPlayer.start();
                        pauseByScroll=false;
                    }

                }
            }
        }
    }


    /**
     * Called from playItem after stopPlayback has nulled mPlayer, so there it takes the first
     * branch and builds the view and player from the SDK proxy factory; the else branch stops the
     * player and detaches the view so it can be re-added with new params.
     */
    private void attachPlayerView(FrameLayout.LayoutParams videoParams) {
        if (mPlayer == null) {
            mTvkProxyFactory = TVK_SDKMgr.getProxyFactory();

            if (contextRef.get() != null) {
                mVideoView = mTvkProxyFactory.createVideoView_Scroll(contextRef.get());
                mPlayer = mTvkProxyFactory.createMediaPlayer(contextRef.get(), mVideoView);
            }
            viewRoot = (View) mVideoView;
            viewRoot.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorBlack));
            viewRoot.setTag("videoview");
        } else {
            mPlayer.stop();
            parentLayout.removeView(viewRoot);
        }
        // The frame was hidden by stopPlayback, so it is shown again before the view is added with
        // the new position.
        parentLayout.setVisibility(View.VISIBLE);
        if (viewRoot != null) {
            parentLayout.addView(viewRoot, videoParams);
        }
        // Listeners are bound each time the view is attached, so they point at the current player.
        bindPlayerListeners();

    }

    private boolean soundOn;
    /**
     * media player
     */
    private TVK_IMediaPlayer mPlayer;
    private VideoLayout videoLayout;


    /**
     * Only the ad fullscreen buttons, prepare, completion, error, info and net-video-info events
     * reach this manager; the other ad callbacks do nothing.
     */
    private void bindPlayerListeners() {
        if (mPlayer!=null) {
            mPlayer.setOnAdClickedListener(new TVK_IMediaPlayer.OnAdClickedListener() {
                @Override
                public void onLandingViewClosed(TVK_IMediaPlayer tvk_iMediaPlayer) {

                }

                @Override
                public void onAdWarnerTipClick(TVK_IMediaPlayer tvk_iMediaPlayer) {

                }

                @Override
                public void onAdSkipClick(TVK_IMediaPlayer tvk_iMediaPlayer, boolean b) {

                }

                @Override
                public void onAdReturnClick(TVK_IMediaPlayer tvk_iMediaPlayer) {

                }

                @Override
                public void onAdFullScreenClick(TVK_IMediaPlayer tvk_iMediaPlayer) {
                    toggleFullScreen();
                }

                @Override
                public void onAdExitFullScreenClick(TVK_IMediaPlayer tvk_iMediaPlayer) {
                    toggleFullScreen();
                }
            });
            mPlayer.setOnVideoPreparedListener(tvk_iMediaPlayer ->
                onVideoPrepared(tvk_iMediaPlayer));

            mPlayer.setOnCompletionListener(tvk_iMediaPlayer ->
                onCompletion(tvk_iMediaPlayer));


            mPlayer.setOnPreAdListener(new TVK_IMediaPlayer.OnPreAdListener() {
                @Override
                public void onPreAdPreparing(TVK_IMediaPlayer tvk_iMediaPlayer) {

                }

                @Override
                public void onPreAdPrepared(TVK_IMediaPlayer tvk_iMediaPlayer, long l) {

                }
            });

            // SHOW SOME INFO TO USER
            mPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(TVK_IMediaPlayer tvk_iMediaPlayer, int module, int errorType, int errorCode, String detail,
                                       Object extra) {
                    // Posting to parentLayout runs the error handling on the UI thread; returning
                    // true reports the error as handled.
                    parentLayout.post(()->onLoadError());
                    return true;
                }

                // Shows a toast and then goes through onBackPressed, which leaves landscape if
                // needed and stops playback.
                void onLoadError() {
                    ToastUtils.show("暂不能加载视频，已停止播放");
                    onBackPressed();
                }
            });
            // Every info event goes to handleInfo, which also re-checks the network.
            mPlayer.setOnInfoListener((tvk_iMediaPlayer, i, i1) -> handleInfo(tvk_iMediaPlayer, i, i1));

            mPlayer.setOnNetVideoInfoListener((tvk_iMediaPlayer, tvk_netVideoInfo) ->
                onNetVideoInfo(tvk_iMediaPlayer, tvk_netVideoInfo));
        }
     }

    /**
     * Runs when the opened video is ready; the saved definition and the mute setting from soundOn
     * are applied once per open.
     */
    void onVideoPrepared(TVK_IMediaPlayer tvk_iMediaPlayer) {
        Log.d("Leo", "onVideoPrepared: +++++++++");
        if(!definitionSwitched) {
            if (definnInfo != null) {
                mPlayer.switchDefinition(definnInfo.getmDefn());
            }
            if (soundOn) {
                mPlayer.setOutputMute(false);
            } else {
                mPlayer.setOutputMute(true);
            }
            definitionSwitched = true;
        }
        // Starts only if the manager still wants playback; otherwise the player is paused 500 ms
        // later.
        if (state == MediaState.isPlaying) {

            if (mPlayer != null) {
                mPlayer.start();
            }
        } else {
            if (parentLayout != null) {
                parentLayout.postDelayed(()->pausePlayer(), 500);
            }
        }
    }

    void pausePlayer() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * When the activity asked for landscape, fullscreen is left first; the stop comes 800 ms later
     * on the frame's queue.
     */
    void onCompletion(TVK_IMediaPlayer tvk_iMediaPlayer) {
        if(contextRef.get() != null && contextRef.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            parentLayout.post(()->toggleFullScreenDelayed());
        }
        if (parentLayout != null) {
            parentLayout.postDelayed(()->stopDelayed(), 800);
        }
    }

    void toggleFullScreenDelayed() {
        toggleFullScreen();
    }

    void stopDelayed() {
        stopPlayback();
    }

    /**
     * Code 21 reapplies the wanted state; for any code the network tip check runs afterwards, and
     * the event is always reported as handled.
     */
    boolean handleInfo(TVK_IMediaPlayer tvk_iMediaPlayer, int what, Object extra) {
        switch (what) {
            case 21:
                // restore the state requested by this manager
                if (state == MediaState.Paused) {
                    mPlayer.pause();
                } else if (state == MediaState.isPlaying) {
                    mPlayer.start();
                }
                break;

            default:
                break;
        }
        showNetworkTip();
        return true;
    }

    /**
     * Records the current definition only after the first prepare of this open has applied the
     * saved one, so the next video starts at what this one ended on.
     */
    void onNetVideoInfo(TVK_IMediaPlayer tvk_iMediaPlayer, TVK_NetVideoInfo tvk_netVideoInfo) {
                                                if(definitionSwitched){
                                                    definnInfo = tvk_netVideoInfo.getCurDefinition();
                                                }


                                            }

    private int savedTopMargin;
    private int savedLeftMargin;

    /**
     * get real postion of the specified view within list view
     *
     * @param v a view in listview item
     * @return the top pos
     */
    private int getRelativeTop(View v) {
        int ret = 0;
        if (listView == null) {
            return 0;
        } else {
            int[] location = new int[2];
            int[] listLocation = new int[2];
            v.getLocationInWindow(location);
            if (!StrUtil.isNull(listView)) {
                listView.getLocationInWindow(listLocation);
            }
            ret = location[1] - listLocation[1];
        }

        return ret;
    }

    /**
     * Reuses a live shared controller, else builds one that loads images into cachedDrawables,
     * which stopPlayback later releases; the controller is attached to viewRoot and mPlayer, so
     * attachPlayerView must run first.
     */
    public void createVideoView(String vid, boolean soundOn) {

        TVK_UserInfo userInfo = new TVK_UserInfo("", "");
        TVK_PlayerVideoInfo playerVideoInfo = new TVK_PlayerVideoInfo(2, vid, "");
        while (com.tencent.nbagametime.ui.uicontroller.Utils.startRecycle){
            Log.d("Leo", "createVideoView: hasPauseCreateView");
        }
        if (contextRef.get() != null) {

            //设置UIController控制条。
            if (uiControllerRef==null || uiControllerRef.get()==null) {
                uiControllerRef = new WeakReference<>(new UIController(Utils.getContext(),cachedDrawables,soundOn));
            }
            if(uiControllerRef.get()!=null) {
                uiControllerRef.get().initController(Utils.getContext(), userInfo, playerVideoInfo, "", 0,
                        0);
                uiControllerRef.get().attachTo((ViewGroup) viewRoot, mPlayer);

                setControllerListener();
            }
        }

        //显示播放控件并开启播放
        viewRoot.setBackgroundColor(0xff000000);
        // The state is set to playing before the open, so onVideoPrepared starts the video instead
        // of pausing it.
        state = MediaState.isPlaying;

        // Opens at currentItem.time, the position saved when this item was last stopped or paused;
        // autoPlayVisible resets it to 0.
        mPlayer.openMediaPlayer(contextRef.get(), userInfo, playerVideoInfo, "", currentItem.time,
                0);

        // Cleared after the open so the coming prepare applies the saved definition and mute
        // again.
        definitionSwitched = false;

    }


    /**
     * Only the two fullscreen callbacks change playback; the screenshot click shows a toast and
     * the other callbacks do nothing.
     */
    private void setControllerListener() {
        uiControllerRef.get().setOnControllerClickListener(new TVK_IMediaPlayer.OnControllerClickListener() {
            @Override
            public void onBackClick(TVK_PlayerVideoInfo playerInfo) {

            }

            @Override
            public void onBackOnFullScreenClick(TVK_PlayerVideoInfo playerInfo) {
                toggleFullScreen();

            }


            @Override
            public void onFullScreenClick(TVK_PlayerVideoInfo playerInfo) {
                // Ignored when under two seconds remain, near where onCompletion leaves fullscreen
                // and stops: with a duration of 60000 and a position of 58500 the 1500 ms left
                // block the switch; with no player it always toggles.
                if(mPlayer==null|| mPlayer.getDuration()- mPlayer.getCurrentPostion()>=2000) {
                    toggleFullScreen();
                }
            }


            @Override
            public void onCacheClick(TVK_PlayerVideoInfo playerInfo) {
            }

            @Override
            public void onAttationClick(TVK_PlayerVideoInfo playerInfo) {

            }

            @Override
            public void onScreenShotClick(TVK_PlayerVideoInfo playerInfo) {
                Toast.makeText(TencentVideo.getApplicationContext(), "onScreenShotClick", Toast
                        .LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFeedbackClick(TVK_PlayerVideoInfo playerInfo) {

            }

            @Override
            public void onReopenClick(TVK_NetVideoInfo.RecommadInfo recommadInfo) {
            }
        });
    }

    /**
     * The state the manager wants for the player, held in the state field.
     */
    private enum MediaState {
        isPlaying,
        Paused,
        Stop
    }


    /**
     * Can run with no player: it then only stops PlayerUtils, resets the state and vid and hides
     * the frame, so the same vid can be played again.
     */
    public void stopPlayback() {
        if(!StrUtil.isNull(playerUtils)) {
            playerUtils.stop();
        }
        state = MediaState.Stop;
        currentVid = "";
        if(!StrUtil.isNull(parentLayout)){
            parentLayout.setVisibility(View.INVISIBLE);
        }
        if(!StrUtil.isNull(mPlayer)){
            // Saves the position before stopping, so a later open of the same item resumes there.
            currentItem.time = mPlayer.getCurrentPostion();
            mPlayer.stop();
            mPlayer.release();
            // The shared controller and its drawables are released and the static reference
            // nulled, so createVideoView builds a new controller next time.
            if (uiControllerRef!=null&&uiControllerRef.get() != null) {
                uiControllerRef.get().release();

                releaseDrawables();
                uiControllerRef.clear();
                uiControllerRef= null;

            }
            if(!StrUtil.isNull(viewRoot)){
                parentLayout.removeAllViews();
                viewRoot = null;
            }
            mPlayer = null;
        }

        if(!StrUtil.isNull(parentLayout)){
            parentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves landscape before stopping, so the saved portrait layout is restored.
     */
    public void onBackPressed() {
        if(contextRef.get()!= null && contextRef.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleFullScreen();
        }
        stopPlayback();
    }

    /**
     * Restores what switchToLandscape saved; those fields start at 0, so it relies on a landscape
     * switch having saved them first.
     */
    public synchronized void switchToPortrait() {
        EventBus.getDefault().post("VIDEOPORTRAIT");
        videoLayout.setPortrait(true);
        ViewGroup.LayoutParams params = viewRoot.getLayoutParams();
        if(contextRef.get()!=null) {
            WindowManager.LayoutParams attrs = contextRef.get().getWindow().getAttributes();
            contextRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            contextRef.get().getWindow().setAttributes(attrs);
            contextRef.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        params.height = savedHeight;
        params.width = savedWidth;
        parentLayout.scrollTo(0,savedScrollY);
        // Scrolls the list to the first row with the saved frame scroll as offset, so the rows sit
        // under the frame's restored scroll.
        if(listView!=null) {
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(0, -savedScrollY);
        }
        ((FrameLayout.LayoutParams) params).topMargin = savedTopMargin;
        ((FrameLayout.LayoutParams) params).leftMargin = savedLeftMargin;
        viewRoot.setLayoutParams(params);
        if(listView!=null) {
            listView.setVisibility(View.VISIBLE);
        }
        // The main layout's top margin, zeroed by switchToLandscape, is put back, and the title
        // and keyboard views it hid are shown again.
        View mainLayout = null;
        if(contextRef.get()!=null) {
             mainLayout = contextRef.get().getWindow().findViewById(R.id.layoutMain);
        }
        if (mainLayout!=null) {
            FrameLayout.LayoutParams mainParmas = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
            mainParmas.topMargin = savedLayoutTopMargin;
            mainLayout.setLayoutParams(mainParmas);
        }
        View title = null;
        if(contextRef.get()!=null) {
            title = contextRef.get().getWindow().findViewById(R.id.titles);
        }
        if(title!=null){
            title.setVisibility(View.VISIBLE);
        }
        View keyboard = null;
        if(contextRef.get()!=null) {
            keyboard = contextRef.get().getWindow().findViewById(R.id.layout_key_board);
        }
        if(keyboard!=null){
            keyboard.setVisibility(View.VISIBLE);
        }

    }

    private int savedWidth;
    private int savedHeight;
    private int savedScrollY;
    private int savedLayoutTopMargin;

    /**
     * Chooses by the current configuration's orientation: landscape goes to portrait and portrait
     * to landscape. Any other orientation changes nothing, but the event is still posted with the
     * unchanged flag.
     */
    public synchronized void toggleFullScreen() {
        if(contextRef.get() != null){
            if (contextRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isFullScreen = false;
                switchToPortrait();
            } else if (contextRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullScreen = true;
                switchToLandscape();
            }
            EventBus.getDefault().post(new EventPlayerLandscap(isFullScreen));
        }
    }

    /**
     * Saves the portrait size, margins and frame scroll, then stretches the video view over the
     * whole frame with no margins or scroll.
     */
    public synchronized void switchToLandscape() {
         EventBus.getDefault().post("VIDEOLANDSCAPE");
        videoLayout.setPortrait(false);
        if(contextRef.get()!=null) {
            contextRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            contextRef.get().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = viewRoot.getLayoutParams();
        savedHeight = params.height;
        savedWidth = params.width;
        savedTopMargin = ((FrameLayout.LayoutParams) params).topMargin;
        savedLeftMargin = ((FrameLayout.LayoutParams) params).leftMargin;
        savedScrollY = parentLayout.getScrollY();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parentLayout.scrollTo(0, 0);
        ((FrameLayout.LayoutParams) params).topMargin = 0;
        ((FrameLayout.LayoutParams) params).leftMargin = 0;
        viewRoot.setLayoutParams(params);
        int[] contentLocation = new int[2];
        View locView = null;
        if(contextRef.get()!=null) {
            locView = contextRef.get().getWindow().findViewById(android.R.id.content);
            if (!StrUtil.isNull(locView)) {
                locView.getLocationInWindow(contentLocation);
            }
        }
        // The main layout's top margin is saved and zeroed so the video fills the screen;
        // switchToPortrait restores it.
        if(contextRef.get()!=null) {
            locView = contextRef.get().getWindow().findViewById(R.id.layoutMain);
            if (locView!=null) {
                FrameLayout.LayoutParams mainParmas = (FrameLayout.LayoutParams) locView.getLayoutParams();
                savedLayoutTopMargin = mainParmas.topMargin;
                mainParmas.topMargin = 0;
                locView.setLayoutParams(mainParmas);
            }
        }

        // The keyboard, titles and list are hidden behind the fullscreen video and shown again by
        // switchToPortrait.
        if(contextRef.get()!=null) {
            locView = contextRef.get().getWindow().findViewById(R.id.layout_key_board);
            if(locView!=null){
                locView.setVisibility(View.GONE);
            }
        }

        if(contextRef.get()!=null) {
            locView = contextRef.get().getWindow().findViewById(R.id.titles);
            if(locView!=null){
                locView.setVisibility(View.GONE);
            }
        }
        if(listView!=null) {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing without a player; otherwise it saves the position, pauses, updates the
     * controller and marks a user pause that resumeOnScroll can undo.
     */
    public void pausePlayback() {
        if (mPlayer != null) {
            currentItem.time = mPlayer.getCurrentPostion();
            playerUtils.stop();
            mPlayer.pause();
            if(uiControllerRef!=null&&uiControllerRef.get()!=null&& uiControllerRef.get().getUIManager()!=null){
                uiControllerRef.get().getUIManager().pausePlaying();
            }
            state = MediaState.Paused;
            userPaused = true;
        }
    }

    /**
     * When the video lies outside the list, this only flags a scroll pause, leaving the resume to
     * onListScrolled; without a list the video counts as visible.
     */
    public void resumeOnScroll() {
        if (mPlayer != null) {
            int[] pos = new int[2];
            viewRoot.getLocationInWindow(pos);
            int[] listLocation = new int[2];
            if (listView != null) {
                listView.getLocationInWindow(listLocation);
            }
            if (listView != null
                    && (pos[1] > listLocation[1] + listView.getHeight() || pos[1] + viewRoot.getHeight() < listLocation[1])) {
                pauseByScroll = true;
            } else {
                // Resumes only a user pause, never a scroll pause, and the network tip is checked
                // afterwards in both cases.
                if (!pauseByScroll) {
                    if (userPaused) {
                        playerUtils.setPlayerManager(this);
                        playerUtils.setActivity(contextRef.get());
                        mPlayer.start();
                        if(uiControllerRef!=null&&uiControllerRef.get()!=null&& uiControllerRef.get().getUIManager()!=null){
                            uiControllerRef.get().getUIManager().resumePlaying();
                        }
                        state = MediaState.isPlaying;
                        userPaused = false;
                    }
                }
                showNetworkTip();

            }
        }
    }

    /**
     * Runs only with sound off, the auto_play preference on by default, a non-empty list and an
     * idle or absent swipe layout, and only when the first visible row is a video.
     */
    public void autoPlayVisible() {
        if(!soundOn&&Prefs.with(Utils.getContext()).getBoolean("auto_play", true)&&items!=null&&!items.isEmpty())
        if(swipeLayout==null||swipeLayout.isIdle()) {
            int firstPos = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
            int pos = ((LinearLayoutManager) listView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (pos >= 0 || firstPos >= 0) {
                if (items.get(firstPos) instanceof BaseVideoItem) {
                    // If no row is fully visible, the row after the first partly visible one is
                    // tried, if there is one.
                    if (pos < 0) {
                        pos = Math.min(firstPos + 1, items.size() - 1);
                    }
                    // Rows that are not videos or have an empty vid are skipped, but never past
                    // the last adapter position.
                    while ((!(items.get(pos) instanceof BaseVideoItem) || TextUtils.isEmpty(((BaseVideoItem) items.get(pos)).vid)) && ((pos + 1) < ((LinearLayoutManager) listView.getLayoutManager()).getItemCount())) {
                        pos += 1;
                    }
                    // The row may hold no view, for example once it is scrolled off, and then
                    // nothing happens.
                    View targetView = listView.getLayoutManager().findViewByPosition(pos);
                    if (targetView != null && items.get(pos) instanceof BaseVideoItem) {
                        View videoView = targetView.findViewById(R.id.img_video);
                        if (videoView != null) {
                            Rect rect = new Rect();
                            videoView.getLocalVisibleRect(rect);
                            // A cut-off video is stopped: with a view 300 px high and a visible
                            // rect ending at 280 the bottom is hidden.
                            if (rect.bottom < videoView.getHeight()) {
                                stopPlayback();
                            } else {
                                BaseVideoItem item = (BaseVideoItem) items.get(pos);
                                // Auto-play always starts the chosen video from the beginning.
                                item.time = 0L;
                                // Offline, nothing new starts, and a different playing vid is
                                // stopped.
                                if (!NetworkUtil.isAvailable(Utils.getContext())) {
                                    if (!TextUtils.equals(item.vid, currentVid)) {
                                        stopPlayback();
                                    }
                                } else {
                                    playItem(videoView, item);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bridges the RecyclerView's callbacks to the manager: idle states trigger auto-play, every
     * state goes to the IScollState, every scroll to onListScrolled.
     */
    class VideoOnScrollListener extends RecyclerView.OnScrollListener {
        private PlayerManager playerManager;
        private IScollState scollState;

        public VideoOnScrollListener(PlayerManager manager, IScollState scroll) {
            this.playerManager = manager;
            this.scollState = scroll;
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVisible();
            }
            Log.d("Leo", "onScrollStateChanged: "+newState);
            scollState.onScrollState(newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(playerManager!=null) {
                playerManager.onListScrolled(recyclerView,dy);
            }


        }
    }

    /**
     * Receives each scroll state change of the list, as RecyclerView's SCROLL_STATE values.
     */
    public interface IScollState{
        void onScrollState(int state);
    }

    /**
     * This returns false, and shows the mobile-play dialog, only when mobile playback is not
     * allowed and the device is on a mobile network. The dialog is rebuilt whenever it is not
     * showing, so it carries the view and item of the latest call.
     */
    public boolean canPlayOnCurrentNetwork(View view, BaseVideoItem item) {
        boolean ret = true;
        // The cached flag is refreshed on each check, as in showNetworkTip.
        isMobileNetwork = NetworkUtil.isMobileNetwork(Utils.getContext());
        if (!NetworkUtil.mobilePlayAllowed && isMobileNetwork) {
            ret = false;
            if (isMobileNetwork) {

                    if (networkDialog == null || !networkDialog.isShowing()) {

                        if(contextRef.get()!=null) {
                            networkDialog = DialogUtil.createPlayerUrlDialog(contextRef.get(), view, item,this);
                        }
                    }
                    if (networkDialog != null && !networkDialog.isShowing()) {
                        networkDialog.show();
                    }

            }
        }

        return ret;
    }

    /**
     * On a mobile network without mobile play allowed, a playing video is paused after 100 ms
     * through pausePlayback, which marks it a user pause so resumeOnScroll can restart it; nothing
     * happens without a player.
     */
    public void showNetworkTip() {
        isMobileNetwork = NetworkUtil.isMobileNetwork(Utils.getContext());
        if (!NetworkUtil.mobilePlayAllowed && isMobileNetwork) {
            if (isMobileNetwork) {
                if (mPlayer != null) {
                    if (state == MediaState.isPlaying) {
                        viewRoot.postDelayed(() -> pauseOnStop(), 100);
                    }
                    // Unlike the network dialog, the tip dialog is built once and reused for this
                    // manager.
                    if (tipDialog == null) {

                            if(contextRef.get()!=null) {
                                tipDialog = DialogUtil.createPlayerDialog(contextRef.get(), this);
                            }
                    }
                    if (tipDialog != null && !tipDialog.isShowing()) {
                        tipDialog.show();
                    }

                }
            }

        }
    }
    void pauseOnStop() {
        pausePlayback();
    }

    /**
     * Handed to each new UIController and emptied by releaseDrawables when playback stops.
     */
    private List<Drawable> cachedDrawables = new ArrayList<>();

    private boolean releasingDrawables;
    /**
     * Releases every cached drawable in order, then empties the list so the next controller starts
     * with none.
     */
    public void releaseDrawables(){
        if(!ListUtil.isEmpty(cachedDrawables)) {
            releasingDrawables = true;
            for (int i = 0; i < cachedDrawables.size(); i++) {
                Drawable d = cachedDrawables.get(i);
                releaseDrawable(d,i);
            }
            cachedDrawables.clear();
            releasingDrawables = false;
        }
    }

    /**
     * Recycles a BitmapDrawable's bitmap unless already recycled and detaches its callback, and
     * stops and detaches an AnimationDrawable; other drawables and null are only logged, and
     * position serves only the log.
     */
    public void releaseDrawable(Drawable drawable,int position){
        if(drawable!=null&&drawable instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            Bitmap bitmap = d.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            d.setCallback(null);
            Log.d("Leo", "releaseImageViewResouce: " + position);
        }else if(drawable!=null&&drawable instanceof AnimationDrawable) {
            AnimationDrawable d = (AnimationDrawable) drawable;
            d.stop();
            d.setCallback(null);
        }else {
            Log.d("Leo", "noreleaseImageViewResouce: " + position);
        }
    }
}
