/*
 * Overlay video controller that turns taps, seek bar drags and touch gestures into playback UI
 * changes and calls on an IVideoUIListner, which it also polls for position, duration, next title
 * and definition data. Play state lives in the state field (0 idle, 1 playing, 2 paused) and is
 * changed only by runnables that start, pause, resume and stop post to the play button, so a new
 * state is seen once the UI thread has run them. Three RxJava subscriptions drive timed UI: a
 * one-second progress ticker that refreshes time, speed and the next-episode countdown, a delayed
 * auto-hide for the control panel and a delayed hide for the mute layer. In landscape, touches go
 * through onTouch for double-tap play toggling, horizontal seek previews and vertical volume or
 * brightness changes, drawn by a GestureControlView; in portrait an enabled touch toggles the
 * panel. A listener must be set with setPlayListner before seek gestures or seek bar releases, as
 * those paths call it without a null check.
 */
package com.tencent.nbagametime.flowmedia;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import com.jalmetec.function.flowmedia.FlowMediaUtils;
import com.jalmetec.function.flowmedia.GestureControlView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own touch listener and seek bar listener; both are registered in initViews.
 */
public class ControllerView extends FrameLayout implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Read by every play and pause branch but written only inside posted runnables, so getState
     * right after start() or pause() can still return the earlier value.
     */
    private int state;// 0:空闲 1:播放中 2:暂停
    private int maxVolume;//最大声音
    private boolean touchEnabled;
    private AudioManager audioManager;
    private GestureDetector gestureDetector;
    /**
     * Set on ACTION_DOWN and cleared on the first MOVE with a nonzero offset, so direction and
     * side are chosen once per gesture from that first move.
     */
    private boolean gestureStarted;//手势开始
    /**
     * Pending auto-hide timer; replaced by scheduleAutoHide and unsubscribed by cancelAutoHide,
     * hideControls, onStartTrackingTouch and releaseTimers.
     */
    Subscription hideSubscription;
    private boolean isRightSide; // 右侧调节音量，左调节亮度
    private boolean isHorizontalSeek; // 记录当前手势是否为水平滑动（快进快退）
    private float downX;
    private float downY;
    /**
     * One-second ticker from startProgressTimer; at most one is live, because startProgressTimer
     * cancels the previous one first.
     */
    Subscription progressSubscription;
    /**
     * Guards showCountdown and hideCountdown so the fade runs only on a real change of visibility,
     * not on every ticker call.
     */
    boolean countdownShowing;
    Subscription muteHideSubscription;
    /**
     * While true, the progress ticker skips the bar and countdown updates, so a drag or a seek
     * preview is not overwritten by the player position.
     */
    boolean seeking;
    boolean loadingShown;
    private Animation fadeInAnimation;

    private Animation fadeOutAnimation;
    private Context context;

    private RelativeLayout titleLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout countdownLayout;
    private TextView countdownTitle;
    private LinearLayout nextButton , cbButton;
    private LinearLayout definitionLayout;        // 清晰度面板
    private Space playSpace;
    private RelativeLayout muteLayout;
    private SeekBar seekBar;
    private ImageView playButton;
    private ImageView centerPlayButton;
    private ImageView muteButton;// 底部静音按钮
    private LinearLayout loadingLayout;           // 加载菊花容器
    private ImageView loadingImage;               // 加载动画ImageView
    private TextView speedText;                   // 网速提示TextView
    private TextView currentTimeText;
    private TextView totalTimeText;
    private RelativeLayout seekBarLayout;
    private ImageView fullButton;
    private ImageView actionButton;
    private TextView titleText;
    private TextView dlnaButton;
    private TextView definitionText;
    private GestureControlView gestureControl;    // 手势提示自定义View

    private IVideoUIListner playListener;

    /**
     * Starts true, but the constructor ends with hideControls, so a new view begins hidden with
     * this false.
     */
    private boolean controlsVisible = true;
    private boolean fullScreen = false;
    /**
     * Negative means not yet captured for the current gesture; adjustBrightness reads the window
     * value on first use and finishGesture sets it back to -1.
     */
    private float brightness = -1; // 一开始是默认亮度
    /**
     * Same rule as brightness: -1 until adjustVolume reads the stream volume at the start of a
     * gesture, and finishGesture resets it.
     */
    private int startVolume = -1; // 开始音量

    /**
     * Target in milliseconds set by showSeekPreview; finishGesture seeks to it on finger up and
     * resets it to -1, so 0 still counts as a pending seek to the start.
     */
    private long pendingSeekPosition = -1;//跳转目标位置
    /**
     * Remaining-time bounds in milliseconds, both exclusive: the countdown shows only while 300 <
     * remaining < 4000.
     */
    private long countdownShowPosition = 300;//设置倒计时显示的最早触发毫秒时间
    private long countdownShowPosition2 = 4000;//设置倒计时显示的最晚触发毫秒时间
    /**
     * Both delays are seconds because they are passed to Observable.timer with TimeUnit.SECONDS.
     */
    private long muteAutoHideTime = 2;//设置静音悬浮窗显示时间 2秒
    private long controlsAutoHideTime = 3;//设置控制面板自动消失时间 3秒

    private boolean controlsEnabled = true; // 默认启用控件
    /**
     * Double-tap tracking for landscape onTouch: tapCount counts downs in the current window, and
     * firstTapTime and lastTapTime hold their System.currentTimeMillis stamps.
     */
    private int tapCount = 0;
    private long firstTapTime = 0;
    private long lastTapTime = 0;
    /**
     * Byte counter and time stamp from the previous getNetSpeed call; both start at 0 and are
     * overwritten on each call with a nonzero time difference.
     */
    private Long lastTrafficBytes = 0l; // 缓存上一次的总流量
    private Long lastSpeedTimestamp = 0l;   // 缓存上一次的时间戳（用于计算速度）

    /**
     * Children are looked up right after inflate, and the GestureControlView is added after the
     * inflated layout, so FrameLayout draws it above the panel. initGestures must follow the
     * context assignment because it reads this.context; initViews needs the looked-up views; the
     * final hideControls leaves the panel hidden with no timers pending.
     */
    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_video_controller, this);
        titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        countdownLayout = (RelativeLayout) findViewById(R.id.countdownLayout);
        countdownTitle = (TextView) findViewById(R.id.countdowntitle);
        cbButton = (LinearLayout) findViewById(R.id.btn_cb);
        nextButton = (LinearLayout) findViewById(R.id.btn_next);
        definitionLayout = (LinearLayout) findViewById(R.id.defnLayout);
        playSpace = (Space) findViewById(R.id.playSpace);
        muteLayout = (RelativeLayout) findViewById(R.id.layout_mute);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        playButton = (ImageView) findViewById(R.id.btn_play);
        centerPlayButton = (ImageView) findViewById(R.id.btn_play_center);
        muteButton = (ImageView) findViewById(R.id.btn_mute);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        speedText = (TextView) findViewById(R.id.tv_speed);
        currentTimeText = (TextView) findViewById(R.id.now_time);
        totalTimeText = (TextView) findViewById(R.id.totle_time);
        seekBarLayout = (RelativeLayout) findViewById(R.id.layout_seekbar);
        fullButton = (ImageView) findViewById(R.id.btn_full);
        actionButton = (ImageView) findViewById(R.id.btn_action);
        titleText = (TextView) findViewById(R.id.title);
        dlnaButton = (TextView) findViewById(R.id.tv_dlna);
        definitionText = (TextView) findViewById(R.id.tvDefination);
        gestureControl = new GestureControlView(context); // 1. 创建实例
        addView(gestureControl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); // 2. 添加到根布局

        initGestures(context);//初始化触屏手势
        initViews();//初始化View
        hideControls();//隐藏控制面板
    }

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initGestures(Context context) {
        gestureDetector = new GestureDetector(context, new PlayerGestureListener(this));
        //获取设备最大音量
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        // Cached once; adjustVolume scales swipe fractions by it and clamps to it.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private void initViews() {
        // Shows a random value from 0 to 9 with " kb/s" until the first tick of the progress
        // ticker replaces it with getNetSpeed output.
        final String speed = new Random().nextInt(10) + " kb/s";
        speedText.setText(speed);//设置网速
        seekBar.setOnSeekBarChangeListener(this);
        setOnTouchListener(this);
        // All these views share one click path through onViewClick; a view left out of this list
        // gets no click handling from this class.
        setClickViews(playButton, fullButton, actionButton, muteButton, centerPlayButton, definitionText, definitionLayout, cbButton, nextButton, dlnaButton);
        // Icon and layout follow the global mute state and the current orientation from the start,
        // not only after a click or configuration change.
        updateMuteIcon();
        updateLayoutForOrientation();
    }

    //延时隐藏控制面板
    public void scheduleAutoHide() {
        // Unsubscribing the old timer first means repeated calls restart the 3-second wait instead
        // of stacking several hides.
        if (hideSubscription != null) {
            hideSubscription.unsubscribe();
        }

        hideSubscription = Observable
                .timer(controlsAutoHideTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs on the main thread because of observeOn, as hideControls changes
                        // views.
                        hideControls();
                    }
                });
    }

    //取消隐藏控制面板
    public void cancelAutoHide() {
        if (hideSubscription != null) {
            hideSubscription.unsubscribe();
        }
    }

    /**
     * 启动定时器，间隔一秒更新一次进度调
     */
    public void startProgressTimer() {
        // Cancelling first keeps a single ticker even when start() runs again while already
        // playing.
        cancelProgressTimer();
        progressSubscription = Observable
                .interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The speed text updates on every tick, even before a listener is set.
                        speedText.setText(getNetSpeed());
                        if (playListener == null) {
                            return;
                        }
                        // The current position is passed as both progress and buffer progress, so
                        // the secondary bar follows the primary one.
                        if (!seeking) {
                            //更新时间进度条
                            updateProgress(playListener.getCurrentPosition(), playListener.getCurrentPosition(), playListener.getDuration());
                            //显示或隐藏倒计时UI
                            long progress = playListener.getDuration() - playListener.getCurrentPosition();
                            // Example: duration 600000 and position 597500 leave 2500, inside
                            // (300, 4000), so the countdown shows "2秒后播放:" plus the next title.
                            // Remaining exactly 300 matches neither branch, so the countdown keeps
                            // whatever visibility it had.
                            if (progress < countdownShowPosition2 && progress > countdownShowPosition) {//剩余时间在0.3秒到4秒之间时显示倒计时
                                showCountdown();
                                // Called even when showCountdown returned early (portrait, no next
                                // title, or no next episode), in which case it only updates the
                                // text of a hidden layout.
                                showCountdownText(progress);
                            } else if (progress < countdownShowPosition || progress >= countdownShowPosition2) {
                                hideCountdown();
                            }
                        }
                    }
                });
    }

    private void showCountdownText(long progress) {
        // Whole seconds, rounded down: 2500 ms gives 2.
        int playconunt = (int) (progress / 1000);
        // The next title is appended after formatting. Any exception from formatting or from the
        // listener is caught, and the old text stays.
        try {
            String title = String.format("%d秒后播放:", playconunt) + playListener.getNextTitle();
            countdownTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消定时器
     */
    public void cancelProgressTimer() {
        // Does nothing when no ticker was ever started.
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
    }

    /**
     * Clears controlsVisible first, so the mute-hide timer and toggleControls see the hidden
     * state. In landscape the title also fades; in portrait the center play button shares the
     * bottom fade. Both timers are cancelled at the end, so a pending auto-hide or mute-hide does
     * not fire on hidden controls.
     */
    public void hideControls() {
        controlsVisible = false;
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.reset();
            fadeOutAnimation.setDuration(100);
            titleLayout.setAnimation(fadeOutAnimation);
            fadeOutAnimation.startNow();
        }
        titleLayout.setVisibility(GONE);
        // The bottom panel and, in portrait, the center button share this one animation instance,
        // started once below.
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.reset();
        fadeOutAnimation.setDuration(100);
        bottomLayout.setVisibility(GONE);
        bottomLayout.setAnimation(fadeOutAnimation);
        if (!VideoPlayUtils.isLandscape(Utils.getContext())) {
            centerPlayButton.setAnimation(fadeOutAnimation);
        }
        centerPlayButton.setVisibility(GONE);
        fadeOutAnimation.startNow();
        hideMuteLayer();
        cancelAutoHide();
        cancelMuteHide();
    }

    /**
     * While muted the mute layer stays on screen, so the muted state remains shown after the rest
     * of the panel is hidden.
     */
    public void hideMuteLayer() {
        if (!FlowMediaUtils.getInstance().isMute()) {
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.reset();
            fadeOutAnimation.setDuration(100);
            muteLayout.setVisibility(GONE);
            muteLayout.setAnimation(fadeOutAnimation);
        }
    }

    /**
     * 显示下集倒计时
     */
    public void showCountdown() {
        // Guards in order: landscape only, not already showing, then a listener with a non-empty
        // next title and hasNext true; any failure leaves the countdown unchanged.
        if (!VideoPlayUtils.isLandscape(Utils.getContext())) return;
        if (countdownShowing) return;
        if (playListener == null || TextUtils.isEmpty(playListener.getNextTitle()) || !playListener.hasNext()) return;
        // Plain next title; the progress ticker then adds the seconds prefix through
        // showCountdownText.
        countdownTitle.setText(playListener.getNextTitle());
        countdownShowing = true;
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.reset();
        fadeInAnimation.setDuration(100);
        countdownLayout.setAnimation(fadeInAnimation);
        fadeInAnimation.startNow();
        countdownLayout.setVisibility(VISIBLE);
    }

    /**
     * 不显示下集倒计时
     */
    public void hideCountdown() {
        // Returns early when already hidden, so the per-second hide calls from the ticker do
        // nothing.
        if (!countdownShowing) return;
        countdownShowing = false;
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.reset();
        fadeOutAnimation.setDuration(100);
        countdownLayout.setAnimation(fadeOutAnimation);
        fadeOutAnimation.startNow();
        countdownLayout.setVisibility(GONE);
    }

    /**
     * 显示控制面板
     */
    public void showControls() {
        // In landscape the title fades in too; in portrait the center play button appears instead.
        // The mute layer is always shown but animated only when unmuted, since when muted
        // hideMuteLayer never hid it. Ends by starting the 3-second auto-hide, refreshing the
        // short definition label and cancelling any mute-hide, since the mute layer is now part of
        // the shown panel.
        controlsVisible = true;
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            fadeInAnimation = new AlphaAnimation(0f, 1f);
            fadeInAnimation.reset();
            fadeInAnimation.setDuration(100);
            titleLayout.setVisibility(VISIBLE);
            titleLayout.setAnimation(fadeInAnimation);
            fadeInAnimation.startNow();
        }
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.reset();
        fadeInAnimation.setDuration(100);
        bottomLayout.setVisibility(VISIBLE);
        bottomLayout.setAnimation(fadeInAnimation);
        if (!FlowMediaUtils.getInstance().isMute()) {
            muteLayout.setAnimation(fadeInAnimation);
        }
        muteLayout.setVisibility(VISIBLE);
        if (!VideoPlayUtils.isLandscape(Utils.getContext())) {
            centerPlayButton.setAnimation(fadeInAnimation);
            centerPlayButton.setVisibility(VISIBLE);
        }
        fadeInAnimation.startNow();
        scheduleAutoHide();
        setDefination();
        cancelMuteHide();
    }

    public int getState() {
        return state;
    }

    /**
     * Started after a mute toggle; after 2 seconds it hides the mute layer only if the panel is
     * hidden and, through hideMuteLayer, only if sound is not muted.
     */
    public void scheduleMuteHide() {
        if (muteHideSubscription != null) {
            muteHideSubscription.unsubscribe();
        }
        muteHideSubscription = Observable
                .timer(muteAutoHideTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (muteLayout != null && !controlsVisible) {
                            hideMuteLayer();
                        }
                    }
                });
    }

    public void cancelMuteHide() {
        if (muteHideSubscription != null) {
            muteHideSubscription.unsubscribe();
        }
    }

    /**
     * Dispatch by identity against the stored view fields; each branch returns, so one action runs
     * per click.
     */
    private void onViewClick(View v) {
        // Both play buttons run the same transitions as togglePlayState: idle starts, playing
        // stops in full screen or pauses otherwise, paused resumes, and the matching listener
        // callback follows the UI call.
        if (v == playButton) {
            // 播放或暂停
            if (state == 0) {
                start();
                if (playListener != null) {
                    playListener.onPlayStart();
                }
            } else if (state == 1) {
                if (fullScreen) {
                    stop();
                    if (playListener != null) {
                        playListener.onPlayStop();
                    }
                } else {
                    pause();
                    if (playListener != null) {
                        playListener.onPlayPause();
                    }
                }
            } else if (state == 2) {
                resume();
                if (playListener != null) {
                    playListener.onPlayResume();
                }
            }
            return;
        }
        // Same transitions as the bottom play button.
        if (v == centerPlayButton) {
            // 播放或暂停
            if (state == 0) {
                start();
                if (playListener != null) {
                    playListener.onPlayStart();
                }
            } else if (state == 1) {
                if (fullScreen) {
                    stop();
                    if (playListener != null) {
                        playListener.onPlayStop();
                    }
                } else {
                    pause();
                    if (playListener != null) {
                        playListener.onPlayPause();
                    }
                }
            } else if (state == 2) {
                resume();
                if (playListener != null) {
                    playListener.onPlayResume();
                }
            }
            return;
        }
        if (v == muteButton) {// 静音
            // Mute state is global in FlowMediaUtils, not per view; the icon and the mute-layer
            // timer follow the new value.
            boolean newMuteState = !FlowMediaUtils.getInstance().isMute();
            FlowMediaUtils.getInstance().setMute(newMuteState);
            if (playListener != null) {
                playListener.onMuteChanged(newMuteState);
            }
            updateMuteIcon();
            scheduleMuteHide();
            return;
        }
        if (v == fullButton) {
            if (playListener != null) {
                playListener.onFullScreenClick();
            }
            return;
        }
        if (v == this) {
            toggleControls();
            return;
        }
        if (v == actionButton) {
            if (playListener != null) {
                playListener.onActionClick();
            }
            return;
        }
        if (v == definitionText) {
            showDefinitionMenu();
            return;
        }
        // A click on the menu background closes it without changing the definition.
        if (v == definitionLayout) {
            definitionLayout.setVisibility(View.GONE);
            return;
        }
        // 从头播放
        if (v == cbButton) {
            if (playListener != null) {
                // Seeks to position 0 in milliseconds, restarting the current video.
                playListener.seekTo(0);
            }
            return;
        }
        // 下一集按钮点击
        if (v == nextButton) {
            if (playListener != null) {
                playListener.onNextClick();
            }
            return;
        }
        // DLNA点击
        if (v == dlnaButton) {
            if (playListener != null) {
                playListener.onDlnaClick();
            }
            return;
        }

    }


    /**
     * Used by the landscape double tap; the listener is notified right after the UI change is
     * posted, before the posted runnable has run.
     */
    private void togglePlayState() {
        if (state == 0) {
            start();
            if (playListener != null) {
                playListener.onPlayStart();
            }
        } else if (state == 1) {
            if (fullScreen) {
                stop();
                if (playListener != null) {
                    playListener.onPlayStop();
                }
            } else {
                pause();
                if (playListener != null) {
                    playListener.onPlayPause();
                }
            }
        } else if (state == 2) {
            resume();
            if (playListener != null) {
                playListener.onPlayResume();
            }
        }
    }
    /**
     * Opens only when a listener, video info and a non-empty definition list all exist, then hides
     * the control panel so only the menu remains shown.
     */
    private void showDefinitionMenu() {
        if (playListener == null)
            return;
        if (playListener.getVideoInfo() == null)
            return;
        if (ListUtil.isEmpty(playListener.getVideoInfo().getDefinitionList()))
            return;
        /** 动态放置清晰度BUTTON **/
        buildDefinitionItems();
        definitionLayout.setVisibility(View.VISIBLE);
        hideControls();
    }

    private void hideDefinitionMenu() {
        definitionLayout.setVisibility(View.GONE);
    }

    /**
     * Buttons are recreated whenever their count differs from the size of the definition list.
     * Every call then refreshes which button is highlighted.
     */
    public void buildDefinitionItems() {
        // Child ids are set to list indices, and the highlight loop and definitionClickListener
        // read them back as indices into getDefinitionList, so the list must keep its order
        // between building and clicking. Listener and video info must be non-null, as
        // showDefinitionMenu checks.
        int childCount = definitionLayout.getChildCount();

        if (childCount != playListener.getVideoInfo().getDefinitionList().size()) {
            definitionLayout.removeAllViews();
            // 创建清晰度切换按钮
            TextView txt;
            for (int i = 0; i < playListener.getVideoInfo().getDefinitionList().size(); i++) {
                txt = new TextView(context);
                txt.setText(playListener.getVideoInfo().getDefinitionList().get(i).getDefnName());
                txt.setPadding(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
                txt.setSingleLine(true);
                txt.setGravity(Gravity.CENTER);

                MarginLayoutParams btnLayParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                btnLayParams.leftMargin = DensityUtil.dp2px(5);
                btnLayParams.rightMargin = DensityUtil.dp2px(5);

                // The child at position i gets id i.
                txt.setId(i);
                txt.setOnClickListener(definitionClickListener);
                definitionLayout.addView(txt, btnLayParams);
            }
        }
        for (int i = 0; i < definitionLayout.getChildCount(); i++) {
            TextView txt = (TextView) definitionLayout.getChildAt(i);
            int definitionItemIndex = txt.getId();
            // Looked up by id rather than position; the two are equal when the children were built
            // here.
            TVKNetVideoInfo.DefnInfo tag = playListener.getVideoInfo().getDefinitionList().get(definitionItemIndex);
            String selectedDefn = null;
            // The listener's selected definition wins; otherwise the video's current definition is
            // used. Example: list [sd, hd, shd] with hd selected gives only the second button the
            // background with red 18sp text, the others white 16sp.
            if (playListener.getSelectedDefinition() != null) {
                selectedDefn = playListener.getSelectedDefinition().getDefn();
            } else {
                selectedDefn = playListener.getVideoInfo().getCurDefinition().getDefn();
            }
            if (TextUtils.equals(selectedDefn, tag.getDefn())) {
                txt.setBackgroundResource(R.drawable.defination_bg);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txt.setTextColor(ColorUtil.getColor(context, R.color.actionsheet_red));
            } else {
                txt.setBackground(null);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            }
        }
    }

    private void updateMuteIcon() {
        if (FlowMediaUtils.getInstance().isMute()) {
            muteButton.setImageResource(R.drawable.video_play_icon_jy);
        } else {
            muteButton.setImageResource(R.drawable.video_play_icon_yl);
        }
    }

    public void updateProgress(long progress, long bufferProgress, long duration) {
        // Values are milliseconds, and so are the seek bar units, which lets onStopTrackingTouch
        // pass the bar value straight to seekTo. Example: 125000 shows "02:05"; minutes do not
        // wrap at an hour, so 3723000 shows "62:03". The bar row is hidden while fullScreen is
        // set.
        if (fullScreen) {
            seekBarLayout.setVisibility(GONE);
        } else {
            seekBarLayout.setVisibility(VISIBLE);
        }
        if (seekBar != null) {
            seekBar.setProgress((int) progress);
            seekBar.setSecondaryProgress((int) bufferProgress);
        }
        if (currentTimeText != null) {
            currentTimeText.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
        }
        if (seekBar != null) {
            seekBar.setMax((int) duration);
        }
    }

    /**
     * 显示/隐藏控制面板
     */
    public void toggleControls() {
        if (isControlsVisible()) {
            hideControls();
        } else {
            showControls();
        }
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    /**
     * All four state changes are posted to the play button, so they run later on the UI thread and
     * callers may invoke them from any thread.
     */
    public void resume() {
        playButton.post(new Runnable() {
            public void run() {
                state = 1;
                playButton.setImageResource(R.drawable.video_pause);
                centerPlayButton.setImageResource(R.drawable.ic_video_stop);
            }
        });
    }

    public void pause() {
        playButton.post(new Runnable() {
            public void run() {
                state = 2;
                playButton.setImageResource(R.drawable.video_play);
                centerPlayButton.setImageResource(R.drawable.ic_video_play);
            }
        });
    }

    /**
     * Returns to idle and resets the time texts and bar to zero through updateProgress(0, 0, 0);
     * stopping the progress ticker is the separate cancelProgressTimer call.
     */
    public void stop() {
        playButton.post(new Runnable() {
            public void run() {
                state = 0;
                playButton.setImageResource(R.drawable.video_play);
                centerPlayButton.setImageResource(R.drawable.ic_video_play);
                updateProgress(0, 0, 0);
            }
        });
    }

    /**
     * Only start starts the progress timer. Resume and pause leave the timer as it is.
     */
    public void start() {
        playButton.post(new Runnable() {
            public void run() {
                state = 1;
                playButton.setImageResource(R.drawable.video_pause);
                centerPlayButton.setImageResource(R.drawable.ic_video_stop);
                startProgressTimer();
            }
        });
    }

    /**
     * The drawable of loadingImage must be an AnimationDrawable, as both show and hide cast it;
     * show starts the frames and hide stops them before hiding the layout.
     */
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.post(new Runnable() {
                public void run() {
                    loadingLayout.setVisibility(VISIBLE);
                    AnimationDrawable animatable2 = (AnimationDrawable) loadingImage.getDrawable();
                    animatable2.start();
                    loadingShown = true;
                }
            });
        }
    }

    public void hideLoading() {
        if (loadingLayout == null)
            return;
        loadingLayout.post(new Runnable() {
            public void run() {
                AnimationDrawable animatable2 = (AnimationDrawable) loadingImage.getDrawable();
                animatable2.stop();
                loadingLayout.setVisibility(GONE);
                loadingShown = false;
            }
        });
    }

    /**
     * Each view gets its own ThrottleFirstClickListener that forwards to onViewClick.
     */
    protected void setClickViews(View... arr) {
        for (View v : arr) {
            v.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    onViewClick(view);
                }
            });
        }
    }

    /**
     * Needed before seek bar releases and seek gestures, which call the listener without a null
     * check.
     */
    public void setPlayListner(IVideoUIListner listner) {
        this.playListener = listner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Marks seeking so the ticker stops moving the thumb, and cancels auto-hide so the panel stays
     * up during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        if (hideSubscription != null) {
            hideSubscription.unsubscribe();
        }
    }

    /**
     * Seek target is the bar value in milliseconds; clearing seeking lets the next tick resume
     * updates, and auto-hide restarts from now.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        playListener.seekTo(seekBar.getProgress());
        scheduleAutoHide();
    }

    /**
     * Landscape with touch enabled consumes every event and runs its own gesture logic; landscape
     * with touch disabled consumes and ignores them. In portrait with touch enabled each delivered
     * event toggles the panel and returns false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //判断是否是横屏
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            if (!touchEnabled) {
                return true;
            }
            int id = event.getAction() & MotionEvent.ACTION_MASK;
            switch (id) {
                case MotionEvent.ACTION_DOWN:
                    // Example: downs at 0 ms and 250 ms fall within 300 ms, so the second toggles
                    // play state and returns before a gesture starts; downs at 0 and 500 ms
                    // instead make the second down the new first tap.
                    tapCount++;
                    if (1 == tapCount) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (2 == tapCount) {//双击事件
                        lastTapTime = System.currentTimeMillis();
                        if (lastTapTime - firstTapTime < 300) {//双击间隔时间
                            tapCount = 0;
                            firstTapTime = 0;
                            lastTapTime = 0;
                            togglePlayState();
                            return true;
                        } else {
                            firstTapTime = lastTapTime;
                            tapCount = 1;
                            lastTapTime = 0;
                        }
                    }
                    // A new gesture: the first MOVE will decide direction and side from this down
                    // point.
                    gestureStarted = true;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clears seeking so the progress ticker resumes after a horizontal drag.
                    if (isHorizontalSeek) {
                        stopSeeking();
                    }
                    // If the gesture view is showing, the touch was a seek, volume or brightness
                    // gesture and is finished; otherwise it counts as a tap and toggles the panel.
                    // UP and CANCEL both end up here.
                    if(isSeekGesture()){
                        finishGesture();
                    } else {
                        toggleControls();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 滑动的距离：（起初位置 - 当前位置）
                    float mOldX = downX;
                    float mOldY = downY;
                    // Offsets are down minus current: positive mX means the finger moved left,
                    // positive mY means it moved up.
                    float mX = mOldX - event.getX();
                    float mY = mOldY - event.getY();
                    // 第一次进来，判断是响度还是亮度
                    // 右侧调节音量，左侧调节亮度
                    if (gestureStarted) {
                        // A move with no offset is skipped and does not use up the one-time
                        // direction choice.
                        if(mX==0&&mY==0){
                            break;
                        }
                        // 只在手势开始时判断一次是否为水平滑动
                        isHorizontalSeek = Math.abs(mX) >= Math.abs(mY);
                        // The side comes from the down point, not the current one, so a swipe that
                        // crosses the middle keeps changing the same setting.
                        isRightSide = downX > ScreenUtil.getScreenWidth(context) * 0.5f;
                        gestureStarted = false;
                    }
                    if (isHorizontalSeek) {
                        // Set before the 8 px check, so even a short horizontal wiggle pauses
                        // ticker updates until UP.
                        seeking = true;
                        // 只有滑动距离不小于8px时才显示手势（过滤正常点击抖动）
                        if (Math.abs(mX) < 8) {
                            break; // 不触发水平滑动逻辑
                        }
                        long curPosition = playListener.getCurrentPosition(); // 当前播放位置
                        long totalDuration = playListener.getDuration(); // 视频总时长
                        // Offset is measured from the down point but added to the position read
                        // now. Example: screen width 2000 px, duration 600000 ms, finger 200 px to
                        // the right: mX is -200, giving +60000 ms, one minute ahead. The result is
                        // clamped to 0 through duration.
                        long newPosition = (int) (curPosition + -mX * totalDuration / ScreenUtil.getScreenWidth(context)); // 按滑动距离计算新位置
                        if (newPosition > totalDuration) {
                            newPosition = totalDuration; // 防止超过总时长
                        } else if (newPosition <= 0) {
                            newPosition = 0; // 防止小于0
                        }
                        // 格式化时间
                        String curTime = String.format("%02d:%02d", newPosition / 1000 / 60, newPosition / 1000 % 60);
                        String totalTime = String.format("%02d:%02d", totalDuration / 1000 / 60, totalDuration / 1000 % 60);
                        // 显示快进/快退时间预览
                        showSeekPreview(newPosition, totalDuration, curTime, totalTime);
                        // showSeekPreview stores the target for finishGesture, which seeks on
                        // finger up; this line moves the bar and time text to the preview, and
                        // seeking being true keeps the ticker from resetting them.
                        updateProgress(newPosition, newPosition, playListener.getDuration());
                    }else {
                        // 垂直滑动调节音量/亮度
                        if (Math.abs(mY) < 3) { // 常规阈值，明确滑动意图
                            break;
                        }
                        // 计算滑动百分比
                        float percent = mY / getHeight();
                        // 右侧调节音量
                        if (isRightSide) {
                            // Below 3 px of vertical travel nothing changes. The fraction is of
                            // the view height: a swipe up over half the height gives 0.5, a swipe
                            // down gives a negative value.
                            adjustVolume(percent);
                        }
                        // 左侧调节亮度
                        else {
                            adjustBrightness(percent);
                        }
                    }
                    break;
                default:
                    break;
            }

        } else {
            if (!touchEnabled) {
                return false;
            }
            toggleControls();
            return false;
        }
        return true;
    }

    /**
     * Resets the captured start volume and brightness so the next gesture reads fresh values,
     * applies any pending seek once, and passes mode 8 to the gesture view.
     */
    private void finishGesture() {
        startVolume = -1;
        brightness = -1f;
        if (pendingSeekPosition >= 0) {
            playListener.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
        }
        setGestureMode(8);
    }

    /**
     * Posted so the text is set on the UI thread.
     */
    public void setTitle(String title) {
        titleText.post(new Runnable() {
            public void run() {
                titleText.setText(title);
            }
        });
    }

    /**
     * The label shows only the first two characters of the definition name, so names need at least
     * two characters; "高清" is used when there is no listener or no definition data.
     */
    public void setDefination() {
        if (playListener == null) {
            definitionText.setText("高清");
            return;
        }
        String defName = "高清";
        if (playListener.getSelectedDefinition() != null) {
            defName = playListener.getSelectedDefinition().getDefnName().substring(0, 2);
        } else if (playListener.getVideoInfo() != null) {
            defName = playListener.getVideoInfo().getCurDefinition().
                    getDefnName().substring(0, 2);
        }
        definitionText.setText(defName);
    }


    /**
     * Requires context to be an Activity because of the cast. Scales the counter difference since
     * the previous call to per second: diff * 1000 / elapsed ms. Example: 2048 more over 1000 ms
     * gives 2048, above 1024, so it goes through VideoPlayUtils.getM and is printed with one
     * decimal plus " MB/s"; 512 over 1000 ms prints "512 kb/s". With no elapsed time it returns "1
     * kb/s" and keeps the old readings.
     */
    private String getNetSpeed() {
        // 1. 初始化变量
        String netSpeed = "";
        // 2. 获取当前流量
        long currentTrafficBytes = VideoPlayUtils.getTotalRxBytes((Activity) context);
        long currentTimestamp = System.currentTimeMillis();
        // 3. 计算与上一次的流量差和时间差
        long trafficDiff = currentTrafficBytes - lastTrafficBytes;
        long timeDiff = currentTimestamp - lastSpeedTimestamp;
        if (timeDiff == 0) {
            return String.valueOf(1)+ " kb/s";
        }
        long speedKb = (trafficDiff * 1000 / timeDiff);

        // Updated only after a nonzero interval, so a zero interval never replaces the reference
        // point.
        lastSpeedTimestamp = currentTimestamp;
        lastTrafficBytes = currentTrafficBytes;

        if (speedKb > 1024) {
            double speedMB = VideoPlayUtils.getM(speedKb);
            DecimalFormat df = new DecimalFormat("######0.0");
            String speedStr = df.format(speedMB);
            netSpeed = speedStr + " MB/s";
        }else{
            netSpeed = String.valueOf(speedKb)+ " kb/s";
        }

        return netSpeed;
    }

    /**
     * Defaults to false: until enabled, landscape touches are consumed and ignored and portrait
     * touches pass through.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void stopSeeking() {
        seeking = false;
    }

    /**
     * Cancels the auto-hide and progress timers; the mute-hide timer is cancelled by
     * cancelMuteHide.
     */
    public void releaseTimers() {
        if (hideSubscription != null) {
            hideSubscription.unsubscribe();
        }
        cancelProgressTimer();
    }

    // 调节音量
    private void adjustVolume(float percent) {
        // Captured once per gesture, so each move sets the volume from the starting volume plus
        // the whole swipe rather than adding up steps. Example: maxVolume 15, start 5, swipe up
        // 0.5 of the height: (int) 7.5 is 7, so 12; swiping far down clamps to 0.
        if (startVolume == -1) {
            // 获取当前音量
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 修正
            if (startVolume < 0) {
                startVolume = 0;
            }
        }

        int index = (int) (percent * maxVolume) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        // Flags 0 shows no system volume panel; the gesture view shows the level instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        showVolumePosition(maxVolume, index);
    }

    // 调节亮度
    private void adjustBrightness(float percent) {
        // A negative window brightness means no override, so 0.5 is the starting point; values
        // between 0 and 0.01 are raised to 0.01. Example: start 0.5 and swipe up 0.3 gives 0.8;
        // swipe up 0.7 gives 1.2, clamped to 1.0. The gesture view gets it as 0 to 100.
        if (brightness < 0) {
            brightness = VideoPlayUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        WindowManager.LayoutParams mWindowLayoutParams = VideoPlayUtils.getActivity(context).getWindow().getAttributes();
        mWindowLayoutParams.screenBrightness = brightness + percent;
        if (mWindowLayoutParams.screenBrightness > 1.0) {
            mWindowLayoutParams.screenBrightness = 1.0f;
        } else if (mWindowLayoutParams.screenBrightness < 0.01f) {
            mWindowLayoutParams.screenBrightness = 0.01f;
        }
        VideoPlayUtils.getActivity(context).getWindow().setAttributes(mWindowLayoutParams);
        showBrightnessPosition(100, (int) (mWindowLayoutParams.screenBrightness*100));
    }

    // 设置悬浮窗模式
    private void setGestureMode(int mode) {
        gestureControl.showGesture(mode);
    }

    /**
     * The flag passed on is true when the target is at or after the current position, or when
     * there is no listener.
     */
    public void setTimePosition(SpannableString str, long time) {
        boolean logic = playListener == null || time >= playListener.getCurrentPosition();
        gestureControl.setTimePosition(str, logic);
    }
    private void showBrightnessPosition(int max, int process) {
        gestureControl.setBrightnessPosition(max, process);
    }

    // 设置当前音量大小
    private void showVolumePosition(int max, int process) {
        gestureControl.setVolumePosition(max, process);
    }
    /**
     * The gesture view being shown is what marks a touch as a seek, volume or brightness gesture
     * rather than a tap.
     */
    private boolean isSeekGesture() {
        return gestureControl.isShowGesture();
    }
    /**
     * Example: curTime "01:05" and totalTime "10:00" give "01:05/10:00" with the white span over
     * the first five characters.
     */
    private void showSeekPreview(long newPosition, long totalDuration, String curTime, String totalTime) {
        // 保存跳转目标位置
        pendingSeekPosition = newPosition;
        // 封装成文字信息
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(curTime).append("/").append(totalTime);
        // 改变字体颜色
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        //这个多包涵的长度，注意一下
        spannableString.setSpan(span, 0, curTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 显示手势面板
        setTimePosition(spannableString, newPosition);
    }

    /**
     * 切换全屏/小屏幕界面监听
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Hides the panel, switches buttons and margins for the new orientation and closes the
        // definition menu, so no panel or menu from the old layout stays open.
        super.onConfigurationChanged(newConfig);
        // 手机模式切换时，清除控制视图等操作
        hideControls();
        updateLayoutForOrientation();
        definitionLayout.setVisibility(View.GONE);
    }
    /**
     * Resolves the clicked item by button id, which buildDefinitionItems set to the list index;
     * the label gets the full name here, while setDefination later shortens it to two characters.
     */
    OnClickListener definitionClickListener = new ThrottleFirstClickListener() {
        @Override
        public void onThrottleClick(View v) {
            hideDefinitionMenu();
            hideCountdown();
            if (playListener != null&&playListener.getVideoInfo()!=null) {
                definitionText.setText(playListener.getVideoInfo().getDefinitionList().get(v.getId()).getDefnName());
                playListener.switchDefinition(playListener.getVideoInfo().getDefinitionList().get(v.getId()));
            }
            return;
        }
    };
    /**
     * Landscape: 35dp margin, bottom play button and definition label shown, full-screen button
     * hidden. Portrait: 5dp and the reverse, and any countdown is hidden since showCountdown works
     * only in landscape.
     */
    private void updateLayoutForOrientation() {
        MarginLayoutParams playSpaceParams = (MarginLayoutParams) playSpace.getLayoutParams();
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            playSpaceParams.leftMargin = DensityUtil.dp2px(35);
            playButton.setVisibility(VISIBLE);
            fullButton.setVisibility(GONE);
            definitionText.setVisibility(VISIBLE);
        } else {
            playSpaceParams.leftMargin = DensityUtil.dp2px(5);
            playButton.setVisibility(GONE);
            fullButton.setVisibility(VISIBLE);
            definitionText.setVisibility(GONE);
            hideCountdown();
        }
        playSpace.setLayoutParams(playSpaceParams);
    }
    /**
     * Gesture callbacks that follow the landscape onTouch logic: on the first scroll after a down
     * they fix direction from the scroll deltas and side from the down x, then show a seek preview
     * for horizontal scrolls or change volume or brightness for vertical ones. The view is kept in
     * a WeakReference and nothing happens once it is cleared; a double tap is consumed with no
     * action.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean firstScroll;
        private WeakReference<ControllerView> viewRef;
        private boolean isRightHalf; // 屏幕右半边（true=音量，false=亮度）
        private boolean isHorizontalScroll; // 记录当前手势是否为水平滑动

        private PlayerGestureListener(ControllerView playerView) {
            viewRef = new WeakReference<>(playerView);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Reset per gesture, so direction and side are chosen afresh.
            firstScroll = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (viewRef != null && viewRef.get() != null) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                float mX = mOldX - e2.getX();
                float mY = mOldY - e2.getY();

                if (firstScroll) {
                    // Direction uses the incremental deltas of this first scroll event, unlike
                    // onTouch, which uses the offset from the down point.
                    isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    isRightHalf = mOldX > ScreenUtil.getScreenWidth(context) * 0.5f;
                    firstScroll = false;
                }

                if (isHorizontalScroll) {
                    long curPosition = playListener.getCurrentPosition();
                    long totalDuration = playListener.getDuration();
                    // Same mapping as onTouch: one screen width of travel equals the whole
                    // duration.
                    long newPosition = (int) (curPosition + -mX * totalDuration / ScreenUtil.getScreenWidth(context));

                    if (newPosition > totalDuration) {
                        newPosition = totalDuration;
                    } else if (newPosition <= 0) {
                        newPosition = 0;
                    }

                    String curTime = String.format("%02d:%02d", newPosition / 1000 / 60, newPosition / 1000 % 60);
                    String totalTime = String.format("%02d:%02d", totalDuration / 1000 / 60, totalDuration / 1000 % 60);
                    showSeekPreview(newPosition,totalDuration,curTime,totalTime);
                } else {
                    float percent = mY / getHeight();
                    if (isRightHalf) {
                        adjustVolume(percent);
                    } else {
                        adjustBrightness(percent);
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 双击不处理
            return true;
        }
    }
}
