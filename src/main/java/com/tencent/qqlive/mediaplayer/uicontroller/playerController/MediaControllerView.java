/*
 * Builds and runs an on-screen video player control overlay as a FrameLayout, creating every
 * widget in code rather than from XML. It has a bottom bar with play, seek and time controls, a
 * top title bar, a corner promotion banner, an optional screenshot button, right-hand panels for
 * definitions, episodes and more options, and centred overlays for volume and seek feedback. The
 * helper listeners and a Handler are each constructed with this view, and they share its
 * package-private fields. Touch input goes through onTouchEvent: pinch zoom first, then the player
 * callback, then a gesture detector. A horizontal drag is committed as a seek only when the finger
 * lifts. Layout depends on the orientation reported by Utils.getScreenType when each piece is
 * built, so size changes after the first post an UPDATAUI message.
 */
package com.tencent.qqlive.mediaplayer.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qqlive.mediaplayer.config.PlayerConfig;
import com.tencent.qqlive.mediaplayer.config.UIconfig;
import com.tencent.qqlive.mediaplayer.episode.EpisodeInfo;
import com.tencent.qqlive.mediaplayer.uicontroller.DefinitionInfo;
import com.tencent.qqlive.mediaplayer.uicontroller.PowerImageView;
import com.tencent.qqlive.mediaplayer.uicontroller.PowerTextView;
import com.tencent.qqlive.mediaplayer.uicontroller.UIControllerListener;
import com.tencent.qqlive.mediaplayer.uicontroller.Utils;
import com.tencent.qqlive.mediaplayer.uicontroller.Utils.DIRECTORY;
import com.tencent.qqlive.mediaplayer.uicontroller.overlay.ControllerUI;
import com.tencent.qqlive.mediaplayer.utils.Logger2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Timer;

import pi.android.FileSystem;

/**
 * Implements ControllerUI. Many widget and state fields are package-private so that the listener,
 * handler and animation classes constructed with this view can read and change them directly.
 */
public class MediaControllerView extends FrameLayout implements
        ControllerUI {
    private static final int HORIZONTAL_MIN_DISTANCE = 10;
    private static final int VERTICAL_MIN_DISTANCE = 10;
    private ImageView gesture;
    /**
     * Tags passed to Logger2 when there is no episode information or the package lookup fails.
     */
    private static final String FILENAME = "MediaControllerView";
    private static final String TAG = "MediaPlayerMgr";
    protected static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    protected static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    /**
     * Message what-codes for mHandler. This class sends HIDE_CONTROLLER and DEALVIEW with a 5000
     * ms delay, UPDATAUI on size changes after the first, and ALLOCDLNA or DEALLOCDLNA from
     * preparedDlna. It only cancels HIDE_BANNAR.
     */
    private static final int HIDE_CONTROLLER = 1;
    private static final int PLAY_EVENT = 2;
    private static final int UPDATETIMER = 3;
    private static final int UPDATAUI = 4;
    private static final int HIDE_BANNAR = 5;
    private static final int UPDATE_BANNAR = 6;
    public static final int UPDATEBANNAR_DOWNLOAD = 7;
    private static final int DEALVIEW = 8;
    private static final int PRELOAD = 9;
    private static final int ALLOCDLNA = 10;
    private static final int DEALLOCDLNA = 11;
    /**
     * Values for the state field, the current gesture mode. On finger lift onTouchEvent commits a
     * seek only if state equals SCROLL_HORIZONTAL, then resets it to DISABLE.
     */
    public static final int DISABLE = -1;
    public static final int IDLE = 0;
    public static final int SCROLL_HORIZONTAL = 2;
    public static final int SCROLL_VERTICAL = 3;
    Context mContext;
    /**
     * 播放控制view
     */
    private LinearLayout mControllerLayout;
    /**
     * 标题控制
     */
    LinearLayout mTitleLayout;
    /**
     * 剧集列表
     */
    LinearLayout mEspiLayout;
    /**
     * 更多界面
     */
    LinearLayout mShowMoreLayout;
    /**
     * 剧集列表
     */
    private GridView mEspiGridView;
    /**
     * 广告条
     */
    LinearLayout mBannarLayout;
    /**
     * 广告条标题
     */
    private TextView mBannarText;
    /**
     * 广告条说明文字
     */
    private TextView mBannarImage;
    /**
     * 清晰度布局
     */
    LinearLayout mDefnLayout;
    /**
     * 播放器回调
     */
    UIControllerListener mPlayListener;
    /**
     * 播放暂停按钮
     */
    ImageView mStartPauseButton;
    /**
     * 手势音量数值显示
     */
    TextView mTimeView;
    /**
     * 手势音量图标
     */
    ImageView dragTime;
    /**
     * 进度条
     */
    SeekBar mPlaySeekBar;
    /**
     * 总时间
     */
    private TextView mTotleTime;
    /**
     * 当前播放时间
     */
    TextView mCurrentPlayTime;
    /**
     * 当前播放时间插槽
     */
    TextView mCurrentPlayTimeBefore;
    /**
     * 返回按钮
     */
    private ImageView mBack;
    /**
     * 清晰度
     */
    private TextView mDefination;
    /**
     * 剧集
     */
    private TextView mEpisode;
    /**
     * 弹幕
     */
    TextView mDanmu;
    /**
     * 投射
     */
    ImageView mDlna;
    /**
     * 更多
     */
    private ImageView mMore;
    /**
     * 标题名称
     */
    private TextView mTitle;
    /**
     * 全屏按钮
     */
    private ImageView mFullScreen;
    /**
     * 下一集
     */
    private ImageView mNextButton;
    /**
     * 手机电量
     */
    private PowerImageView mPower;
    /**
     * 电量布局
     */
    private LinearLayout mPowerLayout;
    /**
     * 声音布局
     */
    LinearLayout mVoiceLayout;
    /**
     * 手势布局
     */
    LinearLayout mGesturePlayLayout;
    /**
     * 下载进度条
     */
    private ProgressBar mProgressBar;
    /**
     * 下载进度文字
     */
    private TextView mProgressTextView;
    /**
     * 播放状态
     */
    VideoState mVideoState = VideoState.PLAY_IDLE;
    /**
     * 是否显示控制条
     */
    boolean mIsShowController = true;
    /**
     * 广告条状态
     */
    BannarState mBannarState = BannarState.NODOWNLOAD;
    /**
     * 是否显示广告条
     */
    boolean mHaveBannar = true;
    // 截图布局
    private LinearLayout mScreenShotLayout;
    // 截图按钮
    private ImageView mScreenShotBtn;
    /**
     * Copied from the config in the constructor. When it is false the screenshot layout is never
     * created, and mScreenShotLayout stays null.
     */
    private boolean mHaveScreenShot = false;

    /**
     * 是否受限
     */
    private Boolean mIsLimit = false;
    // 是否正在投射
    Boolean mIsDlnaShowing = false;
    /**
     * Pinch-zoom state: the finger spacing at the previous move, the spacing at the current move,
     * the accumulated zoom factor, and whether a pinch is in progress.
     */
    private float oldDist;
    private float newDist;
    /**
     * The zoom factor accumulates across pinches and is always clamped to the range 1 to 3 before
     * it is passed to the player.
     */
    private float scaleRate = 1.0f;
    private boolean mScale = false;
    /**
     * A second finger starts a pinch only while this is 0.
     */
    private int mAxis = 0;

    /**
     * Shared settings read once in the constructor. Its flags decide whether the banner and
     * screenshot button are built, and which title and bottom-bar buttons are shown.
     */
    private UIconfig.UIConfigSettings mConfig;
    /**
     * 控制条固定
     */
    boolean mFixController = false;
    /**
     * 总时间长短
     */
    int mLastTotleTime = 0;
    /**
     * 视图宽度
     */
    int width;
    /**
     * 视图高度
     */
    int height;
    /**
     * 是否已经发生过一次尺寸变化
     */
    private int mChangeState = 0;
    /**
     * 如果需要删除安装包
     */
    boolean mIsNeedDelete = false;
    /**
     * 如果需要更新广告条
     */
    boolean mIsNeedUpdate = false;
    /**
     * 是否显示弹幕
     */
    boolean mIsBullet = false;
    /*
     * 是否有弹幕
     */
    private boolean mIsHaveDanmu = false;
    /**
     * 是否全屏
     */
    boolean mIsfullScreen = false;
    /**
     * 最后一次广告条状态
     */
    private BannarState mLastState;
    /**
     * 清晰度列表
     */
    List<DefinitionInfo> mDefnInfoUIs;
    /**
     * 当前清晰度
     */
    String mCurrentDefn;
    /**
     * 是否正在改变清晰度
     */
    boolean mIsChangeDefn = false;
    /**
     * 淡入动画
     */
    Animation mFadeInAnim;
    /**
     * 淡出动画
     */
    private Animation mFadeOutAnim;
    /**
     * 淡出动画的监听
     */
    private Animation.AnimationListener mFadeOutAnimlis = new FadeOutAnimationListener(this);
    /**
     * 秒
     */
    protected int mSec;
    /**
     * 分
     */
    protected int mMin;
    /**
     * 是否预加载
     */
    boolean mIsPreLoad = false;
    /**
     * 是否正在拖动
     */
    protected boolean mIsSeeking = false;
    /**
     * 布局的点击监听
     */
    View.OnClickListener mLisTodo = new LayoutClickListener(this);
    /**
     * 定时器，更新时间显示
     */
    private Timer mTimer;
    /**
     * Constructed with this view. The same handler is also given to ShowMoreLayout in startInit.
     * The delayed messages posted to it set the auto-hide and panel timing.
     */
    Handler mHandler = new ControllerHandler(this);
    /**
     * 全屏按钮的监听
     */
    View.OnClickListener mFullScreenLis = new FullScreenClickListener(this);
    /**
     * 清晰度按钮的监听
     */
    View.OnClickListener mDefnClickListener = new DefinitionClickListener(this);
    /**
     * 剧集按钮的监听
     */
    View.OnClickListener mespiClickListener = new EpisodeClickListener(this);
    /**
     * 返回按钮的监听
     */
    View.OnClickListener mBackListener = new BackClickListener(this);
    /**
     * Click listeners for the bullet-comment, DLNA, more and banner buttons. Each is constructed
     * with this view.
     */
    View.OnClickListener mDanmuListener = new DanmuClickListener(this);
    View.OnClickListener mDlnaListener = new DlnaClickListener(this);
    View.OnClickListener mShowMoreListener = new ShowMoreClickListener(this);
    View.OnClickListener mDownloadOrLauch = new DownloadOrLaunchClickListener(this);
    /**
     * 安装包下载线程
     */
    Thread mDownloadThread = new Thread(new BannarDownloadRunnable(this));
    /**
     * 剧集列表项的点击监听
     */
    AdapterView.OnItemClickListener mespiItemClickListener = new EpisodeItemClickListener(this);
    /**
     * 进度条的监听
     */
    SeekBar.OnSeekBarChangeListener mSeekBarListener = new PlaySeekBarListener(this);
    /**
     * Starts at -1, the same value as DISABLE.
     */
    int state = -1;// 模式
    /**
     * Seek target in milliseconds. seekRel computes it during a horizontal drag, and onTouchEvent
     * passes it to seekPlayOnClick on finger lift.
     */
    private long mNewPosition = 0;
    private TextView mProgeressView;
    /**
     * Volume sampled on each ACTION_DOWN, read from the music stream or, while casting, from the
     * player callback.
     */
    int mDownVolume;
    private GestureDetector mGestureDetector;
    AudioManager mAudioManager;
    /**
     * Maximum music-stream volume, read once in the constructor.
     */
    int mMaxVolume;

    /**
     * Order matters here. getBannarState must run before createBannarUI, because the banner
     * content is chosen from mBannarState. The bottom bar is added before the title bar, and the
     * gesture overlays are added last, so the overlays draw above both bars in the frame's child
     * order.
     */
    public MediaControllerView(Context context, UIControllerListener listener, Boolean isLimit) {
        super(context);
        mContext = context;
        mPlayListener = listener;
        mConfig = UIconfig.settings;
        mHaveBannar = mConfig.bannarEnabled;
        mHaveScreenShot = mConfig.screenShotEnabled;
        mIsLimit = isLimit;
        getBannarState();
        createControllerUI();
        // Seeking stays disabled until startInit enables it; stopTimer disables it again.
        if (mPlaySeekBar != null) {
            mPlaySeekBar.setEnabled(false);
        }
        createTitleUI();
        if (mHaveBannar) {
            createBannarUI();
        }
        if (mHaveScreenShot) {
            createCaptureUI();
        }
        // Any orientation other than portrait counts as full screen.
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mIsfullScreen = false;
        } else {
            mIsfullScreen = true;
        }
        // The gesture detector only sees events that the player callback does not consume in
        // onTouchEvent.
        mGestureDetector = new GestureDetector(mContext, new VolumeBrightnessGestureListener());
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VoiceGestureUI();
        ProgressUI();
        mChangeState = 0;
        setOnClickListener(new ControllerViewClickListener(this));
    }

    /**
     * Rebuilds the bars after updateUI has removed the old ones. Unlike the constructor, it forces
     * mIsShowController to true before createBannarUI, so the banner is placed above the bottom
     * bar rather than in the corner.
     */
    private void createUI() {
        createControllerUI();
        createTitleUI();
        // 把所有控件改为显示状态
        mIsShowController = true;
        if (mHaveBannar) {
            createBannarUI();
        }
        if (mHaveScreenShot) {
            createCaptureUI();
        }
        // A newly created LinearLayout is visible by default, so a fresh rebuild cancels pending
        // hide messages and starts a new 5000 ms auto-hide.
        if (mControllerLayout.getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(HIDE_CONTROLLER);
            mHandler.removeMessages(HIDE_BANNAR);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        } else {
            if (mHaveBannar) {
                mHandler.removeMessages(HIDE_BANNAR);
            }
        }
    }

    /**
     * Adds a right-aligned, vertically centred screenshot button. In portrait the layout is hidden
     * and the click listener is removed, so the button only works in landscape. showController and
     * hideController also toggle it only in landscape.
     */
    private void createCaptureUI() {
        mScreenShotLayout = new LinearLayout(mContext);
        mScreenShotLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mScreenShotBtn = new ImageView(mContext);
        mScreenShotBtn.setImageDrawable(Utils.getDrawable(
                "screen_shot.png", DIRECTORY.CONTROLLERBASE, mContext,
                Utils.density / 2));
        // The button size is scaled by density: at density 2.0 it is 158 by 120 pixels.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                (int) (79 * Utils.density), (int) (60 * Utils.density));
        mScreenShotBtn.setOnClickListener(new ScreenShotClickListener(this));
        mScreenShotLayout.addView(mScreenShotBtn, layout);
        addView(mScreenShotLayout);
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mScreenShotLayout.setVisibility(View.GONE);
            mScreenShotBtn.setOnClickListener(null);
        }
    }

    /**
     * 标题UI控件
     */
    private void createTitleUI() {
        // Title bar children are added left to right: back, title, bullet-comment toggle, DLNA,
        // more, then the battery block. dealTitleView later adjusts their visibility by
        // orientation.
        mTitleLayout = new LinearLayout(mContext);
        // 返回按钮层布局
        mTitleLayout.setGravity(Gravity.TOP);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleLayout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                Utils.density / 2));
        mTitleLayout.setOnClickListener(mLisTodo);

        mBack = new ImageView(mContext);
        mBack.setPadding((int) (16 * Utils.density), 0, 0, 0);
        mBack.setImageDrawable(setbg("ic_back_bg_player.png",
                "ic_back_bg_player_s.png", DIRECTORY.COMMON));
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        mTitleLayout.addView(mBack, layout);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(mBackListener);

        // 标题层布局
        mTitle = new TextView(mContext);
        // Falls back to an empty title when the callback has no video info or no title yet;
        // startInit fills it in later.
        if (mPlayListener != null
                && mPlayListener.getVideoInfoUI() != null
                && mPlayListener.getVideoInfoUI().getTitle() != null) {
            mTitle.setText(mPlayListener.getVideoInfoUI().getTitle());
        } else {
            mTitle.setText("");
        }
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // A weight of 0.5 gives the title the spare width, which pushes the buttons after it to
        // the right. Long titles stay on one line and end with an ellipsis.
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, (float) (0.5));
        mTitle.setOnClickListener(new TitleClickListener(this));
        mTitleLayout.addView(mTitle, layout);

        // 弹幕按钮
        mDanmu = new TextView(mContext);
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.leftMargin = (int) (12 * Utils.density);
        layout.rightMargin = (int) (12 * Utils.density);
        layout.gravity = Gravity.CENTER;
        mDanmu.setGravity(Gravity.CENTER);
        mDanmu.setText("弹幕");
        mDanmu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mDanmu.setTextColor(Color.WHITE);
        // Each rebuild resets the bullet-comment toggle to off.
        mIsBullet = false;
        mTitleLayout.addView(mDanmu, layout);
        mDanmu.setOnClickListener(mDanmuListener);
        // The button is hidden here only when the config disables it and preparedDanmu has not
        // reported any comments.
        if (mConfig != null && !mConfig.danmuEnabled && !mIsHaveDanmu) {
            mDanmu.setVisibility(View.GONE);
        }

        int paddingLeft = (int) (12 * Utils.density);
        int paddingRight = (int) (12 * Utils.density);

        // 投射按钮
        mDlna = new ImageView(mContext);
        mDlna.setScaleType(ImageView.ScaleType.CENTER);
        mDlna.setPadding(paddingLeft, 0, paddingRight, 0);
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mTitleLayout.addView(mDlna, layout);
        mDlna.setOnClickListener(mDlnaListener);
        // The second check repeats the config test and also hides the button while casting is
        // shown, so the second check decides the final visibility.
        if (!mConfig.dlnaEnabled) {
            mDlna.setVisibility(View.GONE);
        }
        if (mIsDlnaShowing == true || mConfig != null && !mConfig.dlnaEnabled) {
            mDlna.setVisibility(View.GONE);
        } else {
            mDlna.setVisibility(View.VISIBLE);
        }

        // 更多层布局
        mMore = new ImageView(mContext);
        mMore.setScaleType(ImageView.ScaleType.CENTER);
        // Both orientations use two thirds of the density as the image scale; at density 3.0 the
        // scale is 2.0.
        mMore.setImageDrawable(setbgWithScale("player_morebt_normal.png",
                "player_morebt_hover.png", DIRECTORY.COMMON, 2.0f / 3, 2.0f / 3));
        mMore.setPadding(paddingLeft, 0, paddingRight, 0);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if (mConfig != null && !mConfig.moreEnabled) {
            mMore.setVisibility(View.GONE);
        }
        mTitleLayout.addView(mMore, layout);
        mMore.setOnClickListener(mShowMoreListener);

        // 手机电量UI控件
        mPowerLayout = new LinearLayout(mContext);
        mPowerLayout.setGravity(Gravity.CENTER);
        mPowerLayout.setOrientation(LinearLayout.VERTICAL);
        mPower = new PowerImageView(mContext);
        mPower.setScaleType(ImageView.ScaleType.CENTER);
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.5);
        mPowerLayout.setGravity(Gravity.CENTER);
        mPowerLayout.addView(mPower, layout);
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.5);
        // The battery block stacks the icon and a small grey percentage text vertically, each with
        // weight 0.5.
        PowerTextView power = new PowerTextView(mContext);
        power.setGravity(Gravity.CENTER);
        power.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        power.setTextColor(Color.rgb(179, 179, 179));
        mPowerLayout.setOnClickListener(new PowerClickListener(this));
        mPowerLayout.addView(power, layout);
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.leftMargin = (int) (12 * Utils.density);
        layout.rightMargin = (int) (16 * Utils.density);
        layout.gravity = Gravity.CENTER;
        mTitleLayout.addView(mPowerLayout, layout);

        // The height comes from getCurrentHeigth: 40 dp in portrait and 52 dp in landscape.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getCurrentHeigth());
        params.gravity = Gravity.TOP;
        addView(mTitleLayout, params);

        // Applies the orientation-specific visibility right away, using the show path.
        dealTitleView(true);

    }

    /**
     * 处理标题布局的显示与隐藏
     *
     * @param showOrDismiss TRUE表示显示，FALSE表示隐藏
     */
    private void dealTitleView(boolean showOrDismiss) {
        // In portrait the bar is always visible with a fully transparent background, and
        // showOrDismiss is ignored. Only the back button (when backInSmallScreen allows it) and
        // the untouched DLNA button can remain visible.
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mTitleLayout.setVisibility(View.VISIBLE);
            if (mConfig != null && mConfig.backInSmallScreen == false) {
                mBack.setVisibility(View.INVISIBLE);
                mBack.setOnClickListener(null);
            } else {
                mBack.setVisibility(View.VISIBLE);
            }
            mTitle.setVisibility(View.INVISIBLE);
            mDanmu.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
            mPowerLayout.setVisibility(View.GONE);
            // The colour 0x000000 has zero alpha, so the bar draws no background in portrait.
            mTitleLayout.setBackgroundColor(0x000000);
        } else {
            // Landscape restores the nine-patch background that the portrait branch may have
            // cleared on an earlier call.
            mTitleLayout.setBackgroundDrawable(Utils.getDrawable(
                    "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                    Utils.density / 2));

            if (showOrDismiss) {// 淡入
                // Slides in from 110 pixels above its resting place over 100 ms. The values are
                // absolute pixels and are not scaled by density.
                mFadeInAnim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -110,
                        Animation.ABSOLUTE, 0);
                mFadeInAnim.reset();
                mFadeInAnim.setDuration(100);
                mTitleLayout.setVisibility(View.VISIBLE);
                mTitleLayout.setAnimation(mFadeInAnim);

                // Landscape uses backEnabled, while portrait uses backInSmallScreen. Hiding the
                // button also removes its click listener, so it stays inactive until the next
                // rebuild.
                if (mConfig != null && mConfig.backEnabled == false) {
                    mBack.setVisibility(View.INVISIBLE);
                    mBack.setOnClickListener(null);
                } else {
                    mBack.setVisibility(View.VISIBLE);
                }

                mTitle.setVisibility(View.VISIBLE);
                if (mPlayListener != null
                        && mPlayListener.getVideoInfoUI() != null
                        && mPlayListener.getVideoInfoUI().getTitle() != null) {
                    mTitle.setText(mPlayListener.getVideoInfoUI().getTitle());
                }

                // The bullet-comment button stays visible if the config enables it or if comments
                // have been reported.
                if ((mConfig != null && mConfig.danmuEnabled == false) && mIsHaveDanmu == false) {
                    mDanmu.setVisibility(View.GONE);
                } else {
                    mDanmu.setVisibility(View.VISIBLE);
                }

                if (mConfig != null && mConfig.moreEnabled == false) {
                    mMore.setVisibility(View.GONE);
                    mMore.setOnClickListener(null);
                } else {
                    mMore.setVisibility(View.VISIBLE);
                }

                mPowerLayout.setVisibility(View.VISIBLE);

                mFadeInAnim.startNow();
            } else {
                // Slides the bar 110 pixels up. This path does not change the bar's visibility
                // itself; TitleFadeOutListener is attached to run when the animation ends.
                mFadeOutAnim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -110);
                mFadeOutAnim.reset();
                mFadeOutAnim.setDuration(100);
                mFadeOutAnim.setAnimationListener(new TitleFadeOutListener(this));
                mTitleLayout.setAnimation(mFadeOutAnim);
                mFadeOutAnim.startNow();
            }
        }
    }

    /**
     * 设置背景
     *
     * @param name1         较亮的图片
     * @param name2         较暗的图片
     * @param directory_use 图片所在目录
     */
    public StateListDrawable setbg(String name1, String name2,
                                   DIRECTORY directory_use) {
        // Builds a two-image state list: the second image for pressed or focused states, the first
        // otherwise. A StateListDrawable uses the first matching entry, so the pressed and focused
        // sets must be added before ENABLED_STATE_SET and EMPTY_STATE_SET, or they would never
        // match.
        StateListDrawable bg = new StateListDrawable();

        // The scale is 0.4 times density in portrait and 0.45 times in landscape. At density 3.0
        // that gives 1.2 or 1.35.
        float scale;
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            scale = Utils.density * 2 / 5;
        } else {
            scale = Utils.density * 9 / 20;
        }
        Drawable one = Utils.getDrawable(name1, directory_use, mContext, scale);
        Drawable two = Utils.getDrawable(name2, directory_use, mContext, scale);
        Drawable three = Utils.getDrawable(name2, directory_use, mContext, scale);

        bg.addState(View.PRESSED_ENABLED_STATE_SET, three);
        bg.addState(View.ENABLED_FOCUSED_STATE_SET, two);
        bg.addState(View.ENABLED_STATE_SET, one);
        bg.addState(View.FOCUSED_STATE_SET, two);
        bg.addState(View.EMPTY_STATE_SET, one);

        return bg;
    }

    /**
     * 按给定比例设置背景
     *
     * @param name1         较亮的图片
     * @param name2         较暗的图片
     * @param directory_use 图片所在目录
     * @param vertical      竖屏时的比例
     * @param horizontal    横屏时的比例
     */
    public StateListDrawable setbgWithScale(String name1, String name2,
                                            DIRECTORY directory_use, float vertical, float horizontal) {
        // Uses the same state ordering as setbg, but the caller chooses the portrait and landscape
        // scales. For example, vertical 0.5 at density 2.0 passes a scale of 1.0.
        StateListDrawable bg = new StateListDrawable();

        float scale;
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            scale = Utils.density * vertical;
        } else {
            scale = Utils.density * horizontal;
        }
        Drawable one = Utils.getDrawable(name1, directory_use, mContext, scale);
        Drawable two = Utils.getDrawable(name2, directory_use, mContext, scale);
        Drawable three = Utils.getDrawable(name2, directory_use, mContext, scale);

        bg.addState(View.PRESSED_ENABLED_STATE_SET, three);
        bg.addState(View.ENABLED_FOCUSED_STATE_SET, two);
        bg.addState(View.ENABLED_STATE_SET, one);
        bg.addState(View.FOCUSED_STATE_SET, two);
        bg.addState(View.EMPTY_STATE_SET, one);

        return bg;
    }

    /**
     * 控制器UI控件
     */
    private void createControllerUI() {

        // Bottom bar children in order: play/pause, next, left time label, seek bar, right time
        // label, total time, full screen, definition, episode. In landscape the left time label is
        // shown and the right one is hidden; portrait does the opposite and also hides definition
        // and episode.
        mControllerLayout = new LinearLayout(mContext);
        // 播放控制层布局
        mControllerLayout.setGravity(Gravity.BOTTOM);
        mControllerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mControllerLayout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                Utils.density / 2));
        mControllerLayout.setOnClickListener(mLisTodo);

        // 播放暂停按钮层布局
        mStartPauseButton = new ImageView(mContext);

        // The icon reflects mVideoState at build time, so a rebuild during playback keeps showing
        // the pause icon.
        if (mVideoState == VideoState.PLAY_START) {
            mStartPauseButton.setImageDrawable(setbg("control_icon_pause_n.png",
                    "control_icon_pause_s.png", DIRECTORY.CONTROLLERBASE));
        } else {
            mStartPauseButton.setImageDrawable(setbg("control_icon_play_n.png",
                    "control_icon_play_s.png", DIRECTORY.CONTROLLERBASE));
        }
        int leftPadding;
        int rightPadding;
        // Landscape uses tighter padding: 18 and 14 dp on each side, against 22.5 and 18 dp in
        // portrait.
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            leftPadding = (int) (18 * Utils.density);
            rightPadding = (int) (14 * Utils.density);// 控制条右边的按钮边距
        } else {
            leftPadding = (int) (22.5 * Utils.density);
            rightPadding = (int) (18 * Utils.density);
        }

        mStartPauseButton.setPadding(leftPadding, 0, rightPadding, 0);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mStartPauseButton.setScaleType(ImageView.ScaleType.CENTER);
        mControllerLayout.addView(mStartPauseButton, layout);

        mStartPauseButton.setOnClickListener(new StartPauseClickListener(this));

        // 下一集
        mNextButton = new ImageView(mContext);
        mNextButton.setImageDrawable(setbgWithScale("control_icon_next_n.png",
                "control_icon_next_s.png", DIRECTORY.CONTROLLERBASE, 1.0f / 2, 1.0f / 2));
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mNextButton.setScaleType(ImageView.ScaleType.CENTER);
        mNextButton.setPadding(leftPadding, 0, rightPadding, 0);
        mControllerLayout.addView(mNextButton, layout);
        mNextButton.setOnClickListener(new NextClickListener(this));

        // Hidden when the config disables it, in portrait, when the callback has no episode info,
        // or on the last episode. dealview later re-evaluates the same conditions to show or hide
        // it.
        if (mConfig != null && mConfig.nextEnabled == false
                || Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT
                || mPlayListener != null && mPlayListener.getEpisodeInfo() == null
                || mPlayListener.getEpisodeInfo().isLastEpisode()) {
            mNextButton.setVisibility(View.GONE);
        }

        // 当前播放时间层布局（插槽位置）
        mCurrentPlayTimeBefore = new TextView(mContext);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mCurrentPlayTimeBefore.setGravity(Gravity.CENTER);
        mCurrentPlayTimeBefore.setText("00:00");
        mCurrentPlayTimeBefore.setTextColor(Color.rgb(255, 255, 255));
        int mBefore = (int) (10 * Utils.density);
        mCurrentPlayTimeBefore.setPadding(mBefore, 0, mBefore, 0);
        layout.rightMargin = (int) (10 * Utils.density);
        mControllerLayout.addView(mCurrentPlayTimeBefore, layout);
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentPlayTimeBefore.setVisibility(View.GONE);
        }

        mCurrentPlayTimeBefore.setOnClickListener(new PlayTimeBeforeClickListener(this));

        // 进度条层布局
        LinearLayout playSeek = new LinearLayout(mContext);
        playSeek.setGravity(Gravity.CENTER);
        playSeek.setOrientation(LinearLayout.HORIZONTAL);

        mPlaySeekBar = new SeekBar(mContext);
        mPlaySeekBar.setPadding((int) (10 * Utils.density), 0,
                (int) (10 * Utils.density), 0);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.0);
        // A 3 dp minimum height keeps the thin track visible at any bar height.
        mPlaySeekBar.setMinimumHeight((int) (3 * Utils.density));
        mPlaySeekBar.setIndeterminate(false);

        // Replaces the platform progress drawable layer by layer, keeping the layer order. The
        // progress layer becomes a left-anchored horizontal ClipDrawable over a custom image. The
        // secondary and background layers both get the same background image.
        LayerDrawable process = (LayerDrawable) mPlaySeekBar.getProgressDrawable();
        Drawable[] ds = new Drawable[process.getNumberOfLayers()];
        for (int i = 0; i < process.getNumberOfLayers(); i++) {
            switch (process.getId(i)) {
                case android.R.id.progress:
                    Drawable d = process.getDrawable(i);
                    Drawable b = Utils.getDrawable("progress_bg04.9.png", DIRECTORY.CONTROLLERBASE,
                            mContext, Utils.density * 3 / 2);
                    final ClipDrawable cd = new ClipDrawable(b, Gravity.LEFT,
                            ClipDrawable.HORIZONTAL);
                    // Copying the old level keeps the current fill. A ClipDrawable shows
                    // level/10000 of its width, so level 5000 draws half the image.
                    cd.setLevel(d.getLevel());
                    ds[i] = cd;
                    break;

                case android.R.id.secondaryProgress:
                    ds[i] = Utils.getDrawable(
                            "setting_bright_seekbar_background_1.9.png", DIRECTORY.COMMON, mContext,
                            Utils.density * 3 / 2);
                    break;

                case android.R.id.background:
                    ds[i] = Utils.getDrawable("setting_bright_seekbar_background_1.9.png",
                            DIRECTORY.COMMON, mContext, Utils.density * 3 / 2);
                    break;

                default:
                    break;
            }
        }

        LayerDrawable ld = new LayerDrawable(ds);
        mPlaySeekBar.setProgressDrawable(ld);

        mPlaySeekBar.setFocusable(true);
        Drawable thumbDraw;
        // The thumb scale is 0.45 times density in portrait and 0.5 times in landscape.
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            thumbDraw = Utils.getDrawable("progress_button.png",
                    DIRECTORY.CONTROLLERBASE, mContext,
                    Utils.density * 9 / 20);
        } else {
            thumbDraw = Utils.getDrawable("progress_button.png",
                    DIRECTORY.CONTROLLERBASE, mContext,
                    Utils.density / 2);
        }
        mPlaySeekBar.setThumb(thumbDraw);

        // Progress is kept in thousandths of the duration. For example, 30000 ms into a 120000 ms
        // video gives 30000 * 1000 / 120000 = 250.
        mPlaySeekBar.setMax(1000);

        double progress = mPlayListener.getPlayPostion();
        float totle = mPlayListener.getTotlePlayTime();

        // 显示进度条进度
        if (totle == 0) {
            mPlaySeekBar.setProgress(0);
        } else {
            mPlaySeekBar.setProgress((int) (progress * 1000 / totle));
        }
        // An offset of half the thumb width lets the thumb's centre reach both ends of the track.
        mPlaySeekBar.setThumbOffset(thumbDraw.getIntrinsicWidth() / 2);
        // 部分机型的SeekBar带有圆角设置，通过反射关闭
        try {
            mPlaySeekBar.getClass().getMethod("setEnableRoundCorner", boolean.class)
                    .invoke(mPlaySeekBar, false);
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                | InvocationTargetException e) {
        }
        mPlaySeekBar.setSecondaryProgress(0);
        // Sets the private mOnlyIndeterminate field to false through Utils.setFieldValue,
        // alongside the setIndeterminate(false) call above.
        Utils.setFieldValue(mPlaySeekBar, "mOnlyIndeterminate", false);
        mPlaySeekBar.setOnSeekBarChangeListener(mSeekBarListener);// 加入监听

        playSeek.addView(mPlaySeekBar, layout);

        // The wrapper gets a 200-pixel base width plus weight 1, so it takes up whatever width the
        // other bar items leave.
        layout = new LinearLayout.LayoutParams(200,
                LinearLayout.LayoutParams.MATCH_PARENT, (float) (1.0));
        mControllerLayout.addView(playSeek, layout);
        // current 时间层布局
        mCurrentPlayTime = new TextView(mContext);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mCurrentPlayTime.setGravity(Gravity.CENTER);
        mCurrentPlayTime.setText("00:00");
        mCurrentPlayTime.setTextColor(Color.rgb(255, 255, 255));
        mCurrentPlayTime.setPadding(mBefore, 0, 0, 0);
        layout.leftMargin = (int) (10 * Utils.density);
        mCurrentPlayTime.setOnClickListener(new PlayTimeClickListener(this));
        mControllerLayout.addView(mCurrentPlayTime, layout);

        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            mCurrentPlayTime.setVisibility(View.GONE);
        }

        // 总时间层布局
        mTotleTime = new TextView(mContext);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mTotleTime.setGravity(Gravity.CENTER);
        // A total time kept from before a rebuild is shown again. Otherwise a zero placeholder is
        // shown, with a leading slash in portrait, where it follows the current time.
        if (mLastTotleTime != 0) {
            setTotalTime(mLastTotleTime);
        } else {
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                mTotleTime.setText("00:00");
            } else {
                mTotleTime.setText("/00:00");
            }
        }
        mTotleTime.setOnClickListener(new TotalTimeClickListener(this));
        mTotleTime.setTextColor(Color.rgb(136, 136, 136));
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            layout.leftMargin = (int) (15 * Utils.density);
        }
        layout.rightMargin = (int) (15 * Utils.density);

        mControllerLayout.addView(mTotleTime, layout);
        // 全屏层布局
        mFullScreen = new ImageView(mContext);
        mFullScreen.setImageDrawable(setbgWithScale("control_icon_full_screen_n.png",
                "control_icon_full_screen_p.png", DIRECTORY.CONTROLLERBASE, 1.0f / 2, 1.0f / 2));
        int fullScreenLeft = (int) (9 * Utils.density);
        int fullScreenRight = (int) (18 * Utils.density);

        mFullScreen.setPadding(fullScreenLeft, 0, fullScreenRight, 0);
        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mFullScreen.setScaleType(ImageView.ScaleType.CENTER);
        mControllerLayout.addView(mFullScreen, layout);
        mFullScreen.setOnClickListener(mFullScreenLis);
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            mFullScreen.setVisibility(View.GONE);
        }

        // 清晰度与剧集的文字颜色
        int[][] states = new int[][]{
                View.PRESSED_ENABLED_STATE_SET,
                View.ENABLED_FOCUSED_STATE_SET,
                View.ENABLED_STATE_SET,
                View.FOCUSED_STATE_SET,
                View.EMPTY_STATE_SET
        };
        // Orange for pressed or focused, white otherwise. The colours must stay in the same order
        // as the state rows above.
        int[] colors = new int[]{Color.parseColor("#FF7F00"),
                Color.parseColor("#FF7F00"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF7F00"),
                Color.parseColor("#FFFFFF")
        };
        ColorStateList list = new ColorStateList(states, colors);

        mDefination = new TextView(mContext);
        int deleft = (int) (18 * Utils.density);
        int delright = (int) (15 * Utils.density);
        mDefination.setPadding(deleft, 0, delright, 0);

        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Shows the first two characters of the current definition name, or the default label when
        // no name is known yet.
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null
                && mPlayListener.getVideoInfoUI().getCurrentDefinition() != null
                && mPlayListener.getVideoInfoUI().getCurrentDefinition().getName() != null) {
            mDefination.setText(mPlayListener.getVideoInfoUI().getCurrentDefinition().getName().substring(0, 2));
        } else {
            mDefination.setText("标清");
        }

        mDefination.setTextColor(list);
        mDefination.setGravity(Gravity.CENTER);
        mControllerLayout.addView(mDefination, layout);
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mDefination.setVisibility(View.GONE);
        }
        if (mConfig != null && mConfig.definitionEnabled == false) {
            mDefination.setVisibility(View.GONE);
        }
        mDefination.setOnClickListener(mDefnClickListener);

        mEpisode = new TextView(mContext);
        int eleft = (int) (15 * Utils.density);
        int eright = (int) (15 * Utils.density);
        mEpisode.setPadding(eleft, 0, eright, 0);

        layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getEpisodeName() != null) {
            mEpisode.setText(mPlayListener.getVideoInfoUI().getEpisodeName());
        } else {
            mEpisode.setText("剧集");
        }
        mEpisode.setSingleLine(true);
        mEpisode.setTextColor(list);
        mEpisode.setGravity(Gravity.CENTER);
        // The episode button shares the nextEnabled flag with the next button, and it is also
        // hidden when there is no episode info.
        if (mConfig != null && !mConfig.nextEnabled) {
            mEpisode.setVisibility(View.GONE);
        } else if (mPlayListener != null && mPlayListener.getEpisodeInfo() == null) {
            mEpisode.setVisibility(View.GONE);
        }
        // The episode panel is built here only if none exists yet. startInit removes and rebuilds
        // it for each new video.
        if (mEspiLayout == null) {
            if (mPlayListener != null && mPlayListener.getEpisodeInfo() != null) {
                espiListShow(mPlayListener.getEpisodeInfo());
            } else {
                Logger2.log(FILENAME, 0, 50, TAG, "暂时没有剧集信息");
            }
        }
        mControllerLayout.addView(mEpisode, layout);
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mEpisode.setVisibility(View.GONE);
        }
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentPlayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mCurrentPlayTimeBefore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mTotleTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mEpisode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mDefination.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            mCurrentPlayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mTotleTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mCurrentPlayTimeBefore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mEpisode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mDefination.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        mEpisode.setOnClickListener(mespiClickListener);
        // The bar uses the same orientation-dependent height as the title bar and is pinned to the
        // bottom of the frame.
        LayoutParams layout2 = new LayoutParams(LayoutParams.MATCH_PARENT, getCurrentHeigth());
        layout2.gravity = Gravity.BOTTOM;
        // The live-stream rule is applied before the bar is attached, so the times and seek bar
        // never flash visible.
        deallive();
        addView(mControllerLayout, layout2);
    }

    /**
     * 直播时隐藏时间与进度条
     */
    public void deallive() {
        // Stream type 1 hides the times and seek bar with INVISIBLE rather than GONE, so the
        // buttons keep their positions. Nothing here makes them visible again for other stream
        // types; only a rebuild creates new, visible widgets.
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null
                && mPlayListener.getVideoInfoUI().getStreamType() == 1) {
            if (mCurrentPlayTime != null && mTotleTime != null && mCurrentPlayTimeBefore != null && mPlaySeekBar != null) {
                mCurrentPlayTime.setVisibility(View.INVISIBLE);
                mTotleTime.setVisibility(View.INVISIBLE);
                mCurrentPlayTimeBefore.setVisibility(View.INVISIBLE);
                mPlaySeekBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 获得当前控制栏高度
    final int getCurrentHeigth() {
        // At density 2.0 this gives 80 px in portrait and 104 px in landscape. Both bars use it as
        // their height, and the banner uses it as its bottom offset.
        int mTitleHeight;
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mTitleHeight = (int) (40 * Utils.density);
        } else {
            mTitleHeight = (int) (52 * Utils.density);
        }
        return mTitleHeight;
    }

    /**
     * Handles touch in a fixed order. It samples the base volume on ACTION_DOWN, tracks two-finger
     * pinch zoom, then offers the event to the player callback. Only if the callback declines does
     * the gesture detector see the event. On ACTION_UP it closes the feedback overlays, commits a
     * pending horizontal seek and resets state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        int action = event.getAction();

        // ACTION_MASK strips the pointer-index bits, so multi-touch events compare correctly
        // against the plain action codes.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (!mIsDlnaShowing) {
                mDownVolume = mAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                // While casting, the base volume comes from the remote device through the callback
                // instead of the local music stream.
                mDownVolume = mPlayListener.getDlnaVolume();
            }
        }

        // 双指缩放
        if (mConfig != null && mConfig.pinchZoomEnabled
                && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && mAxis == 0) {
            mScale = true;
            // Euclidean distance between the first two pointers when the second finger goes down.
            oldDist = (float) Math.sqrt((event.getX(0) - event.getX(1))
                    * (event.getX(0) - event.getX(1))
                    + (event.getY(0) - event.getY(1))
                    * (event.getY(0) - event.getY(1)));
        } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            // Lifting any non-last pointer ends the pinch, and later moves stop changing the zoom.
            mScale = false;
        }

        if (mScale && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            newDist = (float) Math.sqrt((event.getX(0) - event.getX(1))
                    * (event.getX(0) - event.getX(1))
                    + (event.getY(0) - event.getY(1))
                    * (event.getY(0) - event.getY(1)));
            // Each 100 px change in finger spacing moves the zoom by 1.0. For example, spreading
            // from 200 to 250 px adds 0.5, and the result is then clamped to 1..3.
            scaleRate = scaleRate
                    + ((newDist - oldDist) / 100);

            if (scaleRate < 1) {
                scaleRate = 1;
            } else if (scaleRate > 3) {
                scaleRate = 3;
            }

            int x = 0;
            int y = 0;

            // With exactly two pointers the zoom centre is their midpoint; with any other count
            // 0,0 is sent. The x value is passed negated.
            if (event.getPointerCount() == 2) {
                x = ((int) (event.getX(0) + event.getX(1))) / 2;
                y = ((int) (event.getY(0) + event.getY(1))) / 2;

                int x1 = (int) event.getX(1);
                int y1 = (int) event.getY(1);
            }
            mPlayListener.setVideoScaleParam(-x, y, scaleRate);
            // Saving the new distance makes each move incremental, so the spacing change is not
            // added again on every event.
            oldDist = newDist;
        }

        // When the callback consumes the event, the gesture detector, the overlay cleanup, the
        // seek commit and super are all skipped.
        if (mPlayListener != null && mPlayListener.onTouch(event)) {
            result = true;
        } else {
            mGestureDetector.onTouchEvent(event);
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                if (mGesturePlayLayout != null && mGesturePlayLayout.getVisibility() == View.VISIBLE) {
                    mGesturePlayLayout.setVisibility(View.GONE);
                }
                if (mVoiceLayout != null
                        && mVoiceLayout.getVisibility() == View.VISIBLE) {
                    mVoiceLayout.setVisibility(View.GONE);
                }
                if (mPlayListener != null && state == SCROLL_HORIZONTAL && mPlayListener.getTotlePlayTime() != 0) { // 快进或者倒退中
                    // The seek is committed only on finger lift, and only if the gesture was a
                    // horizontal scroll over a known duration. mNewPosition holds the last target
                    // that seekRel computed.
                    mPlayListener.seekPlayOnClick((int) mNewPosition);
                }
                // Resetting to DISABLE on every lift stops a later tap from re-committing the last
                // drag's seek.
                state = DISABLE;
            }
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * 隐藏控制条
     */
    final void hideController() {
        // Sets the bar to GONE immediately and plays a 110 px downward slide as it disappears. The
        // title bar, the landscape screenshot button and the banner follow. This method does not
        // touch mHandler; the callers manage the timers.
        mIsShowController = false;
        mFadeOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 110);
        mFadeOutAnim.reset();
        mFadeOutAnim.setDuration(100);
        mControllerLayout.setVisibility(View.GONE);
        mControllerLayout.setAnimation(mFadeOutAnim);
        mFadeOutAnim.startNow();

        dealTitleView(false);
        if (mHaveScreenShot && mScreenShotLayout != null) {
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                mScreenShotLayout.setVisibility(View.GONE);
            }
        }
        // The banner animation class is chosen by orientation and runs for 100 ms.
        if (mHaveBannar) {
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                Animation bannar_ani = new BannarHideSmallAnimation(this);
                bannar_ani.setDuration(100);
                mBannarLayout.startAnimation(bannar_ani);
            } else {
                Animation bannar_ani = new BannarHideLargeAnimation(this);
                bannar_ani.setDuration(100);
                mBannarLayout.startAnimation(bannar_ani);
            }
        }
    }

    /**
     * Mirror of hideController. It slides the bar up from 110 px below over 100 ms, shows the
     * title through dealTitleView and the screenshot button in landscape, and animates the banner
     * in. It schedules no auto-hide; callers such as dealview, stopTimer and startInit post
     * HIDE_CONTROLLER themselves.
     */
    final void showController() {// 显示控制条
        mIsShowController = true;
        mFadeInAnim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 110,
                Animation.ABSOLUTE, 0);
        mFadeInAnim.reset();
        mFadeInAnim.setDuration(100);
        mControllerLayout.setVisibility(View.VISIBLE);
        mControllerLayout.setAnimation(mFadeInAnim);
        mFadeInAnim.startNow();

        dealTitleView(true);

        if (mHaveScreenShot) {
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                mScreenShotLayout.setVisibility(View.VISIBLE);
            }
        }

        if (mHaveBannar) {
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                Animation bannar_ani = new BannarShowSmallAnimation(this);
                bannar_ani.setDuration(100);
                bannar_ani.setInterpolator(new AccelerateDecelerateInterpolator());
                mBannarLayout.startAnimation(bannar_ani);
            } else {
                Animation bannar_ani = new BannarShowLargeAnimation(this);
                bannar_ani.setDuration(100);
                bannar_ani.setInterpolator(new AccelerateDecelerateInterpolator());
                mBannarLayout.startAnimation(bannar_ani);
            }
        }
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener(UIControllerListener listener) {
        // Only swaps the callback. Widgets that are already built keep the title, definition and
        // episode text read from the previous callback until startInit or a rebuild.
        mPlayListener = listener;
    }

    /**
     * 获取客户端的安装与下载状态
     */
    private void getBannarState() {
        // Sets mBannarState from two checks. If the package manager knows the fixed package name,
        // the state is INSTALLED. Otherwise it is DOWNLOADED or NODOWNLOAD, depending on whether
        // the APK file exists in the data directory's download folder. It never sets DOWNLOADING.
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo(
                    "com.tencent.qqlive", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is expected, so it is only logged and the lookup result stays
            // null.
            Logger2.log(FILENAME, 0, 50, TAG, "not install com.tencent.qqlive!");
            info = null;
        }
        if (null != info) {
            mBannarState = BannarState.INSTALLED;
        } else {
            File downloadFile = FileSystem.getFile(PlayerConfig.getDataDir(), "download", "TencentVideo.apk");
            if (!downloadFile.exists()) {
                mBannarState = BannarState.NODOWNLOAD;
            } else {
                mBannarState = BannarState.DOWNLOADED;
            }
        }
    }

    /**
     * 根据状态创建广告条
     */
    @SuppressLint("NewApi")
    private void createBannarUI() {
        // Builds the banner from mBannarState and mIsShowController. While downloading it holds a
        // percentage text above a progress bar; otherwise an icon sits beside a headline and a
        // sub-line. Its margins are fixed at build time, which is why updateBANNAR, createUI and
        // startInit rebuild it.
        mBannarLayout = new LinearLayout(mContext);
        mBannarLayout.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((int) (50 * Utils.density));
        gradientDrawable.setColor(Color.rgb(25, 25, 25));// 背景颜色

        // Dark grey at 95% opacity: 0.95 * 255 = 242.25, truncated to 242.
        gradientDrawable.setAlpha((int) (0.95 * 255));// 设置透明度
        mBannarLayout.setBackgroundDrawable(gradientDrawable);
        LinearLayout.LayoutParams bannarLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50);
        // 下载中显示进度，否则显示安装、打开或下载入口
        if (mBannarState == BannarState.DOWNLOADING) {
            // Download layout: the text row, then a row holding the progress bar, both using the
            // same params.
            mBannarLayout.setOrientation(LinearLayout.VERTICAL);
            mProgressTextView = new TextView(mContext);
            String progressStr = "下载中 00%";
            mProgressTextView.setText(progressStr);
            if (Build.VERSION.SDK_INT >= 14) {
                mProgressTextView.setAlpha(255.0f);
            }
            mProgressTextView.setAlpha(255.0f);
            mProgressTextView.setTextColor(Color.WHITE);
            mProgressTextView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = null;
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                mProgressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (16 * Utils.density));
            } else {
                mProgressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (20 * Utils.density));
            }
            mProgressTextView.getPaint().setFakeBoldText(true);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mBannarLayout.addView(mProgressTextView, params);
            LinearLayout l = new LinearLayout(mContext);
            l.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            mBannarLayout.addView(l, params);
            mProgressBar = new ProgressBar(mContext, null,
                    android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams progressBar = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            progressBar.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            progressBar.leftMargin = (int) (22 * Utils.density);
            progressBar.rightMargin = (int) (22 * Utils.density);
            mProgressBar.setMinimumHeight(1);
            // Progress runs from 0 to 100, the same range updateBANNARDownload writes.
            mProgressBar.setMax(100);
            mProgressBar.setProgress(0);
            // Uses the same layer replacement as the seek bar, with a different image for the
            // filled part.
            LayerDrawable process = (LayerDrawable) mProgressBar.getProgressDrawable();
            Drawable[] ds = new Drawable[process.getNumberOfLayers()];
            for (int i = 0; i < process.getNumberOfLayers(); i++) {
                switch (process.getId(i)) {
                    case android.R.id.progress:
                        Drawable d = process.getDrawable(i);
                        Drawable b = Utils.getDrawable(
                                "setting_bright_seekbar_progress.9.png", DIRECTORY.COMMON,
                                mContext, Utils.density * 3 / 2);
                        ClipDrawable cd = new ClipDrawable(b, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                        cd.setLevel(d.getLevel());
                        ds[i] = cd;
                        break;
                    case android.R.id.secondaryProgress:
                        ds[i] = Utils.getDrawable(
                                "setting_bright_seekbar_background_1.9.png", DIRECTORY.COMMON,
                                mContext, Utils.density * 3 / 2);
                        break;
                    case android.R.id.background:
                        ds[i] = Utils.getDrawable(
                                "setting_bright_seekbar_background_1.9.png", DIRECTORY.COMMON,
                                mContext, Utils.density * 3 / 2);
                        break;
                    default:
                        break;

                }
            }

            LayerDrawable ld = new LayerDrawable(ds);

            mProgressBar.setProgressDrawable(ld);
            l.addView(mProgressBar, progressBar);
        } else {
            mBannarLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView icon;
            icon = new ImageView(mContext);
            mBannarText = new TextView(mContext);
            mBannarText.setGravity(Gravity.CENTER);
            mBannarText.setAlpha(255.0f);
            if (Build.VERSION.SDK_INT >= 14) {
                mBannarText.setAlpha(255.0f);
            }
            mBannarText.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams imageLayout = null;
            String icon_name = null;
            String nameStr;
            float scale;
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                scale = Utils.density / 2;
                imageLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (16 * Utils.density));

            } else {
                scale = Utils.density * 11 / 20;
                imageLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (20 * Utils.density));
            }
            layout.addView(mBannarText, imageLayout);
            mBannarImage = new TextView(mContext);
            mBannarImage.setTextColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= 14) {
                mBannarImage.setAlpha(255.0f);
            }
            mBannarImage.setAlpha(255.0f);
            mBannarImage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            layout.addView(mBannarImage, imageLayout);
            // Downloaded shows an install prompt. Installed and not-downloaded choose the headline
            // from mIsLimit: the full-version wording when limited, otherwise the
            // more-recommendations wording.
            if (mBannarState == BannarState.DOWNLOADED) {
                icon_name = "icon_ok.png";
                nameStr = "点击安装";
                mBannarImage.setText("示例视频等你");
            } else if (mBannarState == BannarState.INSTALLED) {
                icon_name = "icon_open.png";
                if (mIsLimit) {
                    nameStr = "看完整版";
                } else {
                    nameStr = "更多推荐";
                }
                mBannarImage.setText("打开示例视频");
            } else {
                icon_name = "icon_download.png";
                if (mIsLimit) {
                    nameStr = "看完整版";
                } else {
                    nameStr = "更多推荐";
                }
                mBannarImage.setText("下载示例视频");
            }
            // The icon scale is half the density in portrait and 0.55 times in landscape.
            Drawable mIcon = Utils.getDrawable(icon_name, DIRECTORY.COMMON, mContext, scale);
            mBannarText.getPaint().setFakeBoldText(true);
            mBannarText.setText(nameStr);
            mBannarText.setTextColor(Color.rgb(255, 112, 0));
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                mBannarImage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mBannarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                mBannarImage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                mBannarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }

            icon.setImageDrawable(mIcon);
            mBannarLayout.addView(icon);
            mBannarLayout.addView(layout);

        }

        FrameLayout.LayoutParams layout = null;
        // While the bottom bar is hidden, the banner sits near the bottom-right corner. While it
        // is shown, the bottom margin adds getCurrentHeigth so the banner clears the bar: in
        // landscape at density 2.0 that is 104 + 10 = 114 px.
        if (mIsShowController == false) {
            // 控制条隐藏时，广告条靠近底部
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                layout = new FrameLayout.LayoutParams(
                        (int) (115 * Utils.density), (int) (38 * Utils.density));
                layout.rightMargin = (int) (5 * Utils.density);
                layout.bottomMargin = (int) (5 * Utils.density);
            } else {
                layout = new FrameLayout.LayoutParams(
                        (int) (125 * Utils.density), (int) (45 * Utils.density));
                layout.bottomMargin = (int) (10 * Utils.density);
                layout.rightMargin = (int) (15 * Utils.density);
            }
        } else {
            // 控制条显示时，广告条位于控制条上方
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                layout = new FrameLayout.LayoutParams(
                        (int) (115 * Utils.density), (int) (38 * Utils.density));
                layout.bottomMargin = getCurrentHeigth() + (int) (4 * Utils.density);
                layout.rightMargin = (int) (5 * Utils.density);
            } else {
                layout = new FrameLayout.LayoutParams(
                        (int) (125 * Utils.density), (int) (45 * Utils.density));
                layout.bottomMargin = getCurrentHeigth() + (int) (5 * Utils.density);
                layout.rightMargin = (int) (15 * Utils.density);
            }
        }
        layout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mBannarLayout.setOnClickListener(mDownloadOrLauch);
        // The banner is built even while casting, but it starts hidden.
        if (mIsDlnaShowing) {
            mBannarLayout.setVisibility(View.GONE);
        }
        addView(mBannarLayout, layout);
    }

    /**
     * 显示更多界面
     */
    final void showMore() {
        // Does nothing until startInit has created the more panel. Otherwise it slides the panel
        // in from 600 px to the right, refreshes it, pins the controller with mFixController,
        // cancels auto-hide, hides the banner, and schedules DEALVIEW 5000 ms later.
        if (mShowMoreLayout != null) {
            mFadeInAnim = new TranslateAnimation(Animation.ABSOLUTE, 600,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            mFadeInAnim.reset();
            mFadeInAnim.setDuration(100);
            mShowMoreLayout.setVisibility(View.VISIBLE);
            mShowMoreLayout.setAnimation(mFadeInAnim);
            mShowMoreLayout.setOnClickListener(mLisTodo);
            ((ShowMoreLayout) mShowMoreLayout).refresh();
            mFadeInAnim.startNow();
            mFixController = true;
            mHandler.removeMessages(HIDE_CONTROLLER);
            if (mHaveBannar) {
                mBannarLayout.setVisibility(View.GONE);
                mHandler.removeMessages(HIDE_BANNAR);
            }

            mHandler.sendEmptyMessageDelayed(DEALVIEW, 5000);
        }

    }

    /**
     * 清晰度列表显示
     *
     * @param definitions 清晰度的集合
     * @param currentDefn 当前清晰度
     */
    private void defnListShow(final List<DefinitionInfo> definitions,
                              final String currentDefn) {
        // mCurrentDefn is updated even when definitions is null; in that case the existing panel
        // is left as it is. The entry whose key equals currentDefn is drawn in orange.
        mCurrentDefn = currentDefn;
        if (definitions != null) {
            mDefnInfoUIs = definitions;
            // The previous panel is hidden and removed before being replaced. A new panel is always
            // created and added in a hidden state.
            if (mDefnLayout != null) {
                mDefnLayout.setVisibility(View.GONE);
                removeView(mDefnLayout);
                mDefnLayout = null;
            }
            mDefnLayout = new LinearLayout(mContext);
            mDefnLayout.setOnClickListener(mLisTodo);
            mDefnLayout.setGravity(Gravity.CENTER);
            mDefnLayout.setOrientation(LinearLayout.VERTICAL);
            mDefnLayout.setBackgroundDrawable(Utils.getDrawable(
                    "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                    Utils.density / 2));

            LinearLayout layout = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutParams = null;
            TextView txt = null;
            TextView line = null;
            LinearLayout.LayoutParams layoutParams2 = null;
            layout.setOrientation(LinearLayout.VERTICAL);
            // Three definitions produce text, line, text, line, text. No divider follows the last
            // entry.
            for (int i = 0; i < definitions.size(); i++) {
                txt = new TextView(mContext);
                txt.setText(definitions.get(i).getName());
                if (definitions.get(i).getKey().equals(currentDefn)) {

                    txt.setTextColor(Color.rgb(255, 112, 0));
                } else {

                    txt.setTextColor(Color.WHITE);
                }

                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                txt.setGravity(Gravity.CENTER);
                // Each entry's view id is its index in the list.
                txt.setId(i);
                txt.setOnClickListener(getRadioButtonListener(i));
                layoutParams2 = new LinearLayout.LayoutParams(
                        (int) (180 * Utils.density),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.topMargin = (int) (15 * Utils.density);
                layoutParams2.gravity = Gravity.CENTER;
                layout.addView(txt, layoutParams2);
                if (i != definitions.size() - 1) {
                    line = new TextView(mContext);
                    layoutParams = new LinearLayout.LayoutParams(
                            (int) (180 * Utils.density),
                            (int) (1 * Utils.density));
                    layoutParams.topMargin = (int) (15 * Utils.density);
                    line.setBackgroundDrawable(Utils.getDrawable(
                            "control_line_heng.png", DIRECTORY.CONTROLLERBASE,
                            mContext, Utils.density / 2));
                    layout.addView(line, layoutParams);
                }

            }
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mDefnLayout.addView(layout, layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (230 * Utils.density),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The panel is 230 dp wide, as tall as the frame, and pinned to the right edge.
            params.gravity = Gravity.RIGHT;
            addView(mDefnLayout, params);
            mDefnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every entry gets a new DefinitionItemClickListener built with this view.
     */
    private View.OnClickListener getRadioButtonListener(final int index) {
        return new DefinitionItemClickListener(this);
    }

    /**
     * Refills the existing definition panel in place, whereas defnListShow replaces the panel.
     * mDefnLayout must therefore already exist. It also sets the bottom-bar label to the first two
     * characters of the current entry's name.
     */
    final void upDateDefn(List<DefinitionInfo> definitions, String currentDefn) {
        mDefnLayout.removeAllViews();
        mCurrentDefn = currentDefn;
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = null;
        TextView txt = null;
        TextView line = null;
        LinearLayout.LayoutParams layoutParams2 = null;
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < definitions.size(); i++) {
            txt = new TextView(mContext);
            txt.setText(definitions.get(i).getName());
            if (definitions.get(i).getKey().equals(currentDefn)) {
                txt.setTextColor(Color.rgb(255, 112, 0));
                mDefination.setText(definitions.get(i).getName()
                        .substring(0, 2));
            } else {
                txt.setTextColor(Color.WHITE);
            }
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            txt.setGravity(Gravity.CENTER);
            txt.setId(i);
            txt.setOnClickListener(getRadioButtonListener(i));
            layoutParams2 = new LinearLayout.LayoutParams(
                    (int) (180 * Utils.density),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = (int) (15 * Utils.density);
            layoutParams2.gravity = Gravity.CENTER;
            layout.addView(txt, layoutParams2);
            if (i != definitions.size() - 1) {
                line = new TextView(mContext);
                layoutParams = new LinearLayout.LayoutParams(
                        (int) (180 * Utils.density), (int) (1 * Utils.density));
                layoutParams.topMargin = (int) (15 * Utils.density);
                line.setBackgroundDrawable(Utils.getDrawable(
                        "control_line_heng.png", DIRECTORY.CONTROLLERBASE, mContext,
                        Utils.density / 2));
                layout.addView(line, layoutParams);
            }

        }
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mDefnLayout.addView(layout, layoutParams);
    }

    /**
     * 剧集列表显示
     */
    private void espiListShow(final EpisodeInfo epinfo) {
        // A null episode info returns early and leaves mEspiLayout unchanged.
        if (epinfo == null) {
            return;
        }
        // The panel is 250 dp wide on the right and holds a three-column grid with 50 dp columns
        // fed by EpisodeAdapter. It starts hidden, like the other side panels.
        mEspiLayout = new LinearLayout(mContext);
        mEspiLayout.setOnClickListener(mLisTodo);
        mEspiLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mEspiLayout.setOrientation(LinearLayout.VERTICAL);
        mEspiLayout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                Utils.density / 2));
        mEspiGridView = new GridView(mContext);
        mEspiGridView.setAdapter(new EpisodeAdapter(mContext, epinfo));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (180 * Utils.density),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mEspiGridView.setNumColumns(3);
        mEspiGridView.setColumnWidth((int) (50 * Utils.density));
        mEspiGridView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mEspiGridView.setOnItemClickListener(mespiItemClickListener);
        params.topMargin = (int) (20 * Utils.density);
        mEspiLayout.addView(mEspiGridView, params);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                (int) (250 * Utils.density), LinearLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.RIGHT;
        addView(mEspiLayout, params2);
        mEspiLayout.setVisibility(View.GONE);
    }

    /**
     * 收起侧边面板并重新显示控制条
     */
    final void dealview() {

        // Slides out each visible side panel over 200 ms, all with the shared fade-out listener;
        // nothing here sets them to GONE. It then unpins the controller, cancels DEALVIEW and
        // HIDE_CONTROLLER, shows the bars, restores the banner unless casting, recomputes the next
        // button and restarts the 5000 ms auto-hide.
        if (mDefnLayout != null && mDefnLayout.getVisibility() == View.VISIBLE) {
            mFadeOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 300,
                    Animation.ABSOLUTE, 600, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            mFadeOutAnim.reset();
            mFadeOutAnim.setDuration(200);
            mFadeOutAnim.setAnimationListener(mFadeOutAnimlis);
            mDefnLayout.setAnimation(mFadeOutAnim);
            mFadeOutAnim.startNow();
        }
        if (mEspiLayout != null && mEspiLayout.getVisibility() == View.VISIBLE) {
            mFadeOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 300,
                    Animation.ABSOLUTE, 600, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            mFadeOutAnim.reset();
            mFadeOutAnim.setDuration(200);
            mFadeOutAnim.setAnimationListener(mFadeOutAnimlis);
            mEspiLayout.setAnimation(mFadeOutAnim);
            mFadeOutAnim.startNow();
        }
        if (mShowMoreLayout != null
                && mShowMoreLayout.getVisibility() == View.VISIBLE) {
            // The more panel starts its slide from 0, while the definition and episode panels
            // start from 300.
            mFadeOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 600, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            mFadeOutAnim.reset();
            mFadeOutAnim.setDuration(200);
            mFadeOutAnim.setAnimationListener(mFadeOutAnimlis);
            mShowMoreLayout.setAnimation(mFadeOutAnim);
            mFadeOutAnim.startNow();

        }
        mFixController = false;
        mHandler.removeMessages(DEALVIEW);
        mHandler.removeMessages(HIDE_CONTROLLER);
        showController();

        if (mHaveBannar && !mIsDlnaShowing) {
            // Because the banner was just made visible, the check below takes its first branch and
            // cancels any pending HIDE_BANNAR.
            mBannarLayout.setVisibility(View.VISIBLE);
            if (mBannarLayout != null
                    && mBannarLayout.getVisibility() == View.VISIBLE) {
                mHandler.removeMessages(HIDE_BANNAR);
            } else {
                mBannarLayout.setVisibility(View.VISIBLE);
            }
        }
        // 横屏且有下一集时才显示下一集按钮
        if (mConfig != null && mConfig.nextEnabled
                && Utils.getScreenType(mContext) == Configuration.ORIENTATION_LANDSCAPE
                && mPlayListener != null
                && mPlayListener.getEpisodeInfo() != null
                && !mPlayListener.getEpisodeInfo().isLastEpisode()) {
            mNextButton.setVisibility(View.VISIBLE);
        } else {
            mNextButton.setVisibility(View.GONE);
        }
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);// 5秒后控制条自动隐藏

    }

    /**
     * 更新下载进度
     *
     * @param progress 进度条当前进度
     */
    final void updateBANNARDownload(int progress) {
        // At 100 the state becomes DOWNLOADED and the banner is rebuilt with the install prompt.
        // Below 100 it updates the bar and a two-digit label: 7 gives 07, 0 or a negative value
        // gives 00, and 42 gives 42. mProgressBar and mProgressTextView must exist, so the banner
        // must have been built in its downloading layout.
        if (progress == 100) {
            mBannarState = BannarState.DOWNLOADED;
            updateBANNAR();
        } else {
            mProgressBar.setProgress(progress);
            String progressStr = "";
            if (progress < 10 && progress > 0) {
                String prefix = "0";
                progressStr = String.format("%d", progress);
                progressStr = prefix + progressStr;
            } else if (progress >= 10) {
                progressStr = String.format("%d", progress);
            } else {
                progressStr = "00";
            }
            mProgressTextView.setText("下载中 " + progressStr + "%");
        }

    }

    /**
     * 重建广告条
     */
    final void updateBANNAR() {
        // Rebuilds the banner, picking up the current mBannarState and controller visibility.
        if (mHaveBannar) {
            removeView(mBannarLayout);
            createBannarUI();
        }
    }

    final void hideBannar() {
        if (mHaveBannar) {
            mBannarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the bars, the banner and the screenshot button, then rebuilds them through createUI
     * so orientation-dependent sizes and visibility are recomputed. Side panels and gesture
     * overlays are kept; the rebuilt bars are added after them, so the bars now draw on top.
     */
    final void updateUI() {
        removeView(mControllerLayout);
        removeView(mTitleLayout);
        if (mHaveBannar) {
            removeView(mBannarLayout);
        }
        if (mHaveScreenShot) {
            removeView(mScreenShotLayout);
        }
        createUI();

    }

    /**
     * Shows the total time, then starts a Timer that runs ProgressTimerTask immediately and every
     * 1000 ms after, on the timer's own thread. stopTimer cancels it.
     */
    @Override
    public void playTimer() {
        setTotalTime((int) (mPlayListener.getTotlePlayTime()));
        mTimer = new Timer();
        mTimer.schedule(new ProgressTimerTask(this), 0, 1000);
    }

    @Override
    public void stopTimer() {
        // Disables seeking and cancels the timer. Unless a definition change is in progress, it
        // also resets the times, progress and icon to the ended state and shows the controller
        // with a fresh 5000 ms auto-hide. During a definition change the display is left
        // unchanged.
        if (mPlaySeekBar != null) {
            mPlaySeekBar.setEnabled(false);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (!mIsChangeDefn) {
            mVideoState = VideoState.PLAY_END;
            if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                mTotleTime.setText("/00:00");
            } else {
                mTotleTime.setText("00:00");
            }

            mCurrentPlayTime.setText("00:00");
            mCurrentPlayTimeBefore.setText("00:00");
            mPlaySeekBar.setProgress(0);
            mStartPauseButton.setImageDrawable(setbg("control_icon_play_n.png",
                    "control_icon_play_s.png", DIRECTORY.CONTROLLERBASE));
            mHandler.removeMessages(HIDE_CONTROLLER);
            showController();
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        }
    }

    final void setCurrentTime(int min, int sec) {
        // Only stores the values; nothing in this class formats or displays them.
        mSec = sec;
        mMin = min;
    }

    /**
     * 总时间显示
     *
     * @param totletime 总时间
     */
    private void setTotalTime(int totletime) {
        // Takes milliseconds and always formats minutes:seconds, so hours roll into minutes:
        // 3725000 ms is 3725 s, shown as 62:05. Portrait adds a leading slash. The value is kept
        // so a rebuild can show it again.
        mLastTotleTime = totletime;
        if (Utils.getScreenType(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            mTotleTime.setText("/"
                    + String.format(TIME_FORMAT_WITHOUT_HOUR,
                    totletime / 1000 / 60, totletime / 1000 % 60));
        } else {
            mTotleTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR,
                    totletime / 1000 / 60, totletime / 1000 % 60));
        }

    }

    /**
     * 开始播放时初始化各控件
     */
    @Override
    public void startInit(Context context) {
        // Called at playback start. It refreshes or rebuilds the bars, applies the live-stream
        // rule, marks the state as playing and switches the icon to pause. It then enables
        // seeking, refreshes the title and definition label, rebuilds the definition panel when
        // definitions are known, and replaces the more and episode panels, all added hidden.
        if (mControllerLayout != null
                && mControllerLayout.getVisibility() == View.VISIBLE) {
            // A visible bar only needs the banner refreshed. A hidden bar is rebuilt through
            // updateUI, whose createUI shows it again.
            showController();
            if (mHaveBannar) {
                removeView(mBannarLayout);
                createBannarUI();
            }
        } else {
            updateUI();
        }
        deallive();

        // Clearing mIsChangeDefn here makes the next stopTimer reset the display again.
        mVideoState = VideoState.PLAY_START;
        mIsPreLoad = false;
        mIsChangeDefn = false;

        mStartPauseButton.setImageDrawable(setbg("control_icon_pause_n.png",
                "control_icon_pause_s.png", DIRECTORY.CONTROLLERBASE));

        // The 5000 ms auto-hide restarts whenever the bar ends up visible.
        if (mControllerLayout.getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(HIDE_CONTROLLER);
            if (mHaveBannar) {
                mHandler.removeMessages(HIDE_BANNAR);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
        } else {
            if (mHaveBannar) {
                mHandler.removeMessages(HIDE_BANNAR);
            }
        }

        if (mPlaySeekBar != null) {
            mPlaySeekBar.setEnabled(true);
        }
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getTitle() != null) {
            mTitle.setText(mPlayListener.getVideoInfoUI().getTitle());
        }
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null && mPlayListener.getVideoInfoUI().getCurrentDefinition() != null) {
            if (mPlayListener.getVideoInfoUI().getCurrentDefinition().getName() != null) {
                mDefination.setText(mPlayListener.getVideoInfoUI().getCurrentDefinition()
                        .getName().substring(0, 2));
            }
        }

        // The panel is given the current definition's key, while the label above uses its name.
        if (mPlayListener != null && mPlayListener.getVideoInfoUI() != null
                && mPlayListener.getVideoInfoUI().getDefinitions() != null
                && mPlayListener.getVideoInfoUI().getCurrentDefinition() != null
                && mPlayListener.getVideoInfoUI().getCurrentDefinition().getName() != null) {
            List<DefinitionInfo> info = mPlayListener.getVideoInfoUI()
                    .getDefinitions();
            String def = mPlayListener.getVideoInfoUI().getCurrentDefinition()
                    .getKey();
            defnListShow(info, def);
        }

        if (mEspiLayout != null) {
            mEspiLayout.setVisibility(View.GONE);
            removeView(mEspiLayout);
            mEspiLayout = null;
        }
        if (mShowMoreLayout != null) {
            mShowMoreLayout.setVisibility(View.GONE);
            removeView(mShowMoreLayout);
            mShowMoreLayout = null;
        }
        // The more panel receives the callback, the shared handler and the config.
        mShowMoreLayout = new ShowMoreLayout(context, mPlayListener, mHandler,
                mConfig);
        mShowMoreLayout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                Utils.density / 2));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (320 * Utils.density),
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        mShowMoreLayout.setOnClickListener(mLisTodo);
        addView(mShowMoreLayout, params);
        mShowMoreLayout.setVisibility(View.GONE);

        if (mPlayListener != null && mPlayListener.getEpisodeInfo() != null) {
            espiListShow(mPlayListener.getEpisodeInfo());
        } else {
            Logger2.log(FILENAME, 0, 50, TAG, "暂时没有剧集信息");
        }

    }

    // 首次尺寸变化只做记录，之后的变化重建界面
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.width = width;
        this.height = height;
        // Every size change, including the first, runs dealview, which closes side panels and
        // restarts auto-hide.
        dealview();
        if (mChangeState != 0) {
            mHandler.sendEmptyMessage(UPDATAUI);
        } else {
            mChangeState = 1;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    // 检查安装包状态，已安装时删除下载的安装包，状态变化时更新广告条
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These checks run on every measure pass while their flags are set. mIsNeedDelete clears
        // only once the app is found installed, and the downloaded APK is deleted at that point.
        if (mIsNeedDelete) {
            getBannarState();
            if (mBannarState == BannarState.INSTALLED) {
                mIsNeedDelete = false;
                File file = FileSystem.getFile(PlayerConfig.getDataDir(), "download", "TencentVideo.apk");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        if (mIsNeedUpdate) {
            // mIsNeedUpdate clears only when the state differs from the one held at the start of
            // this pass, and that change also rebuilds the banner.
            mLastState = mBannarState;
            getBannarState();
            if (mLastState != mBannarState) {
                updateBANNAR();
                mIsNeedUpdate = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void addViewTo(ViewGroup parent) {
        // Attaches the whole overlay to the given parent.
        parent.addView(this);
    }

    public void preparedDanmu(boolean ishave) {
        // Acts only when the config enables bullet comments. Without comments the button becomes
        // INVISIBLE and keeps its space. With comments it is shown in full screen, and startDanmu
        // is called if the toggle is on. mIsHaveDanmu keeps the result for the visibility checks
        // in dealTitleView.
        if (!ishave && mConfig.danmuEnabled == true && mDanmu != null) {
            mDanmu.setVisibility(View.INVISIBLE);
            mIsHaveDanmu = false;
        } else if (mConfig.danmuEnabled == true && mDanmu != null) {
            if (mIsfullScreen) {
                mDanmu.setVisibility(View.VISIBLE);
                if (mIsBullet) {
                    if (mPlayListener != null) {
                        mPlayListener.startDanmu();
                    }
                }
            }
            mIsHaveDanmu = true;
        }
    }

    public void addTheView(View view) {
        // Adds an outside view, then raises the bars, side panels and gesture overlays above it.
        // Each raise puts that child on top, so the volume overlay ends highest.
        addView(view);
        bringChildToFront(mTitleLayout);
        bringChildToFront(mControllerLayout);
        bringChildToFront(mShowMoreLayout);
        bringChildToFront(mDefnLayout);
        bringChildToFront(mEspiLayout);
        bringChildToFront(mGesturePlayLayout);
        bringChildToFront(mVoiceLayout);
    }

    @Override
    public void preparedDlna(boolean result) {
        // Defers the work to mHandler as an ALLOCDLNA or DEALLOCDLNA message instead of changing
        // views here.
        if (result) {
            mHandler.sendEmptyMessage(ALLOCDLNA);
        } else {
            mHandler.sendEmptyMessage(DEALLOCDLNA);
        }
    }

    /**
     * 滑动声音的提示界面
     */
    private void VoiceGestureUI() {
        // Builds the centred volume overlay: a 90 by 80 dp box with an icon and a percentage text.
        // It starts GONE; onTouchEvent hides it again on each ACTION_UP, and seekRel hides it when
        // the duration is zero.
        mVoiceLayout = new LinearLayout(mContext);
        mVoiceLayout.setGravity(Gravity.CENTER);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png",
                DIRECTORY.COMMON, mContext, Utils.density / 2));

        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams voiceLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dragTime = new ImageView(mContext);
        dragTime.setImageDrawable(Utils.getDrawable("control_volume_center.png",
                DIRECTORY.CONTROLLERBASE, mContext, Utils.density / 2));
        layout.addView(dragTime, voiceLayout);

        mTimeView = new TextView(mContext);
        mTimeView.setText("8%");
        mTimeView.setTextColor(Color.WHITE);
        // A plain setTextSize is in sp, unlike the dip sizes used elsewhere in this class.
        mTimeView.setTextSize(14);
        voiceLayout.topMargin = (int) (4 * Utils.density);
        layout.addView(mTimeView, voiceLayout);

        LinearLayout.LayoutParams voiceLayoutParams = new LinearLayout.LayoutParams(
                (int) (90 * Utils.density), (int) (80 * Utils.density));
        voiceLayoutParams.gravity = Gravity.CENTER;

        mVoiceLayout.addView(layout, voiceLayoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mVoiceLayout.setVisibility(View.GONE);
        addView(mVoiceLayout, params);
    }

    private void ProgressUI() {
        // Builds a box the same size as the volume overlay for seek feedback. seekRel sets its
        // direction icon and writes the target time into mProgeressView.
        mGesturePlayLayout = new LinearLayout(mContext);
        mGesturePlayLayout.setGravity(Gravity.CENTER);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(Utils.getDrawable(
                "ic_player_controller_bg_new.9.png", DIRECTORY.COMMON, mContext,
                Utils.density / 2));

        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams voiceLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        gesture = new ImageView(mContext);
        layout.addView(gesture, voiceLayout);

        mProgeressView = new TextView(mContext);
        mProgeressView.setText("00:00");
        mProgeressView.setTextColor(Color.WHITE);
        mProgeressView.setTextSize(14);
        voiceLayout.topMargin = (int) (4 * Utils.density);
        layout.addView(mProgeressView, voiceLayout);

        LinearLayout.LayoutParams voiceLayoutParams = new LinearLayout.LayoutParams(
                (int) (90 * Utils.density), (int) (80 * Utils.density));
        voiceLayoutParams.gravity = Gravity.CENTER;

        mGesturePlayLayout.addView(layout, voiceLayoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mGesturePlayLayout.setVisibility(View.GONE);
        addView(mGesturePlayLayout, params);

    }

    /**
     * 用于视频的手势操作，手指滑动快进或者快退
     *
     * @param start 滑动的相对距离
     */
    final void seekRel(float start) {
        // Ignored while idle or ended. start is a relative drag amount. For videos of two minutes
        // or less it maps to half the duration times 1.01; for longer videos it maps to two
        // minutes. The target is clamped, shown as mm:ss and mirrored on the seek bar, but
        // onTouchEvent commits it only on finger lift.
        if (mPlayListener != null && mVideoState != VideoState.PLAY_IDLE
                && mVideoState != VideoState.PLAY_END) {
            long duration = mPlayListener.getTotlePlayTime();

            // With an unknown (zero) duration, nothing can be previewed, so the
            // gesture overlays are closed instead.
            if (duration == 0) {
                if (mGesturePlayLayout.getVisibility() != View.GONE) {
                    mGesturePlayLayout.setVisibility(View.GONE);
                }
                if (mVoiceLayout.getVisibility() != View.GONE) {
                    mVoiceLayout.setVisibility(View.GONE);
                }
            } else {
                long pos = mPlayListener.getPlayPostion();
                // A negative position from the callback is treated as the start of the video.
                if (pos < 0) {
                    pos = 0;
                }
                if (duration <= 2 * 60 * 1000) {
                    // duration / 2 is integer division before the multiply. For a 100000 ms video
                    // at 20000 ms with start 0.3: 50000 * 0.3 * 1.01 = 15150, so the target is
                    // 35150 ms.
                    mNewPosition = (long) (duration / 2 * start * 1.01f) + pos;
                } else {
                    // For longer videos, start 0.5 adds 0.5 * 120000 = 60000 ms; from 300000 ms
                    // the target is 360000 ms.
                    mNewPosition = (long) (start * 2.0f * 60.0f * 1000.0f) + pos;
                }

                // The direction icon is chosen before clamping, so it follows the raw drag
                // direction.
                if (mNewPosition > pos) {
                    gesture.setImageDrawable(Utils.getDrawable("img_drag_forward.png",
                            DIRECTORY.CONTROLLERBASE, mContext, Utils.density / 2));
                } else {
                    gesture.setImageDrawable(Utils.getDrawable("img_drag_back.png",
                            DIRECTORY.CONTROLLERBASE, mContext, Utils.density / 2));
                }

                // The target stops 3000 ms before the end: in a 100000 ms video a target of 99000
                // becomes 97000.
                if (mNewPosition > duration - 3 * 1000) {
                    mNewPosition = duration - 3 * 1000;
                } else if (mNewPosition < 0) {
                    mNewPosition = 0;
                }
                // Minutes are not split into hours, so a 62-minute target shows as 62:xx.
                mProgeressView.setText(String.format("%02d:%02d", mNewPosition / 1000 / 60, (mNewPosition / 1000) % 60));
                if (duration != 0) {
                    // The 1000l literal keeps the multiply in long: 35150 * 1000 / 100000 = 351.
                    mPlaySeekBar.setProgress((int) (mNewPosition * 1000l / duration));
                }

            }
        }
    }

    /**
     * 重新发送消息
     *
     * @param what  消息类型
     * @param delay 延迟毫秒数
     */
    final void resetMessage(int what, long delay) {
        // Removes any pending message of that kind before resending, so only one is queued and the
        // countdown restarts from now.
        if (mHandler != null) {
            mHandler.removeMessages(what);
            mHandler.sendEmptyMessageDelayed(what, delay);
        }
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void Adcomplete() {
        // After an ad, sets the state to paused with the play icon and shows the controller
        // without scheduling an auto-hide. The banner is shown again unless casting.
        if (mStartPauseButton != null) {
            mVideoState = VideoState.PLAY_PAUSE;
            mStartPauseButton.setImageDrawable(setbg("control_icon_play_n.png",
                    "control_icon_play_s.png", DIRECTORY.CONTROLLERBASE));
        }
        showController();
        if (mHaveBannar && !mIsDlnaShowing) {
            if (mBannarLayout != null
                    && mBannarLayout.getVisibility() == View.VISIBLE) {
                mHandler.removeMessages(HIDE_BANNAR);
            } else {
                mBannarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void pausePlaying() {
        // Only changes the icon; mVideoState is not updated here.
        if (mStartPauseButton != null) {
            mStartPauseButton.setImageDrawable(setbg("control_icon_play_n.png",
                    "control_icon_play_s.png", DIRECTORY.CONTROLLERBASE));
        }
    }

    @Override
    public void resumePlaying() {
        // Only changes the icon to pause; mVideoState is left as it is.
        if (mStartPauseButton != null) {
            mStartPauseButton.setImageDrawable(setbg("control_icon_pause_n.png",
                    "control_icon_pause_s.png", DIRECTORY.CONTROLLERBASE));
        }
    }

}
