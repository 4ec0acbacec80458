/*
 * Builds and runs a video controller overlay entirely in code: a title bar, a bottom bar with play
 * state, times and a seek bar, an optional screenshot button, an optional app-promotion banner,
 * volume and seek gesture popups, and episode, definition and "more" panels. Images are loaded
 * through Utils.DRAWABLEFROMASSETS and sizes come from Utils.sDensity and the current orientation,
 * so portrait and landscape get different layouts. User actions go out through a
 * UIControllerListener, which also supplies durations, positions and video info. Delays and
 * cross-thread updates run as message codes on one Handler, while a java.util.Timer samples the
 * playback position once a second. The flags mVideoState, mIsShowController, mFixController and
 * mIsDlnaShowing are read by taps, gestures and the auto-hide timer alike, and the seek bar stays
 * disabled and the more panel absent until startInit runs.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.nbagametime.ui.uicontroller.BatteryView;
import com.tencent.nbagametime.ui.uicontroller.DefnInfoUI;
import android.widget.DigitalClock;
import com.tencent.nbagametime.ui.uicontroller.Download;
import com.tencent.nbagametime.ui.uicontroller.DownloadObserver;
import com.tencent.nbagametime.ui.uicontroller.HttpDownload;
import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;
import com.tencent.nbagametime.ui.uicontroller.UIconfig;
import com.tencent.nbagametime.ui.uicontroller.UIconfig.RESPANSESTATE;
import com.tencent.nbagametime.ui.uicontroller.Utils;
import com.tencent.nbagametime.ui.uicontroller.Utils.DIRECTORY;
import com.tencent.nbagametime.ui.uicontroller.playerController.api.IMediaControllerView;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.info.episode.EpisodeInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Children stack in the order they are added, so the gesture popups added last in the constructor
 * draw over the bars; addTheView later puts a video surface underneath by bringing the overlay
 * layers back to the front one by one.
 */
public class MediaControllerView extends FrameLayout implements IMediaControllerView {

    /**
     * Owned by the caller and passed to every Utils.DRAWABLEFROMASSETS call, to BatteryView and to
     * ShowMoreView; the animated seek thumb is also appended to it directly.
     */
    private final List<Drawable> sDrawables;

    /**
     * When false the bottom bar is built but never attached, and onTouchEvent returns false so
     * touches fall through to whatever lies behind this view.
     */
    private boolean hasView = true;

    /**
     * Held weakly so the view does not pin the context; builders that check get() for null create
     * nothing once it is gone.
     */
    private WeakReference<Context> WContext;

    /**
     * Snapshot of UIconfig.mCurrentConfig taken at construction; a few checks read
     * UIconfig.mCurrentConfig directly, so the two can disagree if the global is replaced later.
     */
    private UIconfig.CONFIG mConfig;

    /**
     * Moves from PLAY_IDLE to PLAY_START through the play click, resumePlaying, playTimer or
     * startInit; to PLAY_PAUSE through the pause click or Adcomplete; and to PLAY_END through
     * stopTimer when no definition change is pending. In PLAY_END a play click or a seek release
     * calls reOpen instead of resuming, and in PLAY_IDLE the more, definition and episode buttons
     * do nothing.
     */
    public enum VideoState {
        PLAY_START,//开始播放状态,
        PLAY_PAUSE,//停止播放状态
        PLAY_IDLE,//空闲播放状态
        PLAY_END//播放结束
    }

    /**
     * Starts idle, so the seek bar is built disabled and unclickable until startInit.
     */
    private VideoState mVideoState = VideoState.PLAY_IDLE;

    /**
     * Whether the bars are meant to be visible; single taps toggle it, and createBannarUI reads it
     * to decide whether the banner sits above the bottom bar or near the bottom edge.
     */
    private boolean mIsShowController = true;

    /**
     * When true the play button is replaced by a centred start overlay, the time labels change
     * layout, and HIDE_CONTROLLER messages are ignored, so the bars never auto-hide.
     */
    private boolean mIsBeforeStart = false;

    /**
     * getBannarState only ever produces NODOWNLOAD, DOWNLOADED or INSTALLED. DOWNLOADING is set
     * only by the banner's download paths, and it is the only state that builds the progress-bar
     * form of the banner.
     */
    public enum BannarState {
        NODOWNLOAD,
        DOWNLOADING,
        DOWNLOADED,
        INSTALLED
    }

    /**
     * Read by createBannarUI for layout and captions, and by mDownloadOrLauch to choose between
     * install, open and download.
     */
    private BannarState mBannarState = BannarState.NODOWNLOAD;

    /**
     * Copied from the config; when false the banner is never built, and every banner access below
     * is guarded by this flag.
     */
    private boolean mHaveBannar = true;

    private boolean mHaveScreenShot = false;

    /**
     * Chooses between the two orange banner captions in the NODOWNLOAD and INSTALLED states.
     */
    private Boolean mIsLimit = false;

    /**
     * Set by ALLOCDLNA and cleared by DEALLOCDLNA on the handler. While it is true, single taps
     * neither show nor hide the bars, auto-hide is skipped, the banner and DLNA button are hidden,
     * and vertical swipes drive the listener's DLNA volume on a 0 to 100 scale instead of the
     * music stream.
     */
    private Boolean mIsDlnaShowing = false;

    /**
     * Non-null only between registerReceiver and unRegisterReceiver, which keeps repeated attach
     * calls from registering twice.
     */
    private MyVolumeReceiver mVolumeReceiver;

    /**
     * Build order matters. getBannarState runs first because createBannarUI lays the banner out by
     * that state. The bottom bar goes in before the title bar, and the gesture popups are added
     * last so they sit on top. The seek bar stays disabled until startInit enables it.
     */
    public MediaControllerView(Context context,
                               UIControllerListener mPlayListener,
                               Boolean isLimit,
                               Boolean isBeforeStart,
                               List<Drawable> sDrawables,
                               boolean hasView) {
        super(context);
        this.sDrawables = sDrawables;
        this.hasView = hasView;
        this.WContext = new WeakReference<Context>(context);
        imglist = new ArrayList<>();
        this.mPlayListener = mPlayListener;
        mConfig = UIconfig.mCurrentConfig;
        mHaveBannar = mConfig.mHaveBannar;
        mHaveScreenShot = mConfig.mHaveScreenShot;
        mIsLimit = isLimit;
        mIsBeforeStart = isBeforeStart;
        mIsBeforeStart = false;
        getBannarState();
        createControllerUI();
        if (mPlaySeekBar != null) {
            mPlaySeekBar.setEnabled(false);
        }
        createTitleUI();
        if (mHaveBannar)
            createBannarUI();
        if (mHaveScreenShot)
            createCaptureUI();

        // Landscape counts as full screen; the flag decides whether danmu is started from the
        // toggle and from preparedDanmu.
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            mIsfullScreen = false;
        } else {
            mIsfullScreen = true;
        }
        // The detector receives every event from handleTouch and turns it into the single taps and
        // scrolls handled by GestureListener.
        mGestureDetector = new GestureDetector(WContext.get(), new GestureListener());
        mAudioManager = (AudioManager) WContext.get().getSystemService(Context.AUDIO_SERVICE);
        // The stream maximum scales vertical swipes into volume steps; ALLOCDLNA swaps it for 100
        // and DEALLOCDLNA restores it.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VoiceGestureUI();
        ProgressUI();
        // Zero makes the first onSizeChanged only record the size; later size changes post a
        // rebuild.
        mChangeState = 0;
        // Even an empty listener makes the view clickable, so FrameLayout.onTouchEvent keeps
        // claiming the gesture after ACTION_DOWN and the later move and up events keep arriving
        // here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Rebuilds the bottom bar, banner and screenshot button after updateUI has removed the old
     * ones; updateUI handles the title bar itself. A freshly built bar is visible, so the usual
     * path cancels pending hides and restarts the 5 second auto-hide.
     */
    private void createUI() {
        createControllerUI();
        mIsShowController = true;
        if (mHaveBannar)
            createBannarUI();
        if (mHaveScreenShot)
            createCaptureUI();
        if (mControllerLayout.getVisibility() == VISIBLE) {
            mHandler.removeMessages(HIDE_CONTROLLER);
            mHandler.removeMessages(HIDE_BANNAR);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        } else {
            if (mHaveBannar)
                mHandler.removeMessages(HIDE_BANNAR);
        }
    }

    /**
     * Wrapper around the screenshot button; showController and hideController toggle this wrapper,
     * not the button.
     */
    private LinearLayout mScreenShotLayout;
    private ImageView mScreenShotBtn;

    //截图按钮
    private void createCaptureUI() {
        // Portrait uses a 59 by 40 dp touch box and landscape a 20 by 20 dp one; at sDensity 3
        // that is 177 by 120 px against 60 by 60 px. The button only reports SCREENSHOT_CLICK to
        // the listener. Portrait without mHaveShotLite hides it and drops its listener.
        if (WContext.get() != null) {
            mScreenShotLayout = new LinearLayout(WContext.get());
            mScreenShotLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mScreenShotBtn = new ImageView(WContext.get());
            mScreenShotBtn.setImageDrawable(Utils.DRAWABLEFROMASSETS("screen_shot.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            FrameLayout.LayoutParams params;
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                params = new FrameLayout.LayoutParams((int) (59 * Utils.sDensity), (int) (40 * Utils.sDensity));
            } else {
                params = new FrameLayout.LayoutParams((int) (20 * Utils.sDensity), (int) (20 * Utils.sDensity));
            }


            mScreenShotBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayListener != null) {
                        mPlayListener.UIClickResponse(RESPANSESTATE.SCREENSHOT_CLICK);
                    }
                }
            });


            mScreenShotLayout.addView(mScreenShotBtn, params);
            addView(mScreenShotLayout);

            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                if (!UIconfig.mCurrentConfig.mHaveShotLite) {
                    mScreenShotLayout.setVisibility(GONE);
                    mScreenShotBtn.setOnClickListener(null);
                }
            }
        }
    }

    //标题
    private TextView mTitle;
    //返回
    private ImageView mBack;

    /**
     * Top bar holding back, title, danmu, DLNA, more, and a battery-and-clock column; it is a
     * MyLinearLayout, so touches it handles set isTouchController.
     */
    private LinearLayout mTitleLayout;

    private ImageView mDlna;

    private BatteryView mPower;

    private ImageView mMore;

    /**
     * Vertical column with the battery icon over the clock; dealTitleView shows it only in
     * landscape.
     */
    private LinearLayout mPowerLayout;

    /**
     * Both slide animations are recreated on every show or hide, so these fields only keep the
     * latest one.
     */
    private Animation mFadeInAnim;

    private Animation mFadeOutAnim;

    //标题布局
    private void createTitleUI() {
        // Lays the bar out left to right as back, title with weight 0.5, danmu toggle, DLNA, more,
        // and the battery-and-clock column, at the height from getCurrentHeigth. The visibilities
        // set here are provisional: the final dealTitleView(true) applies the orientation rules,
        // which hide most children in portrait.
        if (WContext.get() != null) {
            mTitleLayout = new MyLinearLayout(WContext.get());
            mTitleLayout.setGravity(Gravity.TOP);
            mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            }
            // Taps on empty parts of the bar go to mLisTodo, which pushes the pending DEALVIEW
            // back by 5 seconds.
            mTitleLayout.setOnClickListener(mLisTodo);
            //返回按钮
            mBack = new ImageView(WContext.get());
            int backPaddingLeft = (int) (16 * Utils.sDensity);
            mBack.setPadding(backPaddingLeft, 0, 0, 0);
            // Uses setbg, so the pressed image shows while the button is held; the scale is 2/5 of
            // sDensity in portrait and 9/20 in landscape.
            mBack.setImageDrawable(setbg("ic_back_bg_player.png", "ic_back_bg_player_s.png", DIRECTORY.COMMON));
            LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mBack.setScaleType(ScaleType.CENTER);
            mTitleLayout.addView(mBack, backParams);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                if (UIconfig.mCurrentConfig.mHaveBackLiteBtn) {
                    mBack.setVisibility(VISIBLE);
                } else
                    mBack.setVisibility(GONE);
            } else {
                if (UIconfig.mCurrentConfig.mHaveBackBtn) {
                    mBack.setVisibility(VISIBLE);
                } else
                    mBack.setVisibility(GONE);
            }
            // Whatever the branches above chose, the button starts hidden here; in landscape,
            // dealTitleView(true) at the end shows it again when mHaveBackBtn allows.
            mBack.setVisibility(GONE);
            mBack.setOnClickListener(mBackListener);
            //标题栏
            mTitle = new TextView(WContext.get());
            // Every link from the listener down to the title is checked, and any missing piece
            // gives an empty title instead of an exception.
            if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmTitle() != null) {
                mTitle.setText(mPlayListener.getVideoInfoUI().getmTitle());
            } else {
                mTitle.setText("");
            }
            // 14 dp text in portrait, 16 dp in landscape.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            mTitle.setTextColor(Color.WHITE);
            mTitle.setSingleLine(true);
            mTitle.setEllipsize(TruncateAt.END);
            mTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
            // The 0.5 weight is the only weight in the bar, so the title takes all leftover width;
            // single line with an end ellipsis cuts a long title rather than pushing the buttons
            // off.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, (float) 0.5);
            mTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Touching the title restarts the 5 second hide countdown instead of toggling
                    // the bars.
                    resetMessage(HIDE_CONTROLLER, 5000);
                }
            });
            mTitleLayout.addView(mTitle, titleParams);
            //弹幕
            mDanmu = new TextView(WContext.get());
            // The danmu toggle gets 12 dp margins on each side and is centred vertically.
            LinearLayout.LayoutParams danmuParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            danmuParams.leftMargin = (int) (12 * Utils.sDensity);
            danmuParams.rightMargin = (int) (12 * Utils.sDensity);
            danmuParams.gravity = Gravity.CENTER;
            mDanmu.setGravity(Gravity.CENTER);
            mDanmu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The toggle's look mirrors mIsBullet: white text on the off image when off, orange
            // text on the on image when on; mDanmuListener switches the same pair.
            if (!mIsBullet) {
                mDanmu.setTextColor(Color.WHITE);
                mDanmu.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("fullplayer_danmu_off.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            } else {
                mDanmu.setTextColor(Color.rgb(255, 112, 0));
                mDanmu.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("fullplayer_danmu_on.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));

            }
            mTitleLayout.addView(mDanmu, danmuParams);
            mDanmu.setOnClickListener(mDanmuListener);

            // Shown only when the config allows danmu, preparedDanmu has not reported none for
            // this video, and the global UIconfig.mVideoHasDanmu is set; dealTitleView applies the
            // same test.
            if (mConfig != null && mConfig.mHaveDanmu && mIsHaveDanmu && UIconfig.mVideoHasDanmu) {
                mDanmu.setVisibility(VISIBLE);
            } else {
                mDanmu.setVisibility(GONE);
            }
            //Dlna
            int dlnaTitleLeft = (int) (12 * Utils.sDensity);
            int dlnaTitleRight = (int) (12 * Utils.sDensity);
            mDlna = new ImageView(WContext.get());
            mDlna.setScaleType(ScaleType.CENTER);
            // A factor of 0.6666667 in both orientations draws the icon at two thirds of sDensity,
            // for example 2.0 at sDensity 3.
            mDlna.setImageDrawable(setbgWithScale("icon_tv_small.png", "icon_tv_small.png", DIRECTORY.DLNA, (float) 0.6666667, (float) 0.6666667));
            mDlna.setPadding(dlnaTitleLeft, 0, dlnaTitleRight, 0);
            LinearLayout.LayoutParams dlnaParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleLayout.addView(mDlna, dlnaParams);
            mDlna.setOnClickListener(mDlnaListener);
            if (!mConfig.mHaveDlna) {
                mDlna.setVisibility(GONE);
            }
            // This test decides the final state: hidden while a DLNA session is showing or when
            // the config has no DLNA, visible otherwise; the handler's DLNA codes flip it later.
            if (mIsDlnaShowing || (mConfig != null && !mConfig.mHaveDlna)) {
                mDlna.setVisibility(GONE);
            } else {
                mDlna.setVisibility(VISIBLE);
            }

            mMore = new ImageView(WContext.get());
            mMore.setScaleType(ScaleType.CENTER);
            // Same two-thirds scale and 12 dp side padding as the DLNA icon, so the two icons line
            // up.
            mMore.setImageDrawable(setbgWithScale("icon_more_white.png", "icon_more_white.png", DIRECTORY.COMMON, (float) 0.6666667, (float) 0.6666667));
            mMore.setPadding(dlnaTitleLeft, 0, dlnaTitleRight, 0);
            LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Hidden when the config turns off the more panel; dealTitleView also drops its
            // listener in that case.
            if (mConfig != null && !mConfig.mHaveShowMore) {
                mMore.setVisibility(GONE);
            }
            mTitleLayout.addView(mMore, moreParams);
            mMore.setOnClickListener(mShowMoreListener);

            // Each child of the column gets weight 0.5, so the battery and the clock split its
            // height.
            mPowerLayout = new LinearLayout(WContext.get());
            mPowerLayout.setGravity(Gravity.CENTER);
            mPowerLayout.setOrientation(LinearLayout.VERTICAL);
            mPower = new BatteryView(WContext.get(), sDrawables);
            mPower.setScaleType(ScaleType.CENTER);
            LinearLayout.LayoutParams powerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 0.5);
            mPowerLayout.setGravity(Gravity.CENTER);
            mPowerLayout.addView(mPower, powerParams);

            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 0.5);
            // A DigitalClock keeps itself current, so no field or timer here is needed for the
            // time of day.
            DigitalClock mTime = new DigitalClock(WContext.get());
            mTime.setGravity(Gravity.CENTER);
            mTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            mTime.setTextColor(Color.rgb(255, 255, 255));
            mPowerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetMessage(HIDE_CONTROLLER, 5000);
                }
            });
            mPowerLayout.addView(mTime, timeParams);
            LinearLayout.LayoutParams powerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            powerLayoutParams.leftMargin = (int) (12 * Utils.sDensity);
            powerLayoutParams.rightMargin = (int) (16 * Utils.sDensity);
            powerLayoutParams.gravity = Gravity.CENTER;
            mTitleLayout.addView(mPowerLayout, powerLayoutParams);

            // Height from getCurrentHeigth: 40 dp in portrait, 52 dp in landscape.
            FrameLayout.LayoutParams contorPa = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getCurrentHeigth());
            contorPa.gravity = Gravity.TOP;
            addView(mTitleLayout, contorPa);
            // Applies the orientation rules at once, so portrait never shows the landscape-only
            // children.
            dealTitleView(true);
        }

    }

    /**
     * Portrait keeps the bar visible but transparent, with back and title INVISIBLE so they still
     * take their space, and danmu, more and battery GONE; the DLNA icon keeps whatever state it
     * had. Landscape with isShow re-applies config visibility to each child, refreshes the title
     * and slides the bar in only if it was hidden. Landscape without isShow slides it out.
     */
    private void dealTitleView(boolean isShow) {
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            mTitleLayout.setVisibility(VISIBLE);
            mBack.setVisibility(View.INVISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            mDanmu.setVisibility(GONE);
            mMore.setVisibility(GONE);
            mPowerLayout.setVisibility(GONE);
            mTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (isShow) {

                if (mConfig != null && !mConfig.mHaveBackBtn) {
                    mBack.setVisibility(View.INVISIBLE);
                    mBack.setOnClickListener(null);
                } else {
                    mBack.setVisibility(VISIBLE);
                }
                if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmTitle() != null)
                    mTitle.setText(mPlayListener.getVideoInfoUI().getmTitle());
                else
                    mTitle.setText("");
                mTitle.setVisibility(VISIBLE);

                if (mConfig != null && mConfig.mHaveDanmu && mIsHaveDanmu && UIconfig.mVideoHasDanmu) {
                    mDanmu.setVisibility(VISIBLE);
                } else {
                    mDanmu.setVisibility(GONE);
                }

                if (mConfig != null && !mConfig.mHaveShowMore) {
                    mMore.setVisibility(GONE);
                    mMore.setOnClickListener(null);
                } else {
                    mMore.setVisibility(VISIBLE);
                }
                mPowerLayout.setVisibility(VISIBLE);
                // Only a hidden bar animates in, so repeated show calls while the bar is visible
                // do not restart the slide.
                if (mTitleLayout.getVisibility() != VISIBLE) {
                    // ABSOLUTE units are pixels, so the slide is 110 px at every density, from
                    // above the top edge down into place over 100 ms.
                    mFadeInAnim = new TranslateAnimation(
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, (float) -110,
                            Animation.ABSOLUTE, (float) 0
                    );
                    mFadeInAnim.reset();
                    mFadeInAnim.setDuration(100);
                    mTitleLayout.setVisibility(VISIBLE);
                    // setAnimation plus startNow ties the animation to this view and starts it
                    // from the current time.
                    mTitleLayout.setAnimation(mFadeInAnim);
                    mFadeInAnim.startNow();
                }

            } else {
                mFadeOutAnim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, (float) 0,
                        Animation.ABSOLUTE, (float) -110
                );
                mFadeOutAnim.reset();
                mFadeOutAnim.setDuration(100);
                mFadeOutAnim.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The bar goes GONE as soon as the animation starts, so the hidden state
                        // holds from the first frame rather than after 100 ms.
                        mTitleLayout.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                mTitleLayout.setAnimation(mFadeOutAnim);
                mFadeOutAnim.startNow();
            }
        }
    }

    /**
     * Returns a state list whose pressed and focused states use the pressed image and whose
     * enabled and default states use the normal one. A StateListDrawable takes the first entry
     * whose set matches, so the pressed entry must stay ahead of ENABLED_STATE_SET or a pressed,
     * enabled button would never show it. With no context the list is returned empty.
     */
    public StateListDrawable setbg(String enable, String pressed, DIRECTORY dic) {
        StateListDrawable sle = new StateListDrawable();
        if (WContext.get() != null) {
            float dense;
            // Portrait scales by 2/5 of sDensity and landscape by 9/20; at sDensity 3 that is 1.2
            // against 1.35.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                dense = Utils.sDensity * 2 / 5;
            } else {
                dense = Utils.sDensity * 9 / 20;
            }
            Drawable enables = Utils.DRAWABLEFROMASSETS(enable, dic, WContext.get(), dense, sDrawables);
            // The pressed asset is loaded twice, once for the focused entries and once for the
            // pressed entry.
            Drawable focused = Utils.DRAWABLEFROMASSETS(pressed, dic, WContext.get(), dense, sDrawables);
            Drawable pressedes = Utils.DRAWABLEFROMASSETS(pressed, dic, WContext.get(), dense, sDrawables);
            sle.addState(PRESSED_ENABLED_STATE_SET, pressedes);
            sle.addState(ENABLED_FOCUSED_STATE_SET, focused);
            sle.addState(ENABLED_STATE_SET, enables);
            sle.addState(FOCUSED_STATE_SET, focused);
            sle.addState(EMPTY_STATE_SET, enables);
        }
        return sle;
    }

    /**
     * Same state list as setbg, but the caller picks the scale: e times sDensity in portrait and f
     * times sDensity in landscape, so 0.5 and 0.5 give sDensity / 2 in both.
     */
    public StateListDrawable setbgWithScale(String enable, String pressed, DIRECTORY dic, float e, float f) {
        StateListDrawable sle = new StateListDrawable();
        if (WContext.get() != null) {
            float dense;
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                dense = Utils.sDensity * e;
            } else {
                dense = Utils.sDensity * f;
            }
            Drawable enables = Utils.DRAWABLEFROMASSETS(enable, dic, WContext.get(), dense, sDrawables);
            Drawable focused = Utils.DRAWABLEFROMASSETS(pressed, dic, WContext.get(), dense, sDrawables);
            Drawable pressedes = Utils.DRAWABLEFROMASSETS(pressed, dic, WContext.get(), dense, sDrawables);
            sle.addState(PRESSED_ENABLED_STATE_SET, pressedes);
            sle.addState(ENABLED_FOCUSED_STATE_SET, focused);
            sle.addState(ENABLED_STATE_SET, enables);
            sle.addState(FOCUSED_STATE_SET, focused);
            sle.addState(EMPTY_STATE_SET, enables);
        }
        return sle;
    }

    //控制栏布局
    private ImageView mStartPauseButton;

    private ImageView mNextButton;

    private TextView mCurrentPlayTime;

    private TextView mTotleTime;

    /**
     * Max is 1000, so progress counts tenths of a percent; the timer writes it from positions, and
     * the listener turns it back into milliseconds.
     */
    private AnimaitonSeekBar mPlaySeekBar;

    private LinearLayout mStartLayout;

    private ImageView mFullScreen;

    private TextView mDefination;

    private TextView mEpisode;

    /**
     * Bottom bar; its visibility is what show and hide toggle, and what several callers test to
     * learn whether the controls are up.
     */
    private LinearLayout mControllerLayout;

    private ArrayList<ImageView> imglist = null;

    /**
     * One listener shared by every rebuilt seek bar; it converts the 0 to 1000 progress into
     * milliseconds against the listener's total.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing the flag lets the timer write progress again and lets HIDE_CONTROLLER act.
            mIsSeeking = false;
            // Play type 1 snaps the bar back to 0 and seeks nothing.
            if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmPlayType() == 1) {
                mPlaySeekBar.setProgress(0);
            } else if (mVideoState == VideoState.PLAY_END) {
                if (mPlayListener != null) {
                    // After the end the video is reopened at the chosen point. progress / 10 is
                    // integer division, so targets move in whole-percent steps: progress 537 with
                    // a last total of 600000 ms gives 53 * 600000 / 100 = 318000 ms.
                    mPlayListener.reOpen(seekBar.getProgress() / 10 * mLastTotleTime / 100, null, null, null);
                }
                mVideoState = VideoState.PLAY_IDLE;
            } else {
                resumePlaying();
                // Same whole-percent formula against the live total: progress 999 on 600000 ms
                // gives 99 * 600000 / 100 = 594000 ms, which is 6000 ms from the end and passes
                // unchanged.
                int seekTo = (int) (seekBar.getProgress() / 10 * mPlayListener.getTotlePlayTime()) / 100;
                // keep at least 3 seconds before the end
                if (mPlayListener.getTotlePlayTime() - seekTo < 3000) {
                    // With a 100000 ms video and progress 990 the target is 99000 ms, only 1000 ms
                    // from the end, so the seek goes to 97000 ms instead.
                    mPlayListener.seekPlayOnClick((int) (mPlayListener.getTotlePlayTime() - 3000));
                } else {
                    mPlayListener.seekPlayOnClick((int) (seekBar.getProgress() / 10 * mPlayListener.getTotlePlayTime()) / 100);
                }
                // Restarts auto-hide and stops the thumb animation begun in onStartTrackingTouch.
                resetMessage(HIDE_CONTROLLER, 5000);
                mPlaySeekBar.stopThumbAnimation();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set before the drag, so the timer stops overwriting progress under the finger and
            // HIDE_CONTROLLER leaves the bars up.
            mIsSeeking = true;
            mPlaySeekBar.startThumbAnimation();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // In PLAY_START this only re-applies the pause icon through resumePlaying; playback
            // itself is not changed.
            if (mVideoState == VideoState.PLAY_START) {
                resumePlaying();
            }
            if (fromUser) {
                // Turns the dragged progress into whole seconds for the label: progress 500 on a
                // 120000 ms video gives 50 * 120000 / 100 / 1000 = 60 s, shown as 01:00.
                int seconds = (int) (seekBar.getProgress() / 10 * mPlayListener.getTotlePlayTime()) / 100 / 1000;
                int min = seconds / 60;
                int sec = seconds % 60;
                setCurrentTime(min, sec);
                // The label is written from mMin and mSec by the handler, the same path the timer
                // uses.
                mHandler.sendEmptyMessage(UPDATETIMER);
            }
        }
    };

    /**
     * Builds the bottom bar left to right: play/pause, current time, total time, the seek bar with
     * weight 1, a second total-time label, full screen, definition and episode. Orientation picks
     * which time label shows, as well as paddings and text sizes; with mIsBeforeStart a full-size
     * start overlay is added instead of the play button. It also builds the episode panel once
     * when episode info exists, and it applies deallive before attaching the bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void createControllerUI() {
        if (WContext.get() != null) {
            mControllerLayout = new MyLinearLayout(WContext.get());
            mControllerLayout.setGravity(Gravity.BOTTOM);
            mControllerLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Only landscape gets the dark bottom mask image; in portrait the bar has no
            // background.
            if (Utils.getScreenOrientation(WContext.get()) != Configuration.ORIENTATION_PORTRAIT) {
                if (WContext.get() != null) {
                    mControllerLayout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("fullplayer_mask_bottom.9.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                }
            }
            mControllerLayout.setOnClickListener(mLisTodo);
            mStartPauseButton = new ImageView(WContext.get());
            imglist.add(mStartPauseButton);
            // The icon follows mVideoState, so a rebuild after rotation keeps play or pause as it
            // was.
            if (mVideoState == VideoState.PLAY_START) {
                mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_pause.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            } else {
                mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            }
            int startPaddingLeftType;
            int startPaddingRightType;
            // 12 dp on each side in portrait. Landscape uses 22.5 dp left and 6 dp right, which is
            // 67 and 18 px at sDensity 3 after truncation.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                startPaddingLeftType = (int) (12 * Utils.sDensity);
                startPaddingRightType = (int) (12 * Utils.sDensity);
            } else {

                startPaddingLeftType = (int) (22.5 * Utils.sDensity);
                startPaddingRightType = (int) (6 * Utils.sDensity);
            }
            mStartPauseButton.setPadding(startPaddingLeftType, 0, startPaddingRightType, 0);

            LinearLayout.LayoutParams startPauseParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            mStartPauseButton.setScaleType(ScaleType.CENTER);
            mStartPauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From PLAY_END a tap restarts from position 0 through reOpen and drops to
                    // PLAY_IDLE, leaving the icon for startInit to set.
                    if (mVideoState == VideoState.PLAY_END) {
                        mPlayListener.reOpen(0, null, null, null);
                        mVideoState = VideoState.PLAY_IDLE;
                    } else {
                        // IDLE and PAUSE both count as stopped, so a tap starts playback;
                        // PLAY_START pauses.
                        if (mVideoState == VideoState.PLAY_IDLE || mVideoState == VideoState.PLAY_PAUSE) {
                            mPlayListener.startPlayOnClick(true);
                            mVideoState = VideoState.PLAY_START;
                            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_pause.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                        } else {
                            mPlayListener.startPlayOnClick(false);
                            mVideoState = VideoState.PLAY_PAUSE;
                            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                        }
                        // The hide timer restarts only for play and pause taps, not for the reopen
                        // branch.
                        resetMessage(HIDE_CONTROLLER, 5000);
                    }

                }
            });

            if (!mIsBeforeStart) {
                mControllerLayout.addView(mStartPauseButton, startPauseParams);
            } else {
                // The overlay fills the view and holds one centred start button 10 dp above the
                // bottom; tapping it starts playback, hides the overlay and clears mIsBeforeStart,
                // so auto-hide can act again.
                mStartLayout = new MyLinearLayout(WContext.get());
                float dense;
                // The big button scales by 2/5 of sDensity in portrait and 2/3 in landscape.
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    dense = Utils.sDensity * 2 / 5;
                } else {
                    dense = Utils.sDensity * 2 / 3;
                }
                ImageView startbutton = new ImageView(WContext.get());
                startbutton.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_button_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables));
                startbutton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPlayListener != null) {
                            mPlayListener.startPlayOnClick(true);
                            mStartLayout.setVisibility(View.INVISIBLE);
                            mIsBeforeStart = false;
                        }
                    }
                });
                LinearLayout.LayoutParams startParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mStartLayout.setGravity(Gravity.CENTER);
                mStartLayout.setPadding(0, 0, 0, (int) (10 * Utils.sDensity));
                mStartLayout.addView(startbutton);
                addView(mStartLayout, startParam);

            }
            // The next button is configured and wired to dealview here; dealview decides whether
            // it shows.
            mNextButton = new ImageView(WContext.get());
            imglist.add(mNextButton);
            mNextButton.setImageDrawable(setbgWithScale("control_icon_next_n.png", "control_icon_next_s.png", DIRECTORY.CONTROLLERBASE, 0.5f, 0.5f));
            LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mNextButton.setScaleType(ScaleType.CENTER);
            mNextButton.setPadding((int) (16 * Utils.sDensity), 0, (int) (16 * Utils.sDensity), 0);


            if (!mIsBeforeStart) {
            }
            mNextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealview();
                }
            });
            //当前时间
            mCurrentPlayTime = new TextView(WContext.get());
            LinearLayout.LayoutParams startPlayTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mCurrentPlayTime.setGravity(Gravity.CENTER);
            mCurrentPlayTime.setText("00:00");
            mCurrentPlayTime.setTextColor(Color.rgb(255, 255, 255));
            // Before start, the current time gets a 12 dp left pad because there is no play button
            // to its left.
            if (mIsBeforeStart) {
                int currentPaddingLeft = (int) (12 * Utils.sDensity);
                mCurrentPlayTime.setPadding(currentPaddingLeft, 0, 0, 0);
            }
            mCurrentPlayTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetMessage(HIDE_CONTROLLER, 5000);
                }
            });
            mControllerLayout.addView(mCurrentPlayTime, startPlayTimeParams);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                mCurrentPlayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mCurrentPlayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
            mTotleTime = new TextView(WContext.get());
            LinearLayout.LayoutParams finishedPlayTimeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTotleTime.setGravity(Gravity.CENTER);
            // The total comes from the first non-zero source: mLastTotleTime from an earlier
            // rebuild, then the listener's total in milliseconds, then the video info duration in
            // seconds times 1000, and failing those a zero placeholder with a leading slash in
            // portrait.
            if (mLastTotleTime != 0) {
                setTotalTime(mLastTotleTime);
            } else {
                long totle = 0;
                if (mPlayListener != null) {
                    totle = mPlayListener.getTotlePlayTime();
                }
                if (totle != 0) {
                    setTotalTime((int) totle);
                } else if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmDuration() != 0) {
                    setTotalTime(mPlayListener.getVideoInfoUI().getmDuration() * 1000);
                } else {
                    if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                        mTotleTime.setText("00:00");
                    } else {
                        mTotleTime.setText("/00:00");
                    }
                }
            }
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                mTotleTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mTotleTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
            // In landscape after start this label is hidden, and mCurrentPlayTimeAfter to the
            // right of the bar shows the total instead; portrait does the reverse.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE && !mIsBeforeStart) {
                mTotleTime.setVisibility(GONE);
            }

            mTotleTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetMessage(HIDE_CONTROLLER, 5000);
                }
            });
            mTotleTime.setTextColor(Color.rgb(255, 255, 255));
            mControllerLayout.addView(mTotleTime, finishedPlayTimeParams);

            //播放进度
            LinearLayout seekClayout = new LinearLayout(WContext.get());
            seekClayout.setGravity(Gravity.CENTER);
            seekClayout.setOrientation(LinearLayout.HORIZONTAL);

            mIsSeeking = false;
            mPlaySeekBar = new AnimaitonSeekBar(WContext.get());
            // An idle controller gets an inert seek bar; startInit later makes it clickable and
            // enabled.
            if (mVideoState == VideoState.PLAY_IDLE) {
                mPlaySeekBar.setEnabled(false);
                mPlaySeekBar.setClickable(false);
            }
            int seekPaddingLeft;
            int seekPaddingeRight;
            // 15 dp padding on each side in portrait, 20 dp in landscape.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                seekPaddingLeft = (int) (15 * Utils.sDensity);
                seekPaddingeRight = (int) (15 * Utils.sDensity);
            } else {
                seekPaddingLeft = (int) (20 * Utils.sDensity);
                seekPaddingeRight = (int) (20 * Utils.sDensity);
            }


            mPlaySeekBar.setPadding(seekPaddingLeft, 0, seekPaddingeRight, 0);
            // Weight 1 lets the bar take the space left by the fixed-width items inside its
            // wrapper.
            LinearLayout.LayoutParams playSeekBarParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            mPlaySeekBar.setMinimumHeight((int) (300 * Utils.sDensity));
            mPlaySeekBar.setMinimumWidth((int) (300 * Utils.sDensity));

            mPlaySeekBar.setIndeterminate(false);
            mPlaySeekBar.setFocusable(true);
            // Thumb images scale by 9/20 of sDensity in portrait and 1/2 in landscape.
            float dense;
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                dense = Utils.sDensity * 9 / 20;
            } else {
                dense = Utils.sDensity / 2;
            }
            // Builds the thumb as an AnimationDrawable: the plain seek button for 10 ms, four
            // frames that layer an animation image under the progress point for 50 ms each, then a
            // highlight under the point for 10 ms, 220 ms per cycle. Any failure is printed, and
            // the bar keeps its default thumb.
            try {
                Drawable[] da = new Drawable[2];
                da[0] = Utils.DRAWABLEFROMASSETS("player_thumb_ani1.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                da[1] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_point.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                LayerDrawable bd = new LayerDrawable(da);
                Drawable[] da2 = new Drawable[2];
                da2[0] = Utils.DRAWABLEFROMASSETS("player_thumb_ani2.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                da2[1] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_point.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                LayerDrawable bd2 = new LayerDrawable(da2);
                Drawable[] da3 = new Drawable[2];
                da3[0] = Utils.DRAWABLEFROMASSETS("player_thumb_ani3.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                da3[1] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_point.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                LayerDrawable bd3 = new LayerDrawable(da3);
                Drawable[] da4 = new Drawable[2];
                da4[0] = Utils.DRAWABLEFROMASSETS("player_thumb_ani4.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                da4[1] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_point.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                LayerDrawable bd4 = new LayerDrawable(da4);
                Drawable[] da5 = new Drawable[2];
                da5[0] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_light.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                da5[1] = Utils.DRAWABLEFROMASSETS("fullplayer_progress_point.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                LayerDrawable bd5 = new LayerDrawable(da5);
                AnimationDrawable draw = new AnimationDrawable();
                draw.addFrame(Utils.DRAWABLEFROMASSETS("control_progress_seek_btn.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables), 10);
                draw.addFrame(bd, 50);
                draw.addFrame(bd2, 50);
                draw.addFrame(bd3, 50);
                draw.addFrame(bd4, 50);
                draw.addFrame(bd5, 10);
                Drawable pp = Utils.DRAWABLEFROMASSETS("control_progress_seek_btn.png", DIRECTORY.CONTROLLERBASE, WContext.get(), dense, sDrawables);
                mPlaySeekBar.setThumb(draw);
                // The offset is half the plain button's width, so the thumb's centre sits on the
                // progress position instead of its left edge.
                mPlaySeekBar.setThumbOffset(pp.getIntrinsicWidth() / 2);
                sDrawables.add(draw);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // All progress arithmetic in this class assumes this maximum of 1000.
            mPlaySeekBar.setMax(1000);
            try {
                // Calls setEnableRoundCorner(false) only when the runtime class exposes it; if it
                // is absent or the call fails, the exception is ignored.
                mPlaySeekBar.getClass().getMethod("setEnableRoundCorner", boolean.class).invoke(mPlaySeekBar, false);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            mPlaySeekBar.setSecondaryProgress(0);
            // Clears ProgressBar's internal mOnlyIndeterminate field by name through
            // Utils.setFieldValue, so the bar can show determinate progress.
            Utils.setFieldValue(mPlaySeekBar, "mOnlyIndeterminate", false);
            mPlaySeekBar.setOnSeekBarChangeListener(mSeekBarListener);

            seekClayout.addView(mPlaySeekBar, playSeekBarParams);
            // A 200 px base width plus weight 1 inside the bar.
            LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
            mControllerLayout.addView(seekClayout, seekParams);

            mCurrentPlayTimeAfter = new TextView(WContext.get());
            LinearLayout.LayoutParams finishedPlayTimeParamsAfter = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mCurrentPlayTimeAfter.setGravity(Gravity.CENTER);
            // Same source order as the first total label, without the video info duration step.
            if (mLastTotleTime != 0) {
                setTotleTimeAfter(mLastTotleTime);
            } else {
                long totle = 0;
                if (mPlayListener != null) {
                    totle = mPlayListener.getTotlePlayTime();
                }
                if (totle != 0) {
                    setTotleTimeAfter((int) totle);
                } else {
                    if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                        mCurrentPlayTimeAfter.setText("00:00");
                    } else {
                        mCurrentPlayTimeAfter.setText("/00:00");
                    }
                }
            }
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                mCurrentPlayTimeAfter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mCurrentPlayTimeAfter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
            mCurrentPlayTimeAfter.setTextColor(Color.rgb(255, 255, 255));
            int finaltimeLeftPadding = (int) (10 * Utils.sDensity);
            int finaltimeRightPadding = (int) (10 * Utils.sDensity);
            mCurrentPlayTimeAfter.setPadding(finaltimeLeftPadding, 0, finaltimeRightPadding, 0);


            mControllerLayout.addView(mCurrentPlayTimeAfter, finishedPlayTimeParamsAfter);
            // Hidden in portrait, where the total sits before the bar, and before start.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT || mIsBeforeStart) {
                mCurrentPlayTimeAfter.setVisibility(View.GONE);
            }
            mCurrentPlayTimeAfter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetMessage(HIDE_CONTROLLER, 5000);
                }
            });

            // Scale 0.5 in both orientations; the button is hidden in landscape, where the view is
            // already full screen.
            mFullScreen = new ImageView(WContext.get());
            mFullScreen.setImageDrawable(setbgWithScale("control_icon_full_screen_n.png", "control_icon_full_screen_p.png", DIRECTORY.CONTROLLERBASE, 0.5f, 0.5f));
            int screenPaddingRight = (int) (12 * Utils.sDensity);
            mFullScreen.setPadding(0, 0, screenPaddingRight, 0);
            LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mFullScreen.setScaleType(ScaleType.CENTER);
            mControllerLayout.addView(mFullScreen, fullScreenParams);
            mFullScreen.setOnClickListener(mFullScreenLis);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE) {
                mFullScreen.setVisibility(GONE);
            }


            // Orange for the pressed and focused entries, white otherwise; as with a state list,
            // the first matching set wins, so the order of the two arrays must match.
            int[][] states = new int[][]{PRESSED_ENABLED_STATE_SET, ENABLED_FOCUSED_STATE_SET, ENABLED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET};
            int[] colors = new int[]{Color.parseColor("#FF7F00"), Color.parseColor("#FF7F00"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF7F00"), Color.parseColor("#FFFFFF")};
            ColorStateList mst = new ColorStateList(states, colors);

            mDefination = new TextView(WContext.get());
            int definePaddingLeft = (int) (18 * Utils.sDensity);
            int definePaddingRight = (int) (15 * Utils.sDensity);
            mDefination.setPadding(definePaddingLeft, 0, definePaddingRight, 0);
            LinearLayout.LayoutParams defParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Shows the first two characters of the current definition's show name, so any show
            // name here must be at least two characters long; with no info a fixed default label
            // is used.
            if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmCurDefn() != null && mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName() != null) {
                mDefination.setText(mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName().substring(0, 2));
            } else {
                mDefination.setText("标清");
            }
            mDefination.setTextColor(mst);
            mDefination.setGravity(Gravity.CENTER);
            mControllerLayout.addView(mDefination, defParams);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                mDefination.setVisibility(View.GONE);
            }
            // The config can hide the definition button in every orientation.
            if (mConfig != null && !mConfig.mHaveDefn) {
                mDefination.setVisibility(View.GONE);
            }
            mDefination.setOnClickListener(mDefnClickListener);
            mEpisode = new TextView(WContext.get());
            int episodePaddingLeft = (int) (15 * Utils.sDensity);
            int episodePaddingRight = (int) (15 * Utils.sDensity);
            mEpisode.setPadding(episodePaddingLeft, 0, episodePaddingRight, 0);
            LinearLayout.LayoutParams espParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The label comes from the video item type when present, otherwise from a fixed label.
            if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getVideoItemType() != null) {
                mEpisode.setText(mPlayListener.getVideoInfoUI().getVideoItemType());
            } else {
                mEpisode.setText("剧集");
            }
            mEpisode.setSingleLine(true);
            mEpisode.setTextColor(mst);
            mEpisode.setGravity(Gravity.CENTER);
            // Hidden when the config has no episodes or the listener gives no episode info.
            if ((mConfig != null && !mConfig.mHaveEspi) || (mPlayListener != null && mPlayListener.getEpisodeInfo() == null)) {
                mEpisode.setVisibility(View.GONE);
            }
            // Built once here; startInit drops and rebuilds it for each new video.
            if (mEspiLayout == null && mPlayListener != null && mPlayListener.getEpisodeInfo() != null) {
                espiListShow(mPlayListener.getEpisodeInfo());
            }
            mControllerLayout.addView(mEpisode, espParams);
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                mEpisode.setVisibility(GONE);
            }
            // 14 dp text in portrait and 15 dp in landscape for both text buttons.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                mEpisode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                mDefination.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                mEpisode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                mDefination.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
            mEpisode.setOnClickListener(mespiClickListener);
            FrameLayout.LayoutParams contorPa = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getCurrentHeigth());
            contorPa.gravity = Gravity.BOTTOM;
            // Applied before attaching, so a play type 1 video never shows the time labels and
            // seek bar.
            deallive();

            if (hasView)
                addView(mControllerLayout, contorPa);

        }

    }

    /**
     * For play type 1 the time labels and seek bar become INVISIBLE, keeping their space so the
     * other buttons do not move. It acts only when all three views exist and never makes them
     * visible again; a rebuild creates fresh, visible ones.
     */
    public void deallive() {
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmPlayType() == 1) {
            if (mCurrentPlayTime != null && mTotleTime != null && mPlaySeekBar != null) {
                mCurrentPlayTime.setVisibility(INVISIBLE);
                mTotleTime.setVisibility(INVISIBLE);
                mPlaySeekBar.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Zoom factor sent to setVideoScaleParam, accumulated across moves and kept between 1 and 3.
     */
    private float scaleRate = 1;
    /**
     * True from a second finger down until a finger lifts; only then are move events read as
     * pinches.
     */
    private boolean mScale = false;
    private float oldDist;
    private float newDist;

    /**
     * Bar height: 40 dp in portrait, 52 dp in landscape, so 120 and 156 px at sDensity 3. The
     * title bar, the bottom bar and the banner offsets all use it, so they line up.
     */
    private int getCurrentHeigth() {
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            return (int) (40 * Utils.sDensity);
        } else {
            return (int) (52 * Utils.sDensity);
        }
    }

    private int mAxis = 0;

    /**
     * True during a horizontal seek gesture, so its setup runs once per gesture; cleared when the
     * finger lifts with the seek popup showing.
     */
    private boolean mSeekState = false;

    /**
     * Volume at the start of the gesture; vertical swipes add to this rather than to the current
     * volume, so the change follows total finger travel.
     */
    private int mDownVolume;

    /**
     * Handles raw touches before the gesture detector sees them. It records the starting volume,
     * tracks two-finger zoom, forwards the event to mGestureDetector, and on up or cancel closes
     * the popups and commits a pending horizontal seek. The return value is FrameLayout's own
     * onTouchEvent result.
     */
    public boolean handleTouch(MotionEvent ev) {
        final int action = ev.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (!mIsDlnaShowing) {
                // During DLNA the base is the listener's DLNA volume, so the vertical gesture
                // continues from the remote level.
                mDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                mDownVolume = mPlayListener.getDlnaVolume();
            }
        }
        // A pinch starts only on a second finger down, when the config allows multi-touch scaling
        // and mAxis is IDLE; the starting distance is the straight-line gap between the first two
        // pointers.
        if (mConfig != null && mConfig.mHaveMultiTouchScale
                && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && mAxis == IDLE) {
            mScale = true;
            oldDist = (float) Math.sqrt(
                    (ev.getX(0) - ev.getX(1)) * (ev.getX(0) - ev.getX(1)) + (ev.getY(0) - ev.getY(1)) * (ev.getY(0) - ev.getY(1)));
        } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            mScale = false;
        }

        if (mScale && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            newDist = (float) Math.sqrt(
                    (ev.getX(0) - ev.getX(1)) * (ev.getX(0) - ev.getX(1)) + (ev.getY(0) - ev.getY(1)) * (ev.getY(0) - ev.getY(1)));
            // Every 100 px of added gap raises the zoom by 1: fingers moving from 200 to 260 px
            // apart add 0.6, taking 1.0 to 1.6 before the 1 to 3 clamp.
            scaleRate += (newDist - oldDist) / 100;
            if (scaleRate < 1) {
                scaleRate = 1;
            } else if (scaleRate > 3) {
                scaleRate = 3;
            }
            int x = 0, y = 0;
            if (ev.getPointerCount() == 2) {
                // The focus point is the midpoint of the two pointers; its x is passed negated to
                // setVideoScaleParam.
                x = (int) (ev.getX(0) + ev.getX(1)) / 2;
                y = (int) (ev.getY(0) + ev.getY(1)) / 2;
            }
            mPlayListener.setVideoScaleParam(-x, y, scaleRate);
            // Storing the new distance makes the next move add only the fresh change.
            oldDist = newDist;
        }
        mGestureDetector.onTouchEvent(ev);
        // On lift or cancel, a visible seek popup closes, the thumb animation stops and auto-hide
        // restarts; a horizontal gesture then sends mNewPosition as the seek target.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (mGesturePlayLayout != null && mGesturePlayLayout.getVisibility() == View.VISIBLE) {
                mGesturePlayLayout.setVisibility(View.GONE);
                mPlaySeekBar.stopThumbAnimation();
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
                mSeekState = false;
            }
            if (mVoiceLayout != null && mVoiceLayout.getVisibility() == View.VISIBLE) {
                mVoiceLayout.setVisibility(View.GONE);
            }
            if (mPlayListener != null && state == SCROLL_HORIZONTAL) {
                mPlayListener.seekPlayOnClick((int) mNewPosition);
            }
            // -1 equals DISABLE, so the next gesture may lock to either axis again.
            state = -1;
        }


        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without the bar the view declines touches, so the gesture detector and the pinch logic
        // never run.
        if (!hasView)
            return false;
        handleTouch(ev);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the controls: the bottom bar goes GONE and slides 110 px down over 100 ms, the start
     * overlay returns if playback has not begun, the title bar slides up, the screenshot button
     * hides, and the banner drops toward the bottom edge.
     */
    private void hideController() {
        mIsShowController = false;
        mFadeOutAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, (float) 0,
                Animation.ABSOLUTE, (float) 110
        );
        mFadeOutAnim.reset();
        mFadeOutAnim.setDuration(100);
        mControllerLayout.setVisibility(GONE);
        if (mIsBeforeStart && mStartLayout != null) {
            mStartLayout.setVisibility(View.VISIBLE);
        }
        mControllerLayout.setAnimation(mFadeOutAnim);
        mFadeOutAnim.startNow();
        dealTitleView(false);
        if (mHaveScreenShot && mScreenShotLayout != null) {
            mScreenShotLayout.setVisibility(View.GONE);
        }
        if (mHaveBannar) {
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                // The banner's bottom margin shrinks by one bar height as the animation runs:
                // bottomMargin = 4 dp + bar height * (1 - t). At sDensity 2 in portrait that is 8
                // + 80 * (1 - t), going from 88 px to 48 px at the midpoint and 8 px at the end. A
                // new LayoutParams is set every frame, and setLayoutParams requests a layout each
                // time.
                Animation mFadeOutAnim1 = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.LayoutParams param =
                                new FrameLayout.LayoutParams((int) (115 * Utils.sDensity), (int) (38 * Utils.sDensity));
                        param.bottomMargin = (int) ((int) (4 * Utils.sDensity) + getCurrentHeigth() * (1 - interpolatedTime));
                        param.rightMargin = (int) (5 * Utils.sDensity);
                        param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        mBannarLayout.setLayoutParams(param);
                    }
                };
                mFadeOutAnim1.setDuration(100);
                mBannarLayout.startAnimation(mFadeOutAnim1);

            } else {
                // Landscape uses a 125 by 45 dp banner with a 5 dp base margin and a 15 dp right
                // margin, against 115 by 38 dp, 4 dp and 5 dp in portrait.
                Animation mFadeOutAnim1 = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.LayoutParams param =
                                new FrameLayout.LayoutParams((int) (125 * Utils.sDensity), (int) (45 * Utils.sDensity));
                        param.bottomMargin = (int) ((int) (5 * Utils.sDensity) + getCurrentHeigth() * (1 - interpolatedTime));
                        param.rightMargin = (int) (15 * Utils.sDensity);
                        param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        mBannarLayout.setLayoutParams(param);
                    }
                };
                mFadeOutAnim1.setDuration(100);
                mBannarLayout.startAnimation(mFadeOutAnim1);
            }
        }


    }

    /**
     * Reverse of hideController: the bar slides up 110 px into view, the title bar slides down,
     * the screenshot button returns unless portrait lacks mHaveShotLite, and the banner rises by
     * one bar height on an accelerate-decelerate curve.
     */
    private void showController() {
        mIsShowController = true;
        mFadeInAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, (float) 110,
                Animation.ABSOLUTE, (float) 0
        );
        mFadeInAnim.reset();
        mFadeInAnim.setDuration(100);
        mControllerLayout.setVisibility(VISIBLE);
        if (mIsBeforeStart && mStartLayout != null) {
            mStartLayout.setVisibility(View.VISIBLE);
        }
        mControllerLayout.setAnimation(mFadeInAnim);
        mFadeInAnim.startNow();
        dealTitleView(true);
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT && !UIconfig.mCurrentConfig.mHaveShotLite) {
            if (mScreenShotLayout != null) {
                mScreenShotLayout.setVisibility(View.GONE);
            }
        } else {
            if (mHaveScreenShot && mScreenShotLayout != null) {
                mScreenShotLayout.setVisibility(View.VISIBLE);
            }
        }
        if (mHaveBannar) {
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                Animation mFadeOutAnim1 = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.LayoutParams param =
                                new FrameLayout.LayoutParams((int) (115 * Utils.sDensity), (int) (38 * Utils.sDensity));
                        // bottomMargin = 4 dp + bar height * t, so at sDensity 2 the banner rises
                        // from 8 px to 88 px and ends clear of the 80 px bar.
                        param.bottomMargin = (int) ((int) (4 * Utils.sDensity) + getCurrentHeigth() * interpolatedTime);
                        param.rightMargin = (int) (5 * Utils.sDensity);
                        param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        mBannarLayout.setLayoutParams(param);
                    }
                };
                mFadeOutAnim1.setDuration(100);

                mFadeOutAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
                mBannarLayout.startAnimation(mFadeOutAnim1);

            } else {
                Animation mFadeOutAnim1 = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.LayoutParams param =
                                new FrameLayout.LayoutParams((int) (125 * Utils.sDensity), (int) (45 * Utils.sDensity));
                        param.bottomMargin = (int) ((int) (5 * Utils.sDensity) + getCurrentHeigth() * interpolatedTime);
                        param.rightMargin = (int) (15 * Utils.sDensity);
                        param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        mBannarLayout.setLayoutParams(param);
                    }
                };
                mFadeOutAnim1.setDuration(100);
                mFadeOutAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
                mBannarLayout.startAnimation(mFadeOutAnim1);
            }
        }


    }

    /**
     * Several click handlers and the handler's PRELOAD case call it without a null check, so it
     * must be set before the user can touch the controls.
     */
    private UIControllerListener mPlayListener;

    @Override
    public void setListener(UIControllerListener listener) {
        this.mPlayListener = listener;
    }

    //Banner布局
    private LinearLayout mBannarLayout;

    private ProgressBar mProgressBar;

    private TextView mBannarText;

    private TextView mProgressTextView;

    private TextView mBannarImage;

    /**
     * Checks in priority order: the companion package being installed wins, then a downloaded apk
     * file in the "download" directory, else NODOWNLOAD. It never yields DOWNLOADING, so a call
     * during a download overwrites that state.
     */
    private void getBannarState() {
        PackageInfo info = null;
        try {
            if (WContext.get() != null) {
                info = WContext.get().getPackageManager().getPackageInfo("com.tencent.qqlive", 0);
            } else {
                info = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        if (info != null) {
            mBannarState = BannarState.INSTALLED;
        } else {
            boolean isexit = Utils.getProperFile(TencentVideo.getApplicationContext(), "download", "TencentVideo.apk").exists();
            if (isexit) {
                mBannarState = BannarState.DOWNLOADED;
            } else {
                mBannarState = BannarState.NODOWNLOAD;
            }
        }
    }

    /**
     * Builds the banner as a rounded dark pill with a 50 dp corner radius and alpha 242 of 255.
     * DOWNLOADING gives a vertical layout with a percent label above a 0 to 100 progress bar;
     * other states give an icon beside two text lines whose captions depend on the state and
     * mIsLimit. It is placed at the bottom right, above the bar when the controls are showing.
     */
    @SuppressLint("NewApi")
    private void createBannarUI() {
        if (WContext.get() != null) {
            mBannarLayout = new LinearLayout(WContext.get());
            mBannarLayout.setGravity(Gravity.CENTER);
            GradientDrawable gradientdra = new GradientDrawable();
            gradientdra.setCornerRadius((int) (50 * Utils.sDensity));
            gradientdra.setColor(Color.rgb(25, 25, 25));
            gradientdra.setAlpha(242);
            mBannarLayout.setBackgroundDrawable(gradientdra);

            LinearLayout.LayoutParams bannarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50);

            // Only DOWNLOADING builds mProgressBar and mProgressTextView, which
            // updateBANNARDownload writes to.
            if (mBannarState == BannarState.DOWNLOADING) {
                mBannarLayout.setOrientation(LinearLayout.VERTICAL);

                mProgressTextView = new TextView(WContext.get());
                mProgressTextView.setText("下载中 00%");
                if (Build.VERSION.SDK_INT >= 14) {
                    mProgressTextView.setAlpha(255);
                }
                mProgressTextView.setAlpha(255);
                mProgressTextView.setTextColor(Color.WHITE);
                mProgressTextView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams bannerPar;
                // Label 15 dp with a 16 dp row in portrait, 16 dp with a 20 dp row in landscape;
                // the same params size the progress row.
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    mProgressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    bannerPar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (16 * Utils.sDensity));
                } else {
                    mProgressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    bannerPar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * Utils.sDensity));
                }
                TextPaint tp = mProgressTextView.getPaint();
                tp.setFakeBoldText(true);
                bannerPar.gravity = Gravity.CENTER_HORIZONTAL;
                mBannarLayout.addView(mProgressTextView, bannerPar);
                LinearLayout temp = new LinearLayout(WContext.get());
                temp.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                mBannarLayout.addView(temp, bannerPar);
                // The horizontal platform style gives a LayerDrawable whose layers are replaced by
                // id below.
                mProgressBar = new ProgressBar(WContext.get(), null, android.R.attr.progressBarStyleHorizontal);
                // 5 px tall, with 22 dp side margins.
                LinearLayout.LayoutParams proPar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
                proPar.gravity = Gravity.CENTER;
                proPar.leftMargin = (int) (22 * Utils.sDensity);
                proPar.rightMargin = (int) (22 * Utils.sDensity);
                mProgressBar.setMinimumHeight(1);

                mProgressBar.setMax(100);
                Drawable da;
                mProgressBar.setProgress(0);
                // Each layer is swapped by its id: background and secondary progress get the
                // background image, and progress gets the progress image wrapped in a
                // left-anchored horizontal ClipDrawable. Copying the original layer's level keeps
                // the shown fraction, since a ClipDrawable draws level / 10000 of its width.
                LayerDrawable layerDrawable = (LayerDrawable) mProgressBar.getProgressDrawable();
                Drawable[] action = new Drawable[layerDrawable.getNumberOfLayers()];
                for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                    switch (layerDrawable.getId(i)) {
                        case android.R.id.background:
                            //First layer - background
                            action[i] = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_background_1.9.png", Utils.DIRECTORY.COMMON, WContext.get(), Utils.sDensity * 3 / 2, sDrawables);
                            break;

                        case android.R.id.progress:
                            //Second layer - progress.
                            Drawable myDrawable = layerDrawable.getDrawable(i);
                            da = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_progress.9.png", Utils.DIRECTORY.COMMON, WContext.get(), Utils.sDensity * 3 / 2, sDrawables);
                            ClipDrawable cli = new ClipDrawable(da, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                            cli.setLevel(myDrawable.getLevel());
                            action[i] = cli;
                            break;

                        case android.R.id.secondaryProgress:
                            action[i] = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_background_1.9.png", Utils.DIRECTORY.COMMON, WContext.get(), Utils.sDensity * 3 / 2, sDrawables);
                            break;
                        default:
                            break;
                    }
                }
                LayerDrawable newLayerDrawable = new LayerDrawable(action);
                mProgressBar.setProgressDrawable(newLayerDrawable);
                temp.addView(mProgressBar, proPar);
            } else {
                mBannarLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout textLayout = new LinearLayout(WContext.get());
                textLayout.setOrientation(LinearLayout.VERTICAL);
                ImageView tt = new ImageView(WContext.get());

                mBannarText = new TextView(WContext.get());
                mBannarText.setGravity(Gravity.CENTER);
                mBannarText.setAlpha(255);
                if (Build.VERSION.SDK_INT >= 14) {
                    mBannarText.setAlpha(255);
                }
                mBannarText.setTextColor(Color.WHITE);


                // The icon scales by half of sDensity in portrait and 11/20 in landscape.
                float qwq;
                LinearLayout.LayoutParams taParm;
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    qwq = Utils.sDensity / 2;
                    taParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (16 * Utils.sDensity));
                } else {
                    qwq = Utils.sDensity * 11 / 20;
                    taParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * Utils.sDensity));
                }

                textLayout.addView(mBannarText, taParm);
                mBannarImage = new TextView(WContext.get());
                mBannarImage.setTextColor(Color.WHITE);
                if (Build.VERSION.SDK_INT >= 14) {
                    mBannarImage.setAlpha(255);
                }
                mBannarImage.setAlpha(255);
                mBannarImage.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                textLayout.addView(mBannarImage, taParm);
                Drawable img = null;
                String text = null;
                // DOWNLOADED shows the OK icon and an install caption, INSTALLED the open icon,
                // and any other state the download icon; mIsLimit picks which orange caption
                // appears in the last two cases.
                if (mBannarState == BannarState.DOWNLOADED) {
                    img = Utils.DRAWABLEFROMASSETS("icon_ok.png", DIRECTORY.COMMON, WContext.get(), qwq, sDrawables);
                    mBannarImage.setText("腾讯视频等你");
                    text = "点击安装";

                } else if (mBannarState == BannarState.INSTALLED) {
                    img = Utils.DRAWABLEFROMASSETS("icon_open.png", DIRECTORY.COMMON, WContext.get(), qwq, sDrawables);
                    if (mIsLimit) {
                        text = "看完整版";
                    } else {
                        text = "更多推荐";
                    }
                    mBannarImage.setText("打开腾讯视频");
                } else {
                    img = Utils.DRAWABLEFROMASSETS("icon_download.png", DIRECTORY.COMMON, WContext.get(), qwq, sDrawables);
                    if (mIsLimit) {
                        text = "看完整版";
                    } else {
                        text = "更多推荐";
                    }
                    mBannarImage.setText("下载腾讯视频");
                }

                TextPaint _pp = mBannarText.getPaint();
                _pp.setFakeBoldText(true);
                mBannarText.setText(text);
                mBannarText.setTextColor(Color.rgb(255, 112, 0));
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    mBannarImage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                    mBannarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {

                    mBannarImage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    mBannarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                }
                tt.setImageDrawable(img);
                mBannarLayout.addView(tt);
                mBannarLayout.addView(textLayout);
            }

            FrameLayout.LayoutParams contorPa;
            // With the controls hidden the banner sits near the bottom edge. With them showing it
            // is raised by one bar height plus a small gap, which is 156 + 15 = 171 px in
            // landscape at sDensity 3.
            if (!mIsShowController) {
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    contorPa = new FrameLayout.LayoutParams((int) (115 * Utils.sDensity), (int) (38 * Utils.sDensity));
                    contorPa.rightMargin = (int) (5 * Utils.sDensity);
                    contorPa.bottomMargin = (int) (5 * Utils.sDensity);
                } else {
                    contorPa = new FrameLayout.LayoutParams((int) (125 * Utils.sDensity), (int) (45 * Utils.sDensity));
                    contorPa.bottomMargin = (int) (10 * Utils.sDensity);
                    contorPa.rightMargin = (int) (15 * Utils.sDensity);
                }
            } else {
                if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                    contorPa = new FrameLayout.LayoutParams((int) (115 * Utils.sDensity), (int) (38 * Utils.sDensity));
                    contorPa.bottomMargin = getCurrentHeigth() + (int) (4 * Utils.sDensity);
                    contorPa.rightMargin = (int) (5 * Utils.sDensity);
                } else {
                    contorPa = new FrameLayout.LayoutParams((int) (125 * Utils.sDensity), (int) (45 * Utils.sDensity));
                    contorPa.bottomMargin = getCurrentHeigth() + (int) (5 * Utils.sDensity);
                    contorPa.rightMargin = (int) (15 * Utils.sDensity);
                }
            }
            contorPa.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Clicks go to mDownloadOrLauch, which acts on mBannarState as it is at click time.
            mBannarLayout.setOnClickListener(mDownloadOrLauch);
            if (mIsDlnaShowing) {
                mBannarLayout.setVisibility(GONE);
            }
            addView(mBannarLayout, contorPa);

        }

    }

    /**
     * Opens the more panel and pins the controls: mFixController makes the next single tap close
     * panels through dealview instead of toggling bars. Auto-hide and the banner are stopped, and
     * DEALVIEW closes the panel after 5 seconds unless a tap postpones it. mShowMoreLayout must
     * already exist, which startInit ensures.
     */
    private void showMore() {
        mShowMoreLayout.setVisibility(View.VISIBLE);
        mShowMoreLayout.setOnClickListener(mShowMoreClickListener);
        mFixController = true;
        mHandler.removeMessages(HIDE_CONTROLLER);
        if (mHaveBannar) {
            mBannarLayout.setVisibility(View.GONE);
            mHandler.removeMessages(HIDE_BANNAR);
        }

        mHandler.sendEmptyMessageDelayed(DEALVIEW, 5000);

    }

    /**
     * A tap on the panel's own background closes it, unpins the controls, drops both pending
     * timers and shows the bars for 5 seconds.
     */
    View.OnClickListener mShowMoreClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mShowMoreLayout != null && mShowMoreLayout.getVisibility() == VISIBLE) {
                mShowMoreLayout.setVisibility(View.GONE);
                mFixController = false;
                mHandler.removeMessages(HIDE_CONTROLLER);
                mHandler.removeMessages(DEALVIEW);
                showController();
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
            }
        }
    };

    View.OnClickListener mShowMoreListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Ignored while idle, since the panel is built only in startInit.
            if (mVideoState != VideoState.PLAY_IDLE) {
                hideController();
                if (mPlayListener != null) {
                    mPlayListener.hideLoading();
                }
                showMore();
            }
        }
    };

    private LinearLayout mShowMoreLayout;
    /**
     * True while a definition, episode or more panel is open; dealview and the panel background
     * taps clear it.
     */
    private boolean mFixController = false;
    /**
     * Taps on the bars and the episode panel postpone DEALVIEW by 5 seconds, so an open panel
     * stays while the user interacts with it.
     */
    View.OnClickListener mLisTodo = new OnClickListener() {

        @Override
        public void onClick(View v) {
            resetMessage(DEALVIEW, 5000);
        }
    };

    private LinearLayout mVoiceLayout;

    /**
     * Shows the volume percent in the volume popup.
     */
    private TextView mTimeView;

    /**
     * Centred popup for horizontal seek gestures.
     */
    private LinearLayout mGesturePlayLayout;

    /**
     * Volume icon in the volume popup, switched to the mute image at zero.
     */
    private ImageView dragTime;

    /**
     * Shows the target time of a seek gesture.
     */
    private TextView mProgeressView;

    /**
     * Forward or back arrow, chosen by seekRel.
     */
    private ImageView gesture;

    /**
     * Builds the volume popup: a 90 by 80 dp card centred in a full-size layout, holding the icon
     * over the percent label. It starts GONE, and only onScroll shows it.
     */
    private void VoiceGestureUI() {
        mVoiceLayout = new LinearLayout(WContext.get());
        mVoiceLayout.setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(WContext.get());
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, WContext.get(), Utils.sDensity / 2, sDrawables));
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dragTime = new ImageView(WContext.get());
        dragTime.setImageDrawable(Utils.DRAWABLEFROMASSETS("control_volume_center.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
        layout.addView(dragTime, param);
        mTimeView = new TextView(WContext.get());
        mTimeView.setText("8%");
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setTextSize(14.0f);

        param.topMargin = (int) (4 * Utils.sDensity);

        layout.addView(mTimeView, param);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (90 * Utils.sDensity), (int) (80 * Utils.sDensity));
        params1.gravity = Gravity.CENTER;
        mVoiceLayout.addView(layout, params1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mVoiceLayout.setVisibility(View.GONE);
        addView(mVoiceLayout, params);
    }

    /**
     * Builds the seek popup the same way as the volume popup; its arrow stays empty until seekRel
     * picks one.
     */
    private void ProgressUI() {
        mGesturePlayLayout = new LinearLayout(WContext.get());
        mGesturePlayLayout.setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(WContext.get());
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, WContext.get(), Utils.sDensity / 2, sDrawables));
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        gesture = new ImageView(WContext.get());
        layout.addView(gesture, param);
        mProgeressView = new TextView(WContext.get());
        mProgeressView.setText("00:00");
        mProgeressView.setTextColor(Color.WHITE);
        mProgeressView.setTextSize(14.0f);

        param.topMargin = (int) (4 * Utils.sDensity);

        layout.addView(mProgeressView, param);

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (90 * Utils.sDensity), (int) (80 * Utils.sDensity));
        param1.gravity = Gravity.CENTER;
        mGesturePlayLayout.addView(layout, param1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mGesturePlayLayout.setVisibility(View.GONE);
        addView(mGesturePlayLayout, params);
    }

    /**
     * Target position in milliseconds from seekRel; handleTouch sends it as a seek on finger up.
     */
    private long mNewPosition = 0;

    /**
     * Turns a horizontal swipe, given as a fraction of view width, into a target position relative
     * to the current one. Videos over two minutes move by a quarter of the duration per full
     * width, times 1.01; shorter ones move 4 minutes per full width. The result is clamped between
     * 0 and 3 seconds before the end, then shown as mm:ss and on the seek bar.
     */
    private void seekRel(float auto) {
        if (mPlayListener != null) {
            long duration = mPlayListener.getTotlePlayTime();
            // With no duration, a backward swipe while idle or any swipe after the end just closes
            // both popups.
            if (duration == 0 && ((auto < 0 && mVideoState == VideoState.PLAY_IDLE) || (mVideoState == VideoState.PLAY_END))) {
                if (mGesturePlayLayout.getVisibility() != View.GONE) {
                    mGesturePlayLayout.setVisibility(View.GONE);
                }
                if (mVoiceLayout.getVisibility() != View.GONE) {
                    mVoiceLayout.setVisibility(View.GONE);
                }
                return;
            }
            long pos = mPlayListener.getPlayPostion();
            if (pos < 0) {
                pos = 0;
            }
            if (duration > 120 * 1000) {

                // For 600000 ms, half a width gives 600000 / 4 * 0.5 * 1.01 = 75750 ms ahead of
                // the current position.
                mNewPosition = (long) (duration / 4 * auto * 1.01f) + pos;
            } else {
                // For a 90000 ms video, a tenth of the width gives 4 * 0.1 * 60000 = 24000 ms;
                // from 70000 ms that is 94000 ms, which the clamp below cuts to 87000 ms.
                mNewPosition = (long) (4 * auto * 60 * 1000) + pos;
            }
            // The arrow is chosen before clamping, so a forward swipe at the end still shows the
            // forward arrow.
            if (mNewPosition > pos) {
                gesture.setImageDrawable(Utils.DRAWABLEFROMASSETS("img_drag_forward.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            } else {
                gesture.setImageDrawable(Utils.DRAWABLEFROMASSETS("img_drag_back.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            }

            if (mNewPosition > duration - 3000) {
                mNewPosition = duration - 3000;
            } else if (mNewPosition < 0) {
                mNewPosition = 0;
            }
            mProgeressView.setText(String.format("%02d:%02d", ((mNewPosition / 1000) / 60), ((mNewPosition / 1000) % 60)));

            if (duration > 0) {
                // Progress on the 0 to 1000 scale: 87000 of 90000 ms gives 966.
                mPlaySeekBar.setProgress((int) (mNewPosition * 1000 / duration));
            }
        }

    }

    private GestureDetector mGestureDetector;

    private AudioManager mAudioManager;
    /**
     * 最大声音
     */
    private int mMaxVolume;

    /**
     * Removing first keeps at most one pending message of that code, so each call restarts the
     * countdown: a tap 4 seconds in pushes the hide to 5 seconds after the tap.
     */
    private void resetMessage(int msg, long time) {
        if (mHandler != null) {
            mHandler.removeMessages(msg);
            mHandler.sendEmptyMessageDelayed(msg, time);
        }
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * After an ad the button shows play and the state becomes PLAY_PAUSE, the bars come back if
     * hidden, and the banner is shown or its pending hide cancelled.
     */
    @Override
    public void Adcomplete() {
        if (mStartPauseButton != null) {
            mVideoState = VideoState.PLAY_PAUSE;
            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
        }
        // mControllerLayout is dereferenced directly, so createControllerUI must have built it.
        if (mControllerLayout.getVisibility() != VISIBLE) {
            showController();
        }
        if (mHaveBannar && !mIsDlnaShowing) {
            if (mBannarLayout != null && mBannarLayout.getVisibility() == VISIBLE) {
                mHandler.removeMessages(HIDE_BANNAR);
            } else {
                mBannarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addViewTo(ViewGroup framLayout) {
        framLayout.addView(this);
    }

    /**
     * false hides the toggle but keeps its space, and clears mIsHaveDanmu so later dealTitleView
     * calls keep it hidden. true marks danmu available and, only in full screen, shows the toggle
     * and starts danmu if it is switched on.
     */
    @Override
    public void preparedDanmu(boolean is) {
        if (!is && mConfig.mHaveDanmu && mDanmu != null) {
            mDanmu.setVisibility(View.INVISIBLE);
            mIsHaveDanmu = false;
        } else if (mConfig.mHaveDanmu && mDanmu != null) {
            if (mIsfullScreen) {
                mDanmu.setVisibility(View.VISIBLE);
                if (mIsBullet && mPlayListener != null) {
                    mPlayListener.startDanmu();
                }
            }
            mIsHaveDanmu = true;
        }
    }

    /**
     * Adds the surface on top, then lifts each overlay back in front in this order, so the surface
     * ends behind them and the volume popup ends topmost.
     */
    @Override
    public void addTheView(View mSurfaceView) {
        addView(mSurfaceView);
        bringChildToFront(mTitleLayout);
        bringChildToFront(mControllerLayout);
        bringChildToFront(mShowMoreLayout);
        bringChildToFront(mDefnLayout);
        bringChildToFront(mEspiLayout);
        bringChildToFront(mGesturePlayLayout);
        bringChildToFront(mVoiceLayout);

    }

    /**
     * Posts to the handler instead of acting here, so the view changes run on the handler's thread
     * whichever thread calls this.
     */
    @Override
    public void preparedDlna(boolean Dlna) {

        if (Dlna) {
            mHandler.sendEmptyMessage(ALLOCDLNA);
        } else {
            mHandler.sendEmptyMessage(DEALLOCDLNA);
        }

    }

    /**
     * Registers for the system volume-changed broadcast so the more panel can refresh its audio
     * level; registration errors are ignored.
     */
    private void registerReceiver() {
        if (mVolumeReceiver == null) {
            mVolumeReceiver = new MyVolumeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            try {
                this.WContext.get().registerReceiver(mVolumeReceiver, intentFilter);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Clears the field even if unregistering fails, so a later attach registers again.
     */
    private void unRegisterReceiver() {
        if (mVolumeReceiver != null) {
            try {
                WContext.get().unregisterReceiver(mVolumeReceiver);
            } catch (Exception e) {

            }
            mVolumeReceiver = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach pairs with the registration in onAttachedToWindow.
        unRegisterReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        registerReceiver();
        super.onAttachedToWindow();
    }


    /**
     * Only portrait forwards touches into handleTouch; landscape touches arrive through
     * onTouchEvent. Always returns false, so the caller keeps handling the event.
     */
    @Override
    public boolean dealTouch(MotionEvent ev) {
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            handleTouch(ev);
        }
        return false;
    }


    /**
     * Only the icon changes; mVideoState stays as it was.
     */
    @Override
    public void pausePlaying() {
        if (mStartPauseButton != null)
            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
    }

    /**
     * Sets PLAY_START and the pause icon; playback itself is not touched.
     */
    @Override
    public void resumePlaying() {
        mVideoState = VideoState.PLAY_START;
        if (mStartPauseButton != null)
            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_pause.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
    }

    /**
     * Posts UPDATAUI with STARTCHANGE, so the rebuild runs later on the handler and keeps the
     * title bar.
     */
    @Override
    public void updateView(boolean mBeforeStart) {
        mIsBeforeStart = mBeforeStart;
        mIsBeforeStart = false;
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = UPDATAUI;
            msg.arg1 = STARTCHANGE;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Cancels the position timer and drops all children; the volume receiver goes away on detach.
     */
    @Override
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        removeAllViews();
    }

    private boolean isTouchController = false;

    private class MyLinearLayout extends LinearLayout {

        public MyLinearLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            boolean handled = super.dispatchTouchEvent(ev);
            if (handled) {
                // Records that a bar handled a touch; the flag is not reset here.
                isTouchController = true;
            }
            return handled;
        }

    }

    /**
     * Horizontal scroller used by defnListShow, so a long row of definitions can scroll sideways.
     */
    private class HozLinearLayout extends HorizontalScrollView {

        public HozLinearLayout(Context context) {
            super(context);
        }
    }

    private class MyVolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The cast requires mShowMoreLayout to be a ShowMoreView, which is what startInit
            // creates.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (mShowMoreLayout != null) {
                    ((ShowMoreView) mShowMoreLayout).updateAudio();
                }
            }
        }
    }

    /**
     * Receives gestures from handleTouch: single taps toggle the bars or close panels, vertical
     * scrolls set the volume, and horizontal scrolls preview a seek.
     */
    private class GestureListener extends SimpleOnGestureListener {

        /**
         * Working values kept between onScroll calls of one gesture.
         */
        private int mCurrentVolume;
        private float distanceV;
        private float distanceH;
        private float newPercent;

        /**
         * With a panel open, the tap closes it through dealview and cancels its timer. Otherwise,
         * outside DLNA, a tap hides the bars and then the banner 3 seconds later, or shows both
         * and schedules auto-hide in 5 seconds. Returns false during DLNA.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean handled = false;
            if (!mFixController) {
                if (mIsDlnaShowing) {
                    return handled;
                }
                if (mIsShowController) {
                    mIsShowController = false;
                    hideController();
                    mHandler.removeMessages(HIDE_CONTROLLER);
                    mHandler.sendEmptyMessageDelayed(HIDE_BANNAR, 3000);
                } else {
                    mIsShowController = true;
                    showController();
                    if (mHaveBannar && !mIsDlnaShowing) {
                        if (mBannarLayout != null && mBannarLayout.getVisibility() == VISIBLE) {
                            mHandler.removeMessages(HIDE_BANNAR);
                        } else {
                            mBannarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
                }
            } else {
                dealview();
                mHandler.removeMessages(DEALVIEW);
            }
            if (mIsDlnaShowing) {
                handled = false;
            } else {
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The start event may be null, and then the scroll is ignored.
            if (e1 == null || e2 == null) {
                return true;
            }
            // Scroll gestures are landscape-only and ignored while any panel is open.
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
            if (mDefnLayout != null && mDefnLayout.getVisibility() == VISIBLE) {
                return true;
            }
            if (mShowMoreLayout != null && mShowMoreLayout.getVisibility() == VISIBLE) {
                return true;
            }
            if (mEspiLayout != null && mEspiLayout.getVisibility() == VISIBLE) {
                return true;
            }
            if (mPlayListener != null)
                mPlayListener.hideLoading();
            //左右滑动与上下滑动的差值

            distanceH = e2.getX() - e1.getX();
            // distanceH is total travel from the first down, positive to the right, and distanceV
            // is total upward travel; distanceX and distanceY are only the latest step and judge
            // the direction of each move.
            distanceV = e1.getY() - e2.getY();
            // Vertical wins when total vertical travel passes 10 px, the latest step is more
            // vertical than horizontal, and the gesture is not already horizontal; state then
            // locks the axis until the finger lifts.
            if (Math.abs(distanceV) > VERTICAL_MIN_DISTANCE && Math.abs(distanceY) > Math.abs(distanceX) && state != SCROLL_HORIZONTAL) {
                state = SCROLL_VERTICAL;
                if (mIsDlnaShowing) {
                    distanceV /= 2;
                }
                // Volume = 1.08 * upward travel * max / view height + starting volume, truncated.
                // With height 1080, max 15 and a 540 px swipe, 1.08 * 540 * 15 / 1080 = 8.1, so 8
                // steps above the start before the 0..max clamp. In DLNA the travel is halved and
                // max is 100, so the same swipe gives 27.
                mCurrentVolume = (int) (1.08f * distanceV * mMaxVolume / height) + mDownVolume;
                if (mCurrentVolume < 0) {
                    mCurrentVolume = 0;
                }
                if (mCurrentVolume > mMaxVolume) {
                    mCurrentVolume = mMaxVolume;
                }
                // Percent of max, truncated for the label: 13 of 15 gives 86.67, shown as 86%.
                newPercent = (float) mCurrentVolume / mMaxVolume * 100;
                if (!mIsDlnaShowing) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
                } else {
                    mPlayListener.setDlnaVolume(mCurrentVolume);
                }

                if (mVoiceLayout.getVisibility() != VISIBLE) {
                    mVoiceLayout.setVisibility(View.VISIBLE);
                }
                if (mGesturePlayLayout.getVisibility() != View.GONE) {
                    mGesturePlayLayout.setVisibility(View.GONE);
                }
                mTimeView.setText(Integer.toString((int) newPercent) + "%");
                if (mCurrentVolume == 0) {
                    dragTime.setImageDrawable(Utils.DRAWABLEFROMASSETS("control_volume_center_mute.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                } else {
                    dragTime.setImageDrawable(Utils.DRAWABLEFROMASSETS("control_volume_center.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                }
                return true;
            } else if (Math.abs(distanceH) > HORIZONTAL_MIN_DISTANCE && Math.abs(distanceX) > Math.abs(distanceY) && state != SCROLL_VERTICAL) {
                if (mPlayListener == null || mPlayListener.getVideoInfoUI() == null || mPlayListener.getVideoInfoUI().getmPlayType() == 1) {
                    return true;
                }

                state = SCROLL_HORIZONTAL;
                // On the first horizontal step of a gesture only: start the thumb animation, show
                // the bars and cancel auto-hide, which handleTouch restarts on lift.
                if (!mSeekState && mPlaySeekBar != null) {
                    mPlaySeekBar.startThumbAnimation();
                    mIsShowController = true;
                    showController();
                    mHandler.removeMessages(HIDE_CONTROLLER);
                    mSeekState = true;
                }
                if (mGesturePlayLayout.getVisibility() != VISIBLE) {
                    mGesturePlayLayout.setVisibility(View.VISIBLE);
                }
                if (mVoiceLayout.getVisibility() != View.GONE) {
                    mVoiceLayout.setVisibility(View.GONE);
                }
                // The fraction of width swiped: 540 px of 1920 gives 0.28.
                seekRel(distanceH / width);
                return true;
            }
            return true;
        }
    }

    /**
     * Posted by preparedDlna, so DLNA state changes run on the handler.
     */
    private static final int ALLOCDLNA = 10;
    private static final int DEALLOCDLNA = 11;
    //------------------------弹幕----------------------------//
    private boolean mIsBullet = false;
    /**
     * Danmu toggle in the title bar.
     */
    private TextView mDanmu;

    /**
     * Flips mIsBullet with the matching colour and image, stops danmu when turning off, and starts
     * it when turning on only in full screen; then restarts the 5 second auto-hide.
     */
    View.OnClickListener mDanmuListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mIsBullet) {
                mDanmu.setTextColor(Color.WHITE);
                mDanmu.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("fullplayer_danmu_off.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                mIsBullet = false;
                if (mPlayListener != null) {
                    mPlayListener.stopDanmu();
                }
            } else {
                mDanmu.setTextColor(Color.rgb(255, 112, 0));
                mDanmu.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("fullplayer_danmu_on.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                mIsBullet = true;
                if (mPlayListener != null && mIsfullScreen) {
                    mPlayListener.startDanmu();
                }
            }
            resetMessage(HIDE_CONTROLLER, 5000);
        }
    };
    //--------------------------Dlna----------------------------//

    private boolean mIsHaveDanmu = true;

    /**
     * Starts DLNA through the listener and shows the bars if they were hidden.
     */
    View.OnClickListener mDlnaListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            mPlayListener.prepareDlnaOnClick();
            if (!mIsShowController) {
                showController();
            }
            if (mPlayListener != null) {
                mPlayListener.hideLoading();
            }
        }
    };

    /**
     * Background timer that samples the position; replaced by each playTimer call and cancelled by
     * stopTimer, release or a zero total.
     */
    private Timer mTimer;

    /**
     * Marks playback started, shows the total, and starts a timer that fires at once and then each
     * second. Each tick, unless the user is dragging, reads position and total, requests preload
     * once near the end, sets the seek bar, and hands minutes and seconds to the handler for the
     * label.
     */
    @Override
    public void playTimer() {
        mVideoState = VideoState.PLAY_START;
        setTotalTime((int) mPlayListener.getTotlePlayTime());
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (!mIsSeeking) {
                    double sec = mPlayListener.getPlayPostion();
                    float time = mPlayListener.getTotlePlayTime();
                    // A zero or negative total cancels the timer, but the current tick still runs
                    // to the end.
                    if (time <= 0) {

                        try {
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Within 3 seconds of the end, PRELOAD is posted once; startInit clears
                    // mIsPreLoad for the next video.
                    if (time - 3000 < sec && sec != 0 && time != 0 && mPlayListener != null && !mIsPreLoad) {
                        mIsPreLoad = true;
                        mHandler.sendEmptyMessage(PRELOAD);
                    }
                    try {
                        if (time == 0) {
                            mPlaySeekBar.setProgress(0);
                        } else {
                            // 1000 * position / total, so 45000 ms of 600000 gives 75; errors here
                            // are swallowed.
                            mPlaySeekBar.setProgress((int) (1000 * sec / time));
                        }

                    } catch (Throwable e) {

                    }
                    // Seconds split into minutes and seconds, so 125.4 s gives 2 and 5; the label
                    // is written on the handler through UPDATETIMER.
                    sec = sec / 1000;
                    double sec_ = sec;
                    int min = (int) sec_ / 60;
                    int sec2 = (int) (sec_) % 60;

                    setCurrentTime(min, sec2);
                    mHandler.sendEmptyMessage(UPDATETIMER);
                }
            }
        }, 0, 1000);
    }


    /**
     * Always shows the play icon, disables the seek bar and stops the timer. Unless a definition
     * change is under way, it also treats playback as ended: PLAY_END, labels and bar reset to
     * zero, and the bars shown for 5 seconds, so a play tap or seek release reopens the video.
     */
    @Override
    public void stopTimer() {
        pausePlaying();
        if (mPlaySeekBar != null)
            mPlaySeekBar.setEnabled(false);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // During a definition change the reopen stops playback too; mIsChangeDefn keeps that stop
        // from looking like the end.
        if (!mIsChangeDefn) {
            mVideoState = VideoState.PLAY_END;
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                mTotleTime.setText("/00:00");
            } else {
                mTotleTime.setText("00:00");
            }
            mCurrentPlayTime.setText("00:00");
            mPlaySeekBar.setProgress(0);
            mStartPauseButton.setImageDrawable(Utils.DRAWABLEFROMASSETS("miniplayer_bottom_play.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
            mHandler.removeMessages(HIDE_CONTROLLER);
            showController();
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        }
    }

    /**
     * mSec and mMin are written by the timer thread and the seek listener and read when
     * UPDATETIMER formats the label.
     */
    protected int mSec;

    protected int mMin;

    private void setCurrentTime(int min, int sec) {
        mSec = sec;
        mMin = min;
    }

    /**
     * Last total in milliseconds; rebuilds reuse it so labels do not fall back to zero, and the
     * end-of-video reopen uses it for seek targets.
     */
    private int mLastTotleTime = 0;

    /**
     * Formats milliseconds as mm:ss without wrapping minutes at 60, so 3725000 ms shows 62:05.
     * Portrait, and landscape before start, prefix a slash so it reads as current/total.
     */
    private void setTotalTime(int time) {
        mLastTotleTime = time;
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            mTotleTime.setText("/" + String.format("%02d:%02d", ((time / 1000) / 60), ((time / 1000) % 60)));
        } else {
            if (!mIsBeforeStart) {
                mTotleTime.setText(String.format("%02d:%02d", ((time / 1000) / 60), ((time / 1000) % 60)));
            } else {
                mTotleTime.setText("/" + String.format("%02d:%02d", ((time / 1000) / 60), ((time / 1000) % 60)));
            }

        }
    }

    /**
     * Same formatting for the label right of the seek bar; UPDATETIMER calls it each second.
     */
    private void setTotleTimeAfter(int time) {
        mLastTotleTime = time;
        if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentPlayTimeAfter.setText("/" + String.format("%02d:%02d", ((time / 1000) / 60), ((time / 1000) % 60)));
        } else {
            mCurrentPlayTimeAfter.setText(String.format("%02d:%02d", ((time / 1000) / 60), ((time / 1000) % 60)));
        }
    }

    /**
     * Minimum total swipe in pixels before a scroll counts as a volume gesture.
     */
    private static final int VERTICAL_MIN_DISTANCE = 10;
    /**
     * View height from onSizeChanged and the divisor for volume swipes; it stays 0 until the first
     * layout.
     */
    private int height;
    /**
     * 横向滑动距离，超过此值 视为滑动 进度
     */
    private static final int HORIZONTAL_MIN_DISTANCE = 10;

    /**
     * Gesture axis codes: state holds DISABLE or one of the SCROLL values, and mAxis is compared
     * with IDLE.
     */
    public static final int IDLE = 0;

    public static final int DISABLE = -1;

    public static final int SCROLL_HORIZONTAL = 2;
    public static final int SCROLL_VERTICAL = 3;

    protected static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    protected static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";

    /**
     * True while the user drags the seek bar; the timer and HIDE_CONTROLLER both wait while it is
     * set, and dealview clears it.
     */
    protected boolean mIsSeeking = false;

    private static final String FILENAME = "MediaControllerView";

    private static final String TAG = "MediaPlayerMgr";


    /**
     * View width, the divisor that turns horizontal swipes into fractions for seekRel.
     */
    private int width;

    /**
     * Message codes for mHandler; each must stay distinct because handleMessage switches on them.
     */
    private static final int HIDE_CONTROLLER = 1;

    private static final int PLAY_EVENT = 2;

    private static final int UPDATETIMER = 3;

    private static final int UPDATAUI = 4;

    private static final int HIDE_BANNAR = 5;
    /**
     * Public code whose arg1 carries a download percent, handled by updateBANNARDownload.
     */
    public static final int UPDATEBANNAR_DOWNLOAD = 7;

    private static final int UPDATE_BANNAR = 6;

    private static final int SIZECHANGE = 102;
    /**
     * Passed in arg1 of UPDATAUI; updateUI keeps the title bar for this value and rebuilds it for
     * any other.
     */
    private static final int STARTCHANGE = 103;

    private static final int PRELOAD = 9;

    private static final int DEALVIEW = 8;

    /**
     * Keeps PRELOAD from being posted on every tick near the end.
     */
    private boolean mIsPreLoad = false;

    private TextView mCurrentPlayTimeAfter;

    /**
     * Set when a new definition is chosen and cleared in startInit.
     */
    private boolean mIsChangeDefn = false;

    /**
     * Axis lock for the current scroll gesture; reset to -1 on finger up.
     */
    private int state = DISABLE;

    /**
     * Called when playback begins. It refreshes the controls (show plus banner rebuild if the bar
     * is up, otherwise a full updateUI), enables the seek bar, sets PLAY_START, clears the preload
     * and definition-change flags, sets the pause icon and restarts the hide timer. Then it
     * refreshes the title and definition label, rebuilds the definition panel, drops the old
     * episode and more panels, and creates a new more panel and, when info exists, a new episode
     * panel.
     */
    @Override
    public void startInit(Context mContext) {
        if (mControllerLayout != null && mControllerLayout.getVisibility() == VISIBLE) {
            showController();
            if (mHaveBannar) {
                removeView(mBannarLayout);
                createBannarUI();
            }
        } else {
            updateUI(STARTCHANGE);
        }
        if (mPlaySeekBar != null)
            mPlaySeekBar.setClickable(true);

        deallive();
        mVideoState = VideoState.PLAY_START;
        mIsPreLoad = false;
        mIsChangeDefn = false;
        // mStartPauseButton is used without a check, so createControllerUI must have run.
        mStartPauseButton.setImageDrawable(setbg("control_icon_pause_n.png", "control_icon_pause_s.png", DIRECTORY.CONTROLLERBASE));
        if (mControllerLayout.getVisibility() == VISIBLE) {
            mHandler.removeMessages(HIDE_CONTROLLER);
            if (mHaveBannar)
                mHandler.removeMessages(HIDE_BANNAR);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        } else {
            if (mHaveBannar)
                mHandler.removeMessages(HIDE_BANNAR);
        }
        if (mPlaySeekBar != null) {
            mPlaySeekBar.setEnabled(true);
        }
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmTitle() != null) {
            mTitle.setText(mPlayListener.getVideoInfoUI().getmTitle());
        }
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null &&
                mPlayListener.getVideoInfoUI().getmCurDefn() != null && mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName() != null) {
            mDefination.setText(mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName().substring(0, 2));
        }

        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null &&
                mPlayListener.getVideoInfoUI().getmDefnList() != null && mPlayListener.getVideoInfoUI().getmCurDefn() != null && mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName() != null) {
            defnListShow(mPlayListener.getVideoInfoUI().getmDefnList(), mPlayListener.getVideoInfoUI().getmCurDefn().getmDefn());
        }
        if (mEspiLayout != null) {
            mEspiLayout.setVisibility(View.GONE);
            removeView(mEspiLayout);
            mEspiLayout = null;
        }
        if (mShowMoreLayout != null) {
            mShowMoreLayout.setVisibility(GONE);
            removeView(mShowMoreLayout);
            mShowMoreLayout = null;
        }
        // A fresh ShowMoreView gets the listener, the handler, the config and this view's drawable
        // list; it starts hidden until the more button opens it.
        mShowMoreLayout = new ShowMoreView(mContext, mPlayListener, mHandler, mConfig, this.sDrawables);
        mShowMoreLayout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, WContext.get(), Utils.sDensity / 2, this.sDrawables));
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mShowMoreLayout.setOnClickListener(mShowMoreClickListener);
        addView(mShowMoreLayout, params);
        mShowMoreLayout.setVisibility(View.GONE);
        if (mPlayListener != null && mPlayListener.getEpisodeInfo() != null) {
            espiListShow(mPlayListener.getEpisodeInfo());
        }
    }

    private int mChangeState = 0;

    /**
     * Keeps width and height for the gesture math. The first call only flips mChangeState; each
     * later size change posts a full UI rebuild that keeps the title bar.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        if (mChangeState != 0) {
            Message msg = new Message();
            msg.what = UPDATAUI;
            msg.arg1 = STARTCHANGE;
            mHandler.sendMessage(msg);
        } else {
            mChangeState = 1;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 剧集布局
     */
    private LinearLayout mEspiLayout;

    private GridView mEspiGridView;

    OnItemClickListener mespiItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long selectedId) {
        }
    };
    /**
     * Opens the episode panel when playback is not idle and the panel exists; it pins the bars,
     * hides the banner and closes the panel after 5 seconds unless a tap postpones it.
     */
    View.OnClickListener mespiClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mVideoState != VideoState.PLAY_IDLE) {
                if (mEspiLayout == null) {
                    return;
                }
                hideController();
                if (mPlayListener != null) {
                    mPlayListener.hideLoading();
                }
                mEspiLayout.setVisibility(View.VISIBLE);
                mFixController = true;
                hideController();
                mHandler.removeMessages(HIDE_CONTROLLER);
                if (mHaveBannar) {
                    mBannarLayout.setVisibility(View.GONE);
                    mHandler.removeMessages(HIDE_BANNAR);
                }
                mHandler.sendEmptyMessageDelayed(DEALVIEW, 5000);
            }
        }
    };

    /**
     * Builds a 250 dp right-side panel holding a three-column grid 180 dp wide with 50 dp columns,
     * 20 dp below the top, and leaves it hidden. Each call adds another panel and overwrites the
     * field, so callers first remove the old one or check that it is null.
     */
    private void espiListShow(EpisodeInfo mInfo) {
        if (mInfo != null) {
            mEspiLayout = new LinearLayout(WContext.get());
            mEspiLayout.setOnClickListener(mLisTodo);
            mEspiLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mEspiLayout.setOrientation(LinearLayout.VERTICAL);
            mEspiLayout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, WContext.get(), Utils.sDensity / 2, sDrawables));
            mEspiGridView = new GridView(WContext.get());
            mEspiGridView.setVerticalScrollBarEnabled(false);

            EspiAdapter mAdapter = new EspiAdapter(WContext.get(), mInfo);
            mEspiGridView.setAdapter(mAdapter);
            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams((int) (180 * Utils.sDensity), LayoutParams.WRAP_CONTENT);
            parmas.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            mEspiGridView.setNumColumns(3);
            mEspiGridView.setColumnWidth((int) (50 * Utils.sDensity));
            mEspiGridView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mEspiGridView.setOnItemClickListener(mespiItemClickListener);
            parmas.topMargin = (int) (20 * Utils.sDensity);
            mEspiLayout.addView(mEspiGridView, parmas);
            FrameLayout.LayoutParams contorPa = new FrameLayout.LayoutParams((int) (250 * Utils.sDensity), LayoutParams.MATCH_PARENT);
            contorPa.gravity = Gravity.RIGHT;
            addView(mEspiLayout, contorPa);
            mEspiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 清晰度布局
     */

    private LinearLayout mDefnLayout;

    /**
     * The list the definition option views index into through their view ids.
     */
    private List<DefnInfoUI> mDefnInfoUIs;

    /**
     * Replaces any existing definition panel with a full-size overlay holding a sideways-scrolling
     * row of options. The current definition gets an orange rounded outline and 18 sp text, the
     * rest 16 sp white text, and its code is stored in mCurrentDefn. Each option's view id is its
     * list index, which getRadioButtonListener uses to find the chosen entry.
     */
    private void defnListShow(List<DefnInfoUI> mList, String mCurrentDefn) {
        if (mList != null) {
            mDefnInfoUIs = mList;
            if (mDefnLayout != null) {
                mDefnLayout.setVisibility(View.GONE);
                removeView(mDefnLayout);
                mDefnLayout = null;
            }
            mDefnLayout = new LinearLayout(WContext.get());
            mDefnLayout.setOnClickListener(mDefnLayoutClickListener);
            mDefnLayout.setGravity(Gravity.CENTER);
            mDefnLayout.setOrientation(LinearLayout.HORIZONTAL);
            mDefnLayout.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, WContext.get(), Utils.sDensity / 2, sDrawables));
            HozLinearLayout hori = new HozLinearLayout(WContext.get());

            LinearLayout defnL = new LinearLayout(WContext.get());

            for (int i = 0; i < mList.size(); i++) {
                TextView defnba = new TextView(WContext.get());
                defnba.setText(mList.get(i).getmDefnShowName());
                defnba.setPadding((int) (20 * Utils.sDensity), 0, (int) (20 * Utils.sDensity), 0);
                defnba.setSingleLine(true);
                defnba.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams aa = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                aa.gravity = Gravity.CENTER;
                aa.leftMargin = (int) (15 * Utils.sDensity);
                defnba.setId(i);
                defnba.setOnClickListener(getRadioButtonListener(i));
                // equals is called on each entry's code, so the codes in the list must be
                // non-null.
                if (mList.get(i).getmDefn().equals(mCurrentDefn)) {
                    GradientDrawable dra = new GradientDrawable();
                    dra.setCornerRadius((int) (50 * Utils.sDensity));
                    dra.setStroke((int) (2 * Utils.sDensity), Color.rgb(255, 112, 0));
                    defnba.setBackgroundDrawable(dra);
                    defnba.setTextColor(Color.rgb(255, 112, 0));
                    defnba.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    this.mCurrentDefn = mCurrentDefn;
                } else {
                    defnba.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    defnba.setTextColor(Color.WHITE);
                }
                defnL.addView(defnba, aa);
            }
            LinearLayout.LayoutParams defParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (30 * Utils.sDensity));
            defParams.leftMargin = (int) (15 * Utils.sDensity);
            hori.addView(defnL, defParams);
            mDefnLayout.addView(hori);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mDefnLayout, params);
            mDefnLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Code of the selected definition; compared ignoring case so taps on the current option do
     * nothing.
     */
    private String mCurrentDefn = null;


    /**
     * Looks the tapped option up by the clicked view's id. Tapping the current option returns
     * early with the panel still open. Otherwise it rebuilds the list with the new selection, sets
     * mIsChangeDefn so the coming stop does not count as the end, reopens at the current position
     * with the new definition code, and then hides the panel.
     */
    private View.OnClickListener getRadioButtonListener(int index) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getmDefnList() != null) {
                    if (mCurrentDefn.equalsIgnoreCase(mDefnInfoUIs.get(arg0.getId()).getmDefn())) {
                        return;
                    }
                    upDateDefn(mPlayListener.getVideoInfoUI().getmDefnList(), mDefnInfoUIs.get(arg0.getId()).getmDefn());
                    mIsChangeDefn = true;
                    mPlayListener.reOpen((int) mPlayListener.getPlayPostion(), null, mDefnInfoUIs.get(arg0.getId()).getmDefn(), null);
                }
                if (mDefnLayout != null) {
                    mDefnLayout.setVisibility(View.GONE);
                    mHandler.removeMessages(DEALVIEW);
                }
            }
        };
    }

    /**
     * Refills the existing panel as a vertical list of 180 dp options with 1 dp dividers between
     * them and none after the last. The matching option turns orange and is stored in
     * mCurrentDefn, and its first two characters become the bar label.
     */
    private void upDateDefn(List<DefnInfoUI> mList, String mCurrentDefn) {
        mDefnLayout.removeAllViews();
        LinearLayout defnL = new LinearLayout(WContext.get());
        defnL.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mList.size(); i++) {
            TextView mTextView = new TextView(WContext.get());
            mTextView.setText(mList.get(i).getmDefnShowName());

            if (mList.get(i).getmDefn().equals(mCurrentDefn)) {
                this.mCurrentDefn = mCurrentDefn;
                mTextView.setTextColor(Color.rgb(255, 112, 0));
                mDefination.setText(mList.get(i).getmDefnShowName().substring(0, 2));
            } else {
                mTextView.setTextColor(Color.WHITE);
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setId(i);
            mTextView.setOnClickListener(getRadioButtonListener(i));
            LinearLayout.LayoutParams mPara = new LinearLayout.LayoutParams((int) (180 * Utils.sDensity), LayoutParams.WRAP_CONTENT);
            mPara.topMargin = (int) (15 * Utils.sDensity);
            mPara.gravity = Gravity.CENTER;
            defnL.addView(mTextView, mPara);
            if (i != mList.size() - 1) {
                TextView wu = new TextView(WContext.get());
                LinearLayout.LayoutParams i_para = new LinearLayout.LayoutParams((int) (180 * Utils.sDensity), (int) (1 * Utils.sDensity));
                i_para.topMargin = (int) (15 * Utils.sDensity);
                wu.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("control_line_heng.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity / 2, sDrawables));
                defnL.addView(wu, i_para);
            }

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDefnLayout.addView(defnL, params);

    }

    /**
     * Opens the definition panel when not idle, building it first if startInit did not; if it
     * still cannot be built, the tap does nothing. It then pins the bars, hides the banner and
     * schedules DEALVIEW in 5 seconds.
     */
    View.OnClickListener mDefnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mVideoState != VideoState.PLAY_IDLE) {
                if (mPlayListener != null) {
                    mPlayListener.hideLoading();
                }
                if (mDefnLayout == null) {
                    if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null &&
                            mPlayListener.getVideoInfoUI().getmDefnList() != null && mPlayListener.getVideoInfoUI().getmCurDefn() != null && mPlayListener.getVideoInfoUI().getmCurDefn().getmDefnShowName() != null) {
                        defnListShow(mPlayListener.getVideoInfoUI().getmDefnList(), mPlayListener.getVideoInfoUI().getmCurDefn().getmDefn());
                    }
                    if (mDefnLayout == null) {
                        return;
                    }
                }
                mDefnLayout.setVisibility(View.VISIBLE);
                mFixController = true;
                hideController();
                mHandler.removeMessages(HIDE_CONTROLLER);
                if (mHaveBannar) {
                    mBannarLayout.setVisibility(View.GONE);
                    mHandler.removeMessages(HIDE_BANNAR);
                }

                mHandler.sendEmptyMessageDelayed(DEALVIEW, 5000);
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so every
     * case below runs there; the timer and the DLNA entry points post here instead of touching
     * views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg == null)
                return;
            switch (msg.what) {
                case HIDE_CONTROLLER:
                    // Auto-hide is skipped while dragging, during DLNA, or before start; otherwise
                    // the bars hide and the banner follows 3 seconds later.
                    if (!mIsSeeking && !mIsDlnaShowing && !mIsBeforeStart) {
                        hideController();
                        mHandler.sendEmptyMessageDelayed(HIDE_BANNAR, 3000);
                    }
                    break;
                case PLAY_EVENT:

                    break;
                case UPDATETIMER:
                    try {
                        // Writes the label from mMin and mSec and re-reads the total each tick;
                        // any error is ignored.
                        mCurrentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, mMin, mSec));
                        if (mPlayListener != null) {
                            int _value = (int) mPlayListener.getTotlePlayTime();
                            setTotleTimeAfter(_value);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case UPDATAUI:
                    updateUI(msg.arg1);
                    break;
                case HIDE_BANNAR:
                    hideBannar();
                    break;
                case UPDATE_BANNAR:
                    updateBANNAR();
                    break;
                case UPDATEBANNAR_DOWNLOAD:
                    updateBANNARDownload(msg.arg1);
                    break;
                case PRELOAD:
                    mPlayListener.preLoading();
                    break;
                case DEALVIEW:
                    dealview();
                    break;
                case ALLOCDLNA:
                    // DLNA volume uses a 0 to 100 scale, so the gesture maximum becomes 100, and
                    // the banner and DLNA button hide.
                    mIsDlnaShowing = true;
                    mMaxVolume = 100;
                    if (mHaveBannar)
                        mBannarLayout.setVisibility(View.GONE);
                    mDlna.setVisibility(View.GONE);
                    break;
                case DEALLOCDLNA:
                    // Back to the local stream maximum; the banner and DLNA button return.
                    mIsDlnaShowing = false;
                    mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (mHaveBannar)
                        mBannarLayout.setVisibility(View.VISIBLE);
                    mDlna.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Cached child views of one episode cell, stored as the cell's tag.
     */
    private static class ViewHolder {
        public TextView title;
        public View rightDevider;
        public View bottomDevider;
    }

    /**
     * Grid adapter for the episode panel; cells are created in code and reused.
     */
    private class EspiAdapter extends BaseAdapter {
        private Context context;
        private EpisodeInfo mInfo;
        private int selectedPosition = 0;

        public EspiAdapter(Context context, EpisodeInfo mInfo) {
            this.context = context;
            this.mInfo = mInfo;
        }

        @Override
        public int getCount() {
            return mInfo.d().size();
        }

        @Override
        public Object getItem(int position) {
            return mInfo.d().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a cell once, a 60 dp row with a title and right divider above a 1 dp bottom
         * divider, and reuses it through the tag. Third-column cells hide the right divider, and
         * every cell in the last row hides the bottom divider.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = new LinearLayout(WContext.get());
                ((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
                ((LinearLayout) convertView).setBackgroundColor(0);
                RelativeLayout vertical = new RelativeLayout(WContext.get());
                TextView rightDevider = new TextView(WContext.get());
                RelativeLayout.LayoutParams rDevider = new RelativeLayout.LayoutParams((int) (1 * Utils.sDensity), LayoutParams.MATCH_PARENT);
                rightDevider.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("control_line_shu.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity, sDrawables));
                rDevider.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                vertical.addView(rightDevider, rDevider);

                TextView title = new TextView(WContext.get());
                RelativeLayout.LayoutParams mPara = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mPara.addRule(RelativeLayout.LEFT_OF, rightDevider.getId());
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                title.setTextColor(Color.WHITE);
                title.setGravity(Gravity.CENTER);
                vertical.addView(title, mPara);

                TextView bottomDevider = new TextView(WContext.get());
                bottomDevider.setBackgroundDrawable(Utils.DRAWABLEFROMASSETS("control_line_heng.png", DIRECTORY.CONTROLLERBASE, WContext.get(), Utils.sDensity, sDrawables));
                ((LinearLayout) convertView).addView(vertical, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * Utils.sDensity)));
                ((LinearLayout) convertView).addView(bottomDevider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (1 * Utils.sDensity)));

                holder.title = title;
                holder.rightDevider = rightDevider;
                holder.bottomDevider = bottomDevider;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // position % 3 == 2 is the right-most column of the three-column grid.
            if (position % 3 == 2) {
                holder.rightDevider.setVisibility(View.INVISIBLE);
            } else {
                holder.rightDevider.setVisibility(View.VISIBLE);
            }
            // ((count - 1) / 3) * 3 is the first index of the last row: 7 items give 6, so only
            // item 6 loses its bottom line; 9 items also give 6, so items 6 to 8 do.
            if (position >= ((getCount() - 1) / 3) * 3) {
                holder.bottomDevider.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomDevider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Closes any open panel, unpins the bars and shows them, brings the banner back outside DLNA,
     * shows the next button only in landscape with episode config and info, and restarts the 5
     * second auto-hide. It runs from the DEALVIEW timer, a tap while pinned, and the next button.
     */
    private void dealview() {
        mIsSeeking = false;
        if (mDefnLayout != null && mDefnLayout.getVisibility() == VISIBLE) {
            mDefnLayout.setVisibility(View.GONE);
        }
        if (mEspiLayout != null && mEspiLayout.getVisibility() == VISIBLE) {
            mEspiLayout.setVisibility(View.GONE);
        }
        if (mShowMoreLayout != null && mShowMoreLayout.getVisibility() == VISIBLE) {
            mShowMoreLayout.setVisibility(View.GONE);
        }
        mFixController = false;
        mHandler.removeMessages(DEALVIEW);
        mHandler.removeMessages(HIDE_CONTROLLER);
        showController();
        if (mHaveBannar && !mIsDlnaShowing) {
            mBannarLayout.setVisibility(View.VISIBLE);
            if (mBannarLayout != null && mBannarLayout.getVisibility() == VISIBLE) {
                mHandler.removeMessages(HIDE_BANNAR);
            } else {
                mBannarLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!(mConfig != null && mConfig.mHaveEspi && Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_LANDSCAPE && mPlayListener != null && mPlayListener.getEpisodeInfo() != null)) {
            mNextButton.setVisibility(View.GONE);
        } else {
            mNextButton.setVisibility(View.VISIBLE);
        }
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
    }

    /**
     * 100 means finished: the state becomes DOWNLOADED and the banner is rebuilt in install form.
     * Other values update the bar and a two-digit label: 5 shows 05, 42 shows 42, and 0 or below
     * shows 00. The banner must be in its DOWNLOADING form so the bar and label exist.
     */
    private void updateBANNARDownload(int COUNT) {
        if (COUNT == 100) {
            mBannarState = BannarState.DOWNLOADED;
            updateBANNAR();
        } else {
            mProgressBar.setProgress(COUNT);

            String test;
            if (COUNT < 10 && COUNT > 0) {
                test = String.format("0%d", COUNT);
            } else if (COUNT >= 10) {
                test = String.format("%d", COUNT);
            } else {
                test = "00";
            }

            mProgressTextView.setText("下载中 " + test + "%");
        }
    }

    /**
     * Rebuilds the banner from mBannarState as it is when the message is handled. The click
     * handler posts UPDATE_BANNAR before setting DOWNLOADING, but the message runs only after the
     * click returns, so that rebuild sees DOWNLOADING.
     */
    private void updateBANNAR() {
        if (mHaveBannar) {
            removeView(mBannarLayout);
            createBannarUI();
        }
    }

    /**
     * Hides the banner without touching any pending messages.
     */
    private void hideBannar() {
        if (mHaveBannar)
            mBannarLayout.setVisibility(View.GONE);
    }

    /**
     * Removes the bar, start overlay, banner and screenshot button and rebuilds them through
     * createUI. STARTCHANGE keeps the title bar and only refreshes its text and visibility when a
     * title is known; any other type rebuilds it.
     */
    private void updateUI(int type) {
        removeView(mControllerLayout);
        if (mStartLayout != null) {
            removeView(mStartLayout);
        }
        if (mHaveBannar) {
            removeView(mBannarLayout);
        }
        if (mHaveScreenShot) {
            removeView(mScreenShotLayout);
        }
        createUI();
        if (type == STARTCHANGE && mTitleLayout != null) {
            if (mTitle != null && mPlayListener != null && mPlayListener.getVideoInfoUI() != null
                    && mPlayListener.getVideoInfoUI().getmTitle() != null) {
                mTitle.setText(mPlayListener.getVideoInfoUI().getmTitle());
                dealTitleView(true);
            }
        } else {
            removeView(mTitleLayout);
            createTitleUI();
        }
    }

    /**
     * Acts on the banner state at click time. INSTALLED opens the companion app with the video's
     * ids, hides the banner, pauses and arms the re-check in onMeasure. NODOWNLOAD starts a
     * download, through the system download provider when it is enabled or through the fallback
     * thread otherwise. DOWNLOADED opens the package installer on the saved apk, arms both the
     * re-check and the cleanup, and pauses.
     */
    View.OnClickListener mDownloadOrLauch = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mBannarState == BannarState.INSTALLED) {
                String vid = "";
                String livevid = "";
                if (mPlayListener != null) {
                    vid = mPlayListener.getVideoInfoUI().getmVid();
                    livevid = mPlayListener.getVideoInfoUI().getmCid();
                }
                String uri = "";
                String pkg = "com.tencent.qqlive";
                boolean islive = false;
                Utils.openApp(uri, pkg, WContext.get(), vid, livevid, islive);
                mHandler.sendEmptyMessage(HIDE_BANNAR);
                isWiatAgainUpdate = true;
                if (mPlayListener != null)
                    mPlayListener.startPlayOnClick(false);
            } else if (mBannarState == BannarState.NODOWNLOAD) {
                String proxyUrl = "http://download.example/commdatav2?cmd=4&platform=aphone";
                HashMap<String, String> params = new HashMap<>();
                params.put("confid", UIconfig.configid);
                // Appends the config id as a query parameter, which Uri.Builder encodes.
                Uri.Builder builder = Uri.parse(proxyUrl).buildUpon();
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.get(key));
                }
                proxyUrl = builder.toString();
                boolean state;
                PackageManager pm = WContext.get().getPackageManager();
                // Any of the three disabled states means the system download provider cannot be
                // used; default or enabled counts as usable.
                int enabledSetting = pm.getApplicationEnabledSetting("com.android.providers.downloads");
                // the system download manager is disabled
                state = (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
                if (!state) {
                    Download downl = null;
                    try {
                        downl = new Download(WContext.get(), proxyUrl, mHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downl.startQuery();
                    mHandler.sendEmptyMessage(UPDATE_BANNAR);
                    mBannarState = BannarState.DOWNLOADING;
                    // The observer watches download rows under the content URI and is given the id
                    // of this download.
                    DownloadObserver observer = new DownloadObserver(mHandler, WContext.get(), downl.getmDownloadId());
                    WContext.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, observer);
                    mHandler.removeMessages(HIDE_BANNAR);
                } else {
                    // A Thread can run at most once, so only a NEW thread is started; later clicks
                    // while it runs or after it ends do nothing.
                    if (mDownloadThread.getState() == Thread.State.NEW) {
                        mDownloadThread.start();
                    }
                }
            } else if (mBannarState == BannarState.DOWNLOADED) {
                // Same file path that getBannarState checks.
                File file = Utils.getProperFile(TencentVideo.getApplicationContext(), "download", "TencentVideo.apk");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is set because the start may come from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                WContext.get().startActivity(intent);
                isWiatAgainUpdate = true;
                isNeedDelete = true;
                if (mPlayListener != null)
                    mPlayListener.startPlayOnClick(false);
            }
            if (mBannarState == BannarState.INSTALLED)
                ;
            else if (mBannarState == BannarState.NODOWNLOAD)
                ;
            else if (mBannarState == BannarState.DOWNLOADED)
                ;
            else
                ;
        }
    };

    /**
     * Uses layout passes to poll the package state after the user left for the installer or the
     * app. With isNeedDelete set, an INSTALLED state deletes the apk once. With isWiatAgainUpdate
     * set, it compares the state before and after a fresh getBannarState, and on a change it
     * rebuilds the banner and stops polling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isNeedDelete) {
            getBannarState();
            if (mBannarState == BannarState.INSTALLED) {
                isNeedDelete = false;
                File file = Utils.getProperFile(TencentVideo.getApplicationContext(), "download", "TencentVideo.apk");
                if (file.exists()) {
                    file.delete();
                }

            }
        }
        if (isWiatAgainUpdate) {
            oldisWiatAgainUpdate = mBannarState;
            getBannarState();
            if (oldisWiatAgainUpdate != mBannarState) {
                updateBANNAR();
                isWiatAgainUpdate = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Previous banner state held for that comparison.
     */
    private BannarState oldisWiatAgainUpdate;

    /**
     * Fallback download used when the system download provider is disabled: it rebuilds the query
     * URL, asks for the downloading banner and runs HttpDownload.download with mHandler on this
     * thread.
     */
    private Thread mDownloadThread = new Thread(new Runnable() {

        @Override
        public void run() {
            String proxyUrl = "http://download.example/commdatav2?cmd=4&platform=aphone";
            HashMap<String, String> params = new HashMap<>();
            params.put("confid", UIconfig.configid);
            Uri.Builder builder = Uri.parse(proxyUrl).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            proxyUrl = builder.toString();
            HttpDownload httpDown = new HttpDownload();
            mHandler.sendEmptyMessage(UPDATE_BANNAR);
            mBannarState = BannarState.DOWNLOADING;
            httpDown.download(WContext.get(), proxyUrl, mHandler);
            mHandler.removeMessages(HIDE_BANNAR);
        }
    });

    /**
     * Portrait reports BACK_CLICK. Landscape reports the full-screen back, asks the listener to
     * leave full screen, clears mIsfullScreen, and hides the definition panel and the title bar.
     */
    View.OnClickListener mBackListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
                if (mPlayListener != null) {
                    mPlayListener.UIClickResponse(RESPANSESTATE.BACK_CLICK);
                }
            } else {
                if (mPlayListener != null) {
                    mIsfullScreen = false;
                    mPlayListener.UIClickResponse(RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
                    mPlayListener.exitFullScreen();
                    if (mDefnLayout != null) {
                        mDefnLayout.setVisibility(View.GONE);
                    }
                    mTitleLayout.setVisibility(GONE);
                }

            }
        }
    };

    /**
     * A tap on the panel's background closes it, unpins the bars and shows them for 5 seconds.
     */
    View.OnClickListener mDefnLayoutClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (mDefnLayout != null && mDefnLayout.getVisibility() == VISIBLE) {
                mDefnLayout.setVisibility(View.GONE);
                mFixController = false;
                mHandler.removeMessages(HIDE_CONTROLLER);
                mHandler.removeMessages(DEALVIEW);
                showController();
                mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
            }
        }
    };

    /**
     * 全屏
     */
    View.OnClickListener mFullScreenLis = new OnClickListener() {

        // Asks the listener for full screen and sets mIsfullScreen so danmu may start; if the view
        // then changes size, onSizeChanged posts the layout rebuild.
        @Override
        public void onClick(View v) {
            if (mPlayListener != null) {
                mPlayListener.fullScreenOnClick();
                mIsfullScreen = true;
            }
        }
    };

    /**
     * Set after opening the companion app or launching its installer, so onMeasure keeps checking
     * until the state changes.
     */
    private boolean isWiatAgainUpdate = false;
    /**
     * Set from the orientation at construction, and updated by the full-screen and back buttons.
     */
    private boolean mIsfullScreen = false;
    /**
     * Set after launching the installer, so onMeasure deletes the apk once the package is
     * installed.
     */
    private boolean isNeedDelete = false;
}
