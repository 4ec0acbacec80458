/*
 * Plays one video full screen in landscape through the TVK player, starting at a given position,
 * and closes on completion, on error or on back. onCreate builds the video view and player and
 * marks the video as played. It then calls playVideo directly, or, on a mobile network without
 * permission, only after the tips dialog's confirm button. playVideo attaches the UI controller,
 * opens the media and registers a connectivity receiver whose callbacks can pause playback and ask
 * again. Focus changes travel as EventVideoPause events to pause or resume, and onBackPressed and
 * onDestroy both release the player, nulling it so only the first release runs.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.base.AbsActivity;
import com.jalmetec.library.themes.ThemeConstant;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.jalmetec.library.widget.flowlayout.NetworkReceiver;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.event.EventHightLightRead;
import com.tencent.nbagametime.model.event.EventVideoPause;
import com.tencent.nbagametime.ui.uicontroller.ThreadUtil;
import com.tencent.nbagametime.ui.uicontroller.UIController;
import com.tencent.nbagametime.utils.PlayerUtils;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFullActivity extends AbsActivity implements ConnectivityListener {

    /**
     * 改变清晰度时需要数据
     */
    private static TVK_NetVideoInfo.DefnInfo sSelectedDefn;

    private TVK_IMediaPlayer mediaPlayer = null;
    private ViewGroup mRoot;
    private IVideoViewBase videoView = null;
    private TVK_UserInfo userInfo = null;
    private TVK_PlayerVideoInfo videoInfo = null;
    private TVK_IProxyFactory proxyFactory = null;
    /**
     * Start position passed to openMediaPlayer; 0, the default when the extra is absent, starts
     * from the beginning.
     */
    private long playTime = 0;

    private List<Drawable> drawables = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * Held weakly, so playVideo, bindControllerListener and the release paths check get() for null
     * and skip the controller once it has been collected.
     */
    private WeakReference<UIController> mController;
    private String vid;
    private NetworkReceiver mNetworkReceiver;
    /**
     * 是否已切换到当前画质
     */
    private boolean hasSwitchDefn;
    /**
     * 是否由事件暂停
     */
    private boolean pausedByEvent;
    private PlayerUtils playerUtils;
    /**
     * Holds the result of NetworkUtil.isMobileNetwork, refreshed by checkNetworkBeforePlay and
     * checkNetworkOnResume; true means a mobile connection.
     */
    private boolean networkAvailable;
    /**
     * Both dialogs are built lazily and reused, and the isShowing checks keep each of them from
     * being shown twice.
     */
    private Dialog dialog3g;
    private Dialog dialogResume;

    /**
     * 播放页面的启动方式
     *
     * @param context  上下文
     * @param vid      视频vid
     * @param playTime 视频播放时间
     */
    public static void launch(Context context, String vid, long playTime) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, VideoFullActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("play_time", playTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it; a current theme
        // value of 1 selects the red style.
        setTheme(ThemeConstant.sCurrentTheme == 1 ? R.style.AppTheme_RED : R.style.AppTheme);
        setContentView(R.layout.activity_full_video);

        playerUtils = PlayerUtils.getInstance(Utils.getContext());
        playerUtils.setActivity(this);

        proxyFactory = TVK_SDKMgr.getProxyFactory();

        // The player is created bound to this view, and the view is then added at full size into
        // the fl_video container on a black background.
        videoView = proxyFactory.createVideoView(this);
        mediaPlayer = proxyFactory.createMediaPlayer(this, videoView);
        mRoot = (ViewGroup) findViewById(R.id.fl_video);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = (View) videoView;
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
        mRoot.addView(view);
        mRoot.setBackgroundColor(Color.BLACK);


        //从哪里继续播放。
        playTime = getIntent().getLongExtra("play_time", 0);
        vid = getIntent().getStringExtra("vid");
        // Stores true under the vid itself as key, recording that this video has been played.
        Prefs.getInstance(this).putBoolean(vid, true);
        //通知精彩推荐已播放
        EventBus.getDefault().post(new EventHightLightRead());
        // On a mobile network without permission this returns false and shows the 3g dialog
        // instead, so playback then starts only from onTipsGoOnClick.
        if (checkNetworkBeforePlay()) {
            playVideo(vid);
        }

        mediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
            @Override
            public void onVideoPrepared(TVK_IMediaPlayer iTVKMediaPlayer) {
                startPlayback(iTVKMediaPlayer);
            }
        });
        // Once prepared, playback starts. The first callback after each playVideo also applies the
        // remembered definition and unmutes, and setting hasSwitchDefn there is what lets
        // saveDefinition begin recording.
        mediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
            @Override
            public void onVideoPrepared(TVK_IMediaPlayer tvideoView) {
                mediaPlayer.start();
                //避免重复执行
                if (!hasSwitchDefn) {
                    if (sSelectedDefn != null) {
                        mediaPlayer.switchDefinition(sSelectedDefn.getmDefn());
                    }
                    mediaPlayer.setOutputMute(false);
                    hasSwitchDefn = true;
                }

                //若由于界面lifecycle原因，onPause(暂停播放)调用太早，mediaPlayer还未start()成功，会导致pause()无效
                //这里再暂停一次
                //若，本来就在是否需要暂停的状态则暂停
                if (pausedByEvent && mRoot != null) {
                    // The 500 ms delay gives start() time to take effect before pausing again;
                    // pausePlayer re-checks mediaPlayer because it may have been released by then.
                    mRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pausePlayer();
                        }
                    }, 500);
                }
            }

            void pausePlayer() {
                //这里再暂停一次
                //若，本来就在是否需要暂停的状态则暂停
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(TVK_IMediaPlayer iTVKMediaPlayer) {
                //重回竖屏
                ThreadUtil.postRunnableOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                });
            }

            void exitActivity() {
                VideoFullActivity.this.onBackPressed();
            }
        });
        mediaPlayer.setOnPreAdListener(new TVK_IMediaPlayer.OnPreAdListener() {
            @Override
            public void onPreAdPreparing(TVK_IMediaPlayer iTVKMediaPlayer) {
            }

            @Override
            public void onPreAdPrepared(TVK_IMediaPlayer iTVKMediaPlayer, long l) {
            }
        });
        mediaPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(TVK_IMediaPlayer iTVKMediaPlayer, int errorType, int errorCode, int arg3, String gid, Object info) {
                // Finishes first, then shows a toast with the error type and code through the
                // application context, which stays valid after finish.
                finish();
                Toast.makeText(VideoFullActivity.this.getApplicationContext(), "视频播放失败(" + errorType + ", " + errorCode + ")", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        mediaPlayer.setOnInfoListener(new TVK_IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(TVK_IMediaPlayer iTVKMediaPlayer, int infoType, Object infoValue) {
                // No info type is handled, so every info event returns false.
                switch (infoType) {
                    default:
                        return false;
                }
            }
        });

        mediaPlayer.
                setOnNetVideoInfoListener(new TVK_IMediaPlayer.OnNetVideoInfoListener() {

                    @Override
                    public void onNetVideoInfo(TVK_IMediaPlayer arg0, TVK_NetVideoInfo arg1) {
                        saveDefinition(arg0, arg1);
                    }
                });
    }


    /**
     * Records the player's current definition only once hasSwitchDefn is true, so reports that
     * arrive before the first prepared callback cannot overwrite the remembered choice with the
     * definition the stream opened in.
     */
    void saveDefinition(TVK_IMediaPlayer player, TVK_NetVideoInfo netVideoInfo) {
        //缓存选中的视频清晰度
        if (hasSwitchDefn) {
            sSelectedDefn = netVideoInfo.getCurDefinition();
        }
    }

    /**
     * 播放器开始播放视频
     */
    void startPlayback(TVK_IMediaPlayer iTVKMediaPlayer) {
        mediaPlayer.start();
    }


    /**
     * Builds user and video info from vid, attaches the controller and opens the media at
     * playTime. It then resets hasSwitchDefn so the next prepared callback reapplies the
     * remembered definition.
     */
    public void playVideo(String vid) {
        userInfo = new TVK_UserInfo("", "");
        videoInfo = new TVK_PlayerVideoInfo(2, vid, "");
        /** 控制层--特定播放器进行控制层的UI定制 start -----------------*/
        //说明： 传入view控制层可取出来操作UI但库里没有使用， 目前只能传null
        try {
            // Failures while attaching the controller view are logged and ignored, so the media
            // still opens.
            mediaPlayer.attachControllerView();
            mediaPlayer.attachControllerView(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The controller is created once and reused if playVideo runs again, for example after the
        // dialog's confirm button.
        if (mController == null) {
            mController = new WeakReference<>(new UIController(Utils.getContext(), this.drawables, true));
        }
        if (mController.get() != null) {
            mController.get().initController(Utils.getContext(), userInfo, videoInfo, "", 0, 0);
            mController.get().attachTo((ViewGroup) videoView, VideoFullActivity.this.mediaPlayer);
        }

        bindControllerListener();

        /** 控制层--特定播放器进行控制层的UI定制 end -----------------*/
        mediaPlayer.openMediaPlayer(this, userInfo, videoInfo, "", playTime, 0);
        hasSwitchDefn = false;
        // Posted through mRoot, so the switch to landscape runs on the UI thread 600 ms after the
        // media is opened.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterLandscapeFullScreen();
            }
        }, 600);

        //注册网络广播接收者
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver(this);
            registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * 进入横屏全屏
     */
    void enterLandscapeFullScreen() {
        // Landscape orientation plus FLAG_FULLSCREEN hides the status bar, and onDestroy reverses
        // both.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //加上全屏效果
        activity.getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void bindControllerListener() {
        UIController controller = mController.get();
        if (controller == null) {
            return;
        }
        // Only the two back buttons act, and both finish the activity; the other controller clicks
        // are ignored.
        controller.setOnControllerClickListener(new TVK_IMediaPlayer.OnControllerClickListener() {
            @Override
            public void onCacheClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
            }

            @Override
            public void onBackClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
                finish();
            }

            @Override
            public void onAttationClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
            }

            @Override
            public void onBackOnFullScreenClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
                finish();
            }

            @Override
            public void onReopenClick(TVK_NetVideoInfo.RecommadInfo recommadInfo) {
            }

            @Override
            public void onFullScreenClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
            }

            @Override
            public void onFeedbackClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
            }

            @Override
            public void onScreenShotClick(TVK_PlayerVideoInfo tvkPlayerVideoInfo) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mNetworkReceiver is non-null only if playVideo ran, so a receiver that was never
        // registered is never unregistered.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }

        // resume PortraitScreen
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = activity
                    .getWindow().getAttributes();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The player is already null if onBackPressed released it, so it is released only once.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mController != null && mController.get() != null) {
            mController.get().release();
            mController.clear();
            mController = null;
        }

        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////
    ////////////////////////   检测网络状变化逻   //////////////////////
    ////////////////////////////////////////////////////////////////////


    public boolean checkNetworkBeforePlay() {
        // True means playback may start now. It turns false only on a mobile network while
        // NetworkUtil.allowMobilePlay is false: mobile without permission gives false and shows
        // the dialog, while Wi-Fi gives true.
        boolean wifiEnabled = true;
        networkAvailable = NetworkUtil.isMobileNetwork(activity.getApplicationContext());
        if (!NetworkUtil.allowMobilePlay) {
            if (networkAvailable) {
                wifiEnabled = false;
                if (dialog3g == null) {
                    dialog3g = create3gTipsDialog(activity);
                }
                if (!dialog3g.isShowing()) {
                    dialog3g.show();
                }
            }
        }
        return wifiEnabled;
    }

    /**
     * Inflates dialog_3g and lets Tips3gHolder bind its views. The dialog cannot be cancelled by
     * back or by an outside touch, so one of its two buttons must close it.
     */
    public Dialog create3gTipsDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_3g, null);
        final Tips3gHolder holder = new Tips3gHolder(view);
        Dialog dialog = new Dialog(context, R.style.dialog_common);
        dialog.setCancelable(false);
        dialog.setContentView(holder.layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cancel closes the dialog and leaves through onBackPressed. Go on sets the shared
        // NetworkUtil.allowMobilePlay flag before calling playVideo, so later checks no longer
        // ask.
        holder.cancelBtn.setOnClickListener((v) -> onTipsCancelClick(dialog, v));
        holder.goOnBtn.setOnClickListener((v) -> onTipsGoOnClick(dialog, v));
        return dialog;
    }

    void onTipsCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        onBackPressed();
    }

    void onTipsGoOnClick(Dialog dialog, View v) {
        NetworkUtil.allowMobilePlay = true;
        playVideo(vid);
        dialog.dismiss();
    }

    @Override
    public void onConnectivityChanged(boolean available) {
        // Pauses on a mobile network while playing, whether or not mobile play is allowed; only
        // the dialog in checkNetworkOnResume depends on that flag.
        if (NetworkUtil.isMobileNetwork(Utils.getContext())) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        //当程序切换到后台后，点击一下回到前台程序，一定要等activity信息接收完毕之后再处理
        //判断activity此时所处的生命周期
        if (isResumed()) {
            checkNetworkOnResume();
        }
    }

    public void checkNetworkOnResume() {
        // Follows the same rule as checkNetworkBeforePlay, but the player already exists, so it
        // pauses 100 ms later and offers the resume dialog instead of deferring playVideo.
        networkAvailable = NetworkUtil.isMobileNetwork(activity.getApplicationContext());
        if (!NetworkUtil.allowMobilePlay) {
            if (networkAvailable) {
                if (networkAvailable && mediaPlayer != null) {
                    mRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pauseDelayed();
                        }
                    }, 100);

                    if (dialogResume == null) {
                        dialogResume = createResumeDialog(activity);
                    }
                    if (!dialogResume.isShowing()) {
                        dialogResume.show();
                    }
                }
            }
        }
    }

    void pauseDelayed() {
        // Runs this activity's onPause as inherited from AbsActivity.
        onPause();
    }

    /**
     * Uses the same dialog_3g layout as create3gTipsDialog, but finds the views by id directly.
     * Its buttons close the screen or resume the existing player rather than reopening it.
     */
    public Dialog createResumeDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_3g, null);
        LinearLayout dialogLayout = (LinearLayout) view.findViewById(R.id.dialog_view);
        Dialog dialog = new Dialog(context, R.style.dialog_common);
        dialog.setCancelable(false);
        dialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        TextView goOnBtn = (TextView) view.findViewById(R.id.btn_goon);
        // 取消不播放，回到先前页面
        cancelBtn.setOnClickListener((v) -> onResumeExitClick(dialog, v));
        // 重新开始播放
        goOnBtn.setOnClickListener((v) -> onResumeContinueClick(dialog, v));
        return dialog;
    }

    /**
     * 稍后继续
     */
    void onResumeExitClick(Dialog dialog, View v) {
        dialog.dismiss();
        this.finish();
    }

    /**
     * 立即播放
     */
    void onResumeContinueClick(Dialog dialog, View v) {
        // Allows mobile play from now on and restarts the already opened player instead of calling
        // playVideo again.
        NetworkUtil.allowMobilePlay = true;
        dialog.dismiss();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * 根据窗口焦点暂停或继续播放
     */
    @Subscribe
    public void onVideoNeedPause(EventVideoPause event) {
        // Ignored once the player is released. A true isNeedPause pauses and sets pausedByEvent,
        // so a late prepared callback pauses again; false restarts and clears the flag. The
        // controller UI follows only if it is present.
        if (mediaPlayer != null) {
            //如果是退后台
            if (event.isNeedPause) {
                mediaPlayer.pause();
                if (mController != null && mController.get() != null && mController.get().getUIManager() != null) {
                    mController.get().getUIManager().pausePlaying();
                }
                pausedByEvent = true;
            } else {//如果是退前台
                mediaPlayer.start();
                if (mController != null && mController.get() != null && mController.get().getUIManager() != null) {
                    mController.get().getUIManager().resumePlaying();
                }
                pausedByEvent = false;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus posts a pause event and regaining it posts a resume event, and
        // onVideoNeedPause acts on whichever arrives.
        EventBus.getDefault().post(new EventVideoPause(!hasFocus));
    }

    @Override
    public void onBackPressed() {
        // Stops the shared player utility, then releases the TVK player and the controller and
        // nulls them so onDestroy skips a second release.
        if (!StrUtil.isEmpty(playerUtils)) playerUtils.stop();
        if (!StrUtil.isEmpty(mediaPlayer)) {
            mediaPlayer.stop();
            mediaPlayer.release();
            if (mController != null && mController.get() != null) {
                mController.get().release();
                mController.clear();
                mController = null;
            }
            if (!StrUtil.isEmpty(videoView)) {
                videoView = null;
            }
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void refreshData() {
        // refreshData only asks LoginManager to check and refresh the login.
        LoginManager.getInstance().checkAndRefreshLogin();
    }

    /**
     * Holds the dialog_3g views, which ButterKnife fills in the constructor through the generated
     * binding.
     */
    static class Tips3gHolder {

        @BindView(R.id.btn_cancel)
        TextView cancelBtn;
        @BindView(R.id.btn_goon)
        TextView goOnBtn;
        @BindView(R.id.dialog_view)
        LinearLayout layout;

        Tips3gHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
