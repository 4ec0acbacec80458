/*
 * Overlay of video controls: a title bar, a bottom bar with play button, seek bar, elapsed and
 * total time, fullscreen and back buttons, and a loading animation. Clicks on the buttons and on
 * the overlay itself go through setClickViews into onControlClicked. That method advances a
 * three-value play state and reports to the IVideoUIListner if one is set. Showing the bars slides
 * them in and starts a three-second Rx timer that hides them again. A seek drag cancels that
 * timer, and releasing the thumb restarts it.
 */
package com.tencent.nbagametime.mediaplayer.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.videoplayer.IVideoUIListner;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ControllerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private RelativeLayout bottomLayout;
    private ImageView loadingImage;
    // 播放 暂停
    private ImageView playButton;
    // 跳转进度条布局
    private RelativeLayout seekBarLayout;
    // 全屏 小屏
    private ImageView fullscreenButton;
    // 播放进度条
    private SeekBar seekBar;
    //标题栏
    private RelativeLayout titleLayout;
    // 播放时间
    private TextView nowTimeText;
    private TextView totalTimeText;
    // 0 初始, 1 暂停, 2 播放
    private int state;
    //控制器自动隐藏
    Subscription autoHideSubscription;
    // 控制器状态
    private boolean controlsVisible = true;
    private IVideoUIListner playListener;
    private Animation showAnimation;
    private Animation hideAnimation;
    boolean loadingShown;
    /**
     * Starts true and is only read in this class. When true, a press in state 1 resets to state 0,
     * and updateProgress hides the seek bar row.
     */
    private boolean isLandscape = true;
    private ImageView backButton;


    public ControllerView(@NonNull Context context) {
        this(context, null);
    }

    public ControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the controller layout into this frame; every findViewById below depends on the
        // ids in that layout.
        inflate(context, R.layout.layout_video_controller, this);
        titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        playButton = (ImageView) findViewById(R.id.btn_play);
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        nowTimeText = (TextView) findViewById(R.id.now_time);
        totalTimeText = (TextView) findViewById(R.id.totle_time);
        seekBarLayout = (RelativeLayout) findViewById(R.id.layout_seekbar);
        fullscreenButton = (ImageView) findViewById(R.id.btn_full);
        backButton = (ImageView) findViewById(R.id.btn_back);

        // Passing this as well makes a tap on the bare overlay toggle the bars, alongside the
        // three buttons.
        setClickViews(
                playButton,
                fullscreenButton,
                this,
                backButton);

        initSeekBarListener();
    }

    private void initSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(this);
    }

    // 3 秒后自动隐藏控制器
    public void scheduleAutoHide() {
        // Unsubscribing the previous timer first keeps only the newest countdown alive, so
        // repeated calls push the hide back rather than stacking hides.
        if (autoHideSubscription != null) {
            autoHideSubscription.unsubscribe();
        }
        // Observable.timer emits once after three seconds, away from the main thread. observeOn
        // moves the hide onto the main thread, where view changes must happen.
        autoHideSubscription = Observable.timer(3L,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long tick) -> {
                    onAutoHideTick(tick);
                });
    }

    void onAutoHideTick(Long tick) {
        hideControls();
    }

    public void hideControls() {
        controlsVisible = false;

        // The title bar slides up 110 pixels and the bottom bar down 110, each over 100 ms, with
        // visibility set to GONE before each animation starts. The field is reused, so afterwards
        // it holds the bottom bar's animation.
        hideAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -110);
        hideAnimation.reset();
        hideAnimation.setDuration(100);
        titleLayout.setVisibility(GONE);
        titleLayout.setAnimation(hideAnimation);
        hideAnimation.startNow();

        hideAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 110);
        hideAnimation.reset();
        hideAnimation.setDuration(100);
        bottomLayout.setVisibility(GONE);
        bottomLayout.setAnimation(hideAnimation);
        hideAnimation.startNow();
    }

    public void showControls() {
        controlsVisible = true;

        // Mirror of hideControls: each bar slides back in from 110 pixels away over 100 ms.
        showAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -110,
                Animation.ABSOLUTE, 0);
        showAnimation.reset();
        showAnimation.setDuration(100);
        titleLayout.setVisibility(VISIBLE);
        titleLayout.setAnimation(showAnimation);
        showAnimation.startNow();

        showAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 110,
                Animation.ABSOLUTE, 0);
        showAnimation.reset();
        showAnimation.setDuration(100);
        bottomLayout.setVisibility(VISIBLE);
        bottomLayout.setAnimation(showAnimation);
        showAnimation.startNow();

        // Every show restarts the countdown, so the bars vanish three seconds after the latest
        // show.
        scheduleAutoHide();
    }

    public int getState() {
        return state;
    }

    /**
     * The play button cycles the state. 0 goes to 1 and reports onVideoStarted. 1 goes to 0 with
     * onVideoStopped when isLandscape is true, otherwise to 2. 2 goes back to 1. The fullscreen
     * and back buttons only notify the listener, and each listener call is skipped while none is
     * set.
     */
    private void onControlClicked(View view) {
        if (view == playButton) {
            switch (state) {
                case 0:
                    setReadyState();
                    if (playListener != null) {
                        playListener.onVideoStarted();
                    }
                    break;
                case 1:
                    if (isLandscape) {
                        resetPlayer();
                        if (playListener !=null){
                            playListener.onVideoStopped();
                        }
                    } else {
                        setPlayingState();
                    }
                    break;
                case 2:
                    setPausedState();
                    break;
            }
        } else if (view == fullscreenButton) {
                if (playListener != null) {
                    playListener.onEnterFullscreen();
                }
        } else if (view == this) {
            toggleControls();
        } else if (view == backButton) {
            if (playListener != null) {
                playListener.onExitFullscreen();
            }
        }
    }

    // 更新进度条与播放时间
    public void updateProgress(int position, int bufferedPosition, int duration) {
        if (isLandscape) {
            seekBarLayout.setVisibility(GONE);
        } else {
            seekBarLayout.setVisibility(VISIBLE);
        }
        if (seekBar != null) {
            seekBar.setProgress(position);
            seekBar.setSecondaryProgress(bufferedPosition);
        }
        if (nowTimeText != null) {
            // Milliseconds become mm:ss by whole seconds, so 125000 gives 02:05. Minutes do not
            // wrap at an hour, so 3723000 gives 62:03.
            nowTimeText.setText(String.format("%02d:%02d", position / 1000 / 60, position / 1000 % 60));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
        }
        if (seekBar != null) {
            seekBar.setMax(duration);
        }
    }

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

    private void setPausedState() {
        state = 1;
        playButton.setImageResource(R.drawable.match_btn_paly);
    }

    private void setPlayingState() {
        state = 2;
        playButton.setImageResource(R.drawable.match_btn_suspend);
    }

    public void resetPlayer() {
        state = 0;
        // State 0 shares the match_btn_suspend icon with state 2, while state 1 uses
        // match_btn_paly.
        playButton.setImageResource(R.drawable.match_btn_suspend);
        // Zeroing the progress also sets both time labels to 00:00 and the seek bar maximum to 0.
        updateProgress(0, 0, 0);
    }

    public void setReadyState() {
        state = 1;
        playButton.setImageResource(R.drawable.match_btn_paly);
    }

    public void showLoading() {
        // The loadingShown flag keeps the animation from being started twice; the drawable must be
        // an AnimationDrawable or the cast throws.
        if (loadingImage != null && !loadingShown) {
            loadingImage.setVisibility(VISIBLE);
            ((AnimationDrawable) loadingImage.getDrawable()).start();
            loadingShown = true;
        }
    }

    public void hideLoading() {
        if (loadingImage != null && loadingShown) {
            loadingImage.setVisibility(GONE);
            ((AnimationDrawable) loadingImage.getDrawable()).stop();
            loadingShown = false;
        }
    }

    /**
     * Each view gets its own ThrottleFirstClickListener whose onThrottleClick hands the clicked
     * view to onControlClicked, which tells the views apart by identity.
     */
    protected void setClickViews(View... v) {
        for (View item : v) {
            item.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    onControlClicked(view);
                }
            });
        }
    }

    public void setPlayListner(IVideoUIListner playListener) {
        this.playListener = playListener;
    }

    /**
     * Empty: dragging the seek bar reports no position to the listener or player.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Cancels the pending hide so the bars stay up while the seek bar is dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (autoHideSubscription != null) {
            autoHideSubscription.unsubscribe();
        }
    }

    /**
     * Releasing the thumb starts a fresh three-second countdown.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleAutoHide();
    }
}
