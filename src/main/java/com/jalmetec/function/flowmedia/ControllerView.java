/*
 * A video player's overlay controller: it inflates the title bar, bottom seek bar, mute and lock
 * buttons, the quality picker, the countdown banner and the loading spinner, and stacks a
 * GestureControlView on top for the swipe feedback. Play state lives in mState, where 0 is
 * stopped, 1 is playing and 2 is paused, and every control is driven through an
 * IPlayerHandleListener that must be set before the timer or the seek paths run. A one-second
 * timer on the main thread reads position and duration from that listener to refresh the seek bar,
 * the speed label and the end-of-video countdown. In landscape, touches become double-tap play or
 * pause, horizontal seeking, and volume or brightness swipes. Several RxJava timers fade the bars,
 * the mute button and the lock button out after a delay, and the lock and mute flags are shared
 * through FlowMediaUtils.getter().
 */
package com.jalmetec.function.flowmedia;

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
import android.util.Log;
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

import com.midavel.logger.NbaLogger;
import com.midavel.player.bean.PlayerQualityHeadInfo;
import com.jalmetec.function.R;
import com.jalmetec.function.flowmedia.utils.CustomThrottleFirstClickListener;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives its own seek bar callbacks and raw touches, so the overlay handles every touch that its
 * child buttons do not take.
 */
public class ControllerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {

    /**
     * Whether the title and bottom bars are currently visible; switchBar and autoHideMute read it
     * to decide what to do.
     */
    private boolean mIsShown = Boolean.TRUE;
    /**
     * 是否是直播*
     */
    private boolean isLive = false;
    private String DebugTag = "Player_DebugTag";
    private Context mContext;
    private TextView mTitle, mDefination, mDlna;
    private RelativeLayout mTitleLayout, mBottomLayout, mLayoutSeekBar, mCountdownLayout, mMuteLayout;
    private SeekBar mSeekBar;
    private TextView mTextStart, mTextDuration, mCountTitle;

    private LinearLayout mQualitiesLayout, mCountCBbtn, mCountNextBtn;
    private Space playSpace;

    private ImageView mBackBtn, mPlayBtn, mFullBtn, mPlayBtnCenter, mMuteBtn;

    private ImageView mLockBtn;//*锁屏*//

    private LinearLayout mLoadingLayout;
    private ImageView mLoadingView;
    private TextView mTvSpeed;
    private IPlayerHandleListener mPlayListener; //播放状态监听器
    private Animation mFadeOutAnim, mFadeInAnim;
    /**
     * isSeeking stops the timer from moving the seek bar while a drag is in progress; isLoading
     * only follows the spinner's visibility.
     */
    boolean isSeeking, isLoading;

    /**
     * Guards the countdown banner so that the one-second timer does not restart its fade-in on
     * every tick.
     */
    boolean mIsCoutDownShown;

    /**
     * Starts at 0, so the first press of either play button calls startPlay.
     */
    private int mState;

    private GestureControlView mGestureControlView;

    private float oldX;
    private float oldY;
    /**
     * The value -1 means "not captured yet": the first swipe of a gesture reads the current window
     * brightness, stream volume or position into these, and endGesture resets them to -1.
     */
    private float brightness = -1;
    private int volume = -1;
    private long newPosition = -1;
    private AudioManager audioManager;
    private int mMaxVolume;
    /**
     * These three are set once per gesture, on the first ACTION_MOVE after ACTION_DOWN, so a swipe
     * cannot change from seeking to volume halfway through.
     */
    private boolean firstTouch;
    private boolean toSeek;
    private boolean volumeControl;


    private boolean controllerHideOnTouch = true;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before the findViewById calls. The gesture overlay is added
     * afterwards so it draws above the inflated controls, and the controller starts hidden.
     */
    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        inflate(context, R.layout.layout_video_controller, this);
        mTitleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        mBottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);

        mCountdownLayout = (RelativeLayout) findViewById(R.id.countdownLayout);
        mCountTitle = (TextView) findViewById(R.id.countdowntitle);
        mCountCBbtn = (LinearLayout) findViewById(R.id.btn_cb);
        mCountNextBtn = (LinearLayout) findViewById(R.id.btn_next);


        mQualitiesLayout = (LinearLayout) findViewById(R.id.defnLayout);

        playSpace = (Space) findViewById(R.id.playSpace);

        mMuteLayout = (RelativeLayout) findViewById(R.id.layout_mute);


        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mPlayBtn = (ImageView) findViewById(R.id.btn_play);
        mPlayBtnCenter = (ImageView) findViewById(R.id.btn_play_center);
        mMuteBtn = (ImageView) findViewById(R.id.btn_mute);
        mLockBtn = (ImageView) findViewById(R.id.btn_lock);
        mLoadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        mTvSpeed = (TextView) findViewById(R.id.tv_speed);
        mTextStart = (TextView) findViewById(R.id.now_time);
        mTextDuration = (TextView) findViewById(R.id.totle_time);
        mLayoutSeekBar = (RelativeLayout) findViewById(R.id.layout_seekbar);
        mFullBtn = (ImageView) findViewById(R.id.btn_full);
        mBackBtn = (ImageView) findViewById(R.id.btn_back_ly);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mDlna = (TextView) findViewById(R.id.tv_dlna);
        mDefination = (TextView) findViewById(R.id.tvDefination);

        mGestureControlView = new GestureControlView(mContext);

        // Fills the whole controller so the swipe feedback can be centred over the video.
        addView(mGestureControlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initGesture(context);

        initView();
        hideController();
    }

    private GestureDetector gestureDetector;

    /**
     * The maximum STREAM_MUSIC volume is read once here; showVolumeDialog scales swipe distances
     * by it.
     */
    private void initGesture(Context context) {
        gestureDetector = new GestureDetector(context, new PlayerGestureListener(this));
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * The speed label starts with a random 0 to 9 value until the first timer tick replaces it
     * with getNetSpeed.
     */
    private void initView() {
        Random random = new Random();
        int nowDateLine = random.nextInt(10);
        String speed = nowDateLine + " kb/s";
        mTvSpeed.setText(speed);//模拟网速计算

        mSeekBar.setOnSeekBarChangeListener(this);
        setOnTouchListener(this);//添加TouchEvent

        setClickViews(mPlayBtn, mFullBtn, mBackBtn, mMuteBtn, mPlayBtnCenter, mDefination,
                mQualitiesLayout, mCountCBbtn, mCountNextBtn, mDlna, mLockBtn);

        // Makes the mute icon match the shared mute flag, since another player may already have
        // changed it.
        updateMute();

        setSomeLayout();

        // The lock flag is shared, so a newly built controller shows the locked or unlocked icon
        // to match it.
        if(FlowMediaUtils.getter().lock){

            mLockBtn.setImageResource(R.drawable.suoding);

        }else{
            mLockBtn.setImageResource(R.drawable.jiesuo);
        }

    }

    /**
     * One handle each for the bar, mute-button and lock-button hide timers; each one is disposed
     * before it is replaced, so a restart pushes the deadline back instead of stacking timers.
     */
    Disposable autoHideSp,autoHideMute,autoHideLock;

    /**
     * Hides the bars 3 seconds after the last call; showController and onStopTrackingTouch call it
     * again to reset the countdown.
     */
    public void autoHide() {
        if (autoHideSp != null) autoHideSp.dispose();
        autoHideSp = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> hideController());
    }

    public void stopAutoHide() {
        if (autoHideSp != null) autoHideSp.dispose();
    }


    Disposable timer;
    /**
     * Byte count and time of the previous getNetSpeed call; both start at 0, so the first reading
     * spans all time since the epoch.
     */
    private Long lastTotalRxBytes = 0L;
    private Long lastTimeStamp = 0L;

    /**
     * Reads isLive from the listener, so the listener must already be set. Live streams get no
     * progress timer, because there is no seek bar or countdown to drive.
     */
    public void startTimer() {
        isLive = mPlayListener.isLive();
        if(isLive){
            return;
        }
        // Disposes any running interval first, so resume and start never leave two tickers
        // updating the same views.
        stopTimer();
        NbaLogger.e(DebugTag, "startTimer");
        // onBackpressureLatest drops stale ticks if the main thread falls behind, so only the
        // latest tick updates the views.
        timer = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mTvSpeed.setText(getNetSpeed());

                    if (mPlayListener == null) return;

                    // While the user drags, the gesture shows the target position, and a tick here
                    // would overwrite it with the real one.
                    if (!isSeeking) {
                        // The current position fills both the primary and the secondary progress,
                        // so no separate buffered amount is shown.
                        seekBarUpdate(mPlayListener.getCurrentPosition(), mPlayListener.getCurrentPosition(), mPlayListener.getDuration());

                        long playTime = mPlayListener.getDuration() - mPlayListener.getCurrentPosition();

                        // Shows the banner only in the last 4 seconds with more than 0.3 s left.
                        // For example, 2500 ms left shows the banner with 2 seconds; 4000 ms or
                        // more, or under 300 ms, hides it; exactly 300 ms changes nothing.
                        if (playTime < 4000 && playTime > 300) {
                            showCountdownLayout();
                            updateCountdownLayout(playTime);
                        } else if (playTime < 300||playTime>=4000) {
                            hideCountdownLayout();
                        }
                    }
                });
    }
    /**
     * Integer division turns milliseconds into whole seconds, so 2500 becomes 2. The seconds and
     * the next title are joined into the banner text, and any exception from the listener only
     * leaves the old text in place.
     */
    private void updateCountdownLayout(long playTime) {
        int time = (int) (playTime / 1000);
        try {
            String showmsg = String.format("%d秒后播放:", time) + this.mPlayListener.getNextTitle();
            mCountTitle.setText(showmsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposing stops the interval. The field keeps the old handle, which startTimer replaces
     * later.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.dispose();
            NbaLogger.e(DebugTag, "stopTimer");
        }
    }

    /**
     * Sets mIsShown first so that a pending autoHideMute check sees the bars as hidden. The title
     * bar fades only in landscape, but it is set GONE in both orientations.
     */
    public void hideController() {
        mIsShown = Boolean.FALSE;
        if(VideoPlayUtils.isLand(Utils.getContext())){
            mFadeOutAnim = new AlphaAnimation(1f, 0f);
            mFadeOutAnim.reset();
            mFadeOutAnim.setDuration(100);
            mTitleLayout.setAnimation(mFadeOutAnim);
            mFadeOutAnim.startNow();
        }
        mTitleLayout.setVisibility(View.GONE);


        // One fade is shared by the bottom bar and, in portrait, the centre play button, and
        // startNow runs it once for both.
        mFadeOutAnim = new AlphaAnimation(1f, 0f);
        mFadeOutAnim.reset();
        mFadeOutAnim.setDuration(100);
        mBottomLayout.setVisibility(View.GONE);
        mBottomLayout.setAnimation(mFadeOutAnim);
        // In landscape the centre button has no animation. The lock button hides with the bars
        // only when the screen is unlocked, so a locked screen can still show it.
        if(!VideoPlayUtils.isLand(Utils.getContext())){
            mPlayBtnCenter.setAnimation(mFadeOutAnim);
        }else{
            if(!FlowMediaUtils.getter().lock){
                hideLock();
            }
        }
        mPlayBtnCenter.setVisibility(View.GONE);
        mFadeOutAnim.startNow();

        // The mute button is hidden only when sound is on; a muted button stays on screen.
        hideMute();


        // Disposes all three hide timers so none of them fires later on controls that are already
        // hidden.
        stopAutoHide();
        stopAutoHideMute();
        stopAutoHideLock();
    }

    /**
     * Does nothing while muted, so the muted icon keeps showing after the other controls fade.
     */
    public void hideMute() {
        if(!FlowMediaUtils.getter().isMute()) {
            mFadeOutAnim = new AlphaAnimation(1f, 0f);
            mFadeOutAnim.reset();
            mFadeOutAnim.setDuration(100);
            mMuteLayout.setVisibility(View.GONE);
            mMuteLayout.setAnimation(mFadeOutAnim);

        }
    }



    /**
     * Shows only in landscape, once, and only when the listener reports a next item with a
     * non-empty title. The title set here is replaced by updateCountdownLayout on the same tick.
     */
    public void showCountdownLayout() {

        if(!VideoPlayUtils.isLand(Utils.getContext())){
            return;
        }

        if(mIsCoutDownShown){
            return;
        }

        // getNextTitle must be non-empty and hasNext must be true; otherwise the banner stays
        // hidden and the flag stays false, so the next tick tries again.
        if(mPlayListener!=null&&!TextUtils.isEmpty(mPlayListener.getNextTitle())&&mPlayListener.hasNext()){

            mCountTitle.setText(mPlayListener.getNextTitle());
            mIsCoutDownShown = Boolean.TRUE;
            mFadeInAnim = new AlphaAnimation(0f, 1f);
            mFadeInAnim.reset();
            mFadeInAnim.setDuration(100);
            mCountdownLayout.setAnimation(mFadeInAnim);
            mFadeInAnim.startNow();
            mCountdownLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns early unless the banner is showing, so callers such as setSomeLayout can call it
     * without checking.
     */
    public void hideCountdownLayout() {
        if(!mIsCoutDownShown){
            return;
        }
        mIsCoutDownShown = Boolean.FALSE;
        mFadeOutAnim = new AlphaAnimation(1f, 0f);
        mFadeOutAnim.reset();
        mFadeOutAnim.setDuration(100);
        mCountdownLayout.setAnimation(mFadeOutAnim);
        mFadeOutAnim.startNow();
        mCountdownLayout.setVisibility(View.GONE);
    }





    /**
     * The title bar appears only in landscape, because hideController hides it in both
     * orientations.
     */
    public void showController() {
        mIsShown = Boolean.TRUE;

        if(VideoPlayUtils.isLand(Utils.getContext())){
            mFadeInAnim = new AlphaAnimation(0f, 1f);
            mFadeInAnim.reset();
            mFadeInAnim.setDuration(100);
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setAnimation(mFadeInAnim);
            mFadeInAnim.startNow();
        }


        mFadeInAnim = new AlphaAnimation(0f, 1f);
        mFadeInAnim.reset();
        mFadeInAnim.setDuration(100);

        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomLayout.setAnimation(mFadeInAnim);


        // The mute button always becomes visible, but it fades in only when sound is on, since a
        // muted button never left the screen.
        if(!FlowMediaUtils.getter().isMute()){
            mMuteLayout.setAnimation(mFadeInAnim);
        }

        mMuteLayout.setVisibility(View.VISIBLE);

        // Portrait shows the centre play button; landscape shows the lock button instead.
        if(!VideoPlayUtils.isLand(Utils.getContext())){
            mPlayBtnCenter.setAnimation(mFadeInAnim);
            mPlayBtnCenter.setVisibility(View.VISIBLE);
        }else{
            mLockBtn.setVisibility(View.VISIBLE);
        }
        mFadeInAnim.startNow();

        // Starts the 3-second hide timer and refreshes the quality label. Any pending mute hide is
        // cancelled, because the mute button is now part of the visible bar.
        autoHide();

        setDefination();

        stopAutoHideMute();

    }

    public int getState() {
        return mState;
    }




    /**
     * After muting or unmuting, hides the mute button 2 seconds later, but only if the bars are
     * hidden by then; while they are shown it stays with them.
     */
    public void autoHideMute() {
        if (autoHideMute != null) autoHideMute.dispose();
        autoHideMute = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(mMuteLayout!=null&&!mIsShown) {
                        hideMute();
                    }
                });
    }

    public void stopAutoHideMute() {
        if (autoHideMute != null) autoHideMute.dispose();
    }


    /**
     * Every click reaches here through the throttled listeners set in setClickViews, so taps on
     * the same button closer than 200 ms apart are ignored.
     */
    private void onViewClick(View v) {
        if (v == mPlayBtn) {
            clickPlayBtn();
        }
        else if (v == mPlayBtnCenter) {
            Log.e("play_status","mState="+mState);
            // The centre button only switches between play, pause and resume. Unlike clickPlayBtn,
            // it has no live-stream stop branch.
            switch (mState) {
                case 0:
                    startPlay();
                    if (mPlayListener != null) mPlayListener.clickStart();
                    break;
                case 1:
                    pausePlay();
                    if (mPlayListener != null) mPlayListener.clickPause();
                    break;
                case 2:
                    resumePlay();
                    if (mPlayListener != null) mPlayListener.clickResume();
                    break;
            }

        }
        else if (v == mMuteBtn) {
             // Flips the shared mute flag, then tells the listener, then updates the icon, so all
             // three stay in step.
             boolean isMute = !FlowMediaUtils.getter().isMute();
             FlowMediaUtils.getter().setMute(isMute);
             if(mPlayListener!=null){
                 mPlayListener.setMute(isMute);
             }
            updateMute();
            autoHideMute();
        }
        else if (v == mLockBtn) {
            // Toggles the shared lock; updateLock then hides or shows the bars to match.
            FlowMediaUtils.getter().lock =!FlowMediaUtils.getter().lock;
            updateLock();
        }
        else if (v == mFullBtn) {
            if (mPlayListener != null) mPlayListener.clickFull();
        }
        else if (v == this) {
            switchBar();
        }
        else if (v == mBackBtn) {
            if (mPlayListener != null) mPlayListener.clickExitFull();
        } else if (v == mDefination) {

            showQualitiesLayout();
        } else if (v == mQualitiesLayout) {

            mQualitiesLayout.setVisibility(View.GONE);

        } else if (v == mCountCBbtn) {
            // Replays the current video from position 0.
            if(mPlayListener!=null){
                mPlayListener.seekTo(0);
            }
        } else if (v == mCountNextBtn) {
            if(mPlayListener!=null){
                mPlayListener.nextPlay();
            }
        }
    }

    /**
     * In landscape it shows the lock button and starts its 2-second hide. Locking hides the
     * controls and unlocking shows them again, so the order of the showLock call and the later
     * calls decides which hide timer ends up running.
     */
    private void updateLock() {
        if(VideoPlayUtils.isLand(Utils.getContext())){
            showLock();
        }
        if(FlowMediaUtils.getter().lock){
            mLockBtn.setImageResource(R.drawable.suoding);
            hideController();
            autoHideLock();
        }else{
            mLockBtn.setImageResource(R.drawable.jiesuo);
            showController();
            stopAutoHideLock();
        }

    }

    /**
     * Lets the lock button fade 2 seconds after the last lock tap or locked touch.
     */
    public void autoHideLock() {
        if (autoHideLock != null) autoHideLock.dispose();
        autoHideLock = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLock();
                });
    }

    /**
     * The button is set GONE before the fade is attached, and startNow is not called here.
     */
    public void hideLock() {

        mFadeOutAnim = new AlphaAnimation(1f, 0f);
        mFadeOutAnim.reset();
        mFadeOutAnim.setDuration(100);
        mLockBtn.setVisibility(View.GONE);
        mLockBtn.setAnimation(mFadeOutAnim);
    }

    public void stopAutoHideLock() {
        if (autoHideLock != null) autoHideLock.dispose();

    }

    private void showLock() {

        mLockBtn.setVisibility(View.VISIBLE);
        autoHideLock();

    }

    /**
     * In state 1 (playing), a live stream is stopped rather than paused, because it cannot resume
     * from the same spot.
     */
    private void clickPlayBtn() {
        switch (mState) {
            case 0:
                startPlay();
                if (mPlayListener != null) mPlayListener.clickStart();
                break;
            case 1:
                if(isLive){
                    stopPlay();
                    if (mPlayListener != null) mPlayListener.clickStop();
                }else{
                    pausePlay();
                    if (mPlayListener != null) mPlayListener.clickPause();
                }

                break;
            case 2:
                resumePlay();
                if (mPlayListener != null) mPlayListener.clickResume();
                break;
        }

    }

    /**
     * Opens the picker only when the listener returns data with a non-empty definition list. The
     * bars are hidden so the picker is the only control on screen.
     */
    private void showQualitiesLayout() {
        if(mPlayListener==null){
            return;
        }
        PlayerQualityHeadInfo playerQualityHeadInfo = mPlayListener.getCurrentPlayVideoData();
        if(playerQualityHeadInfo==null){
            return;
        }
        if(ListUtil.isEmpty(playerQualityHeadInfo.getDefinitionList())){
            return;
        }
        updateQualitiesLayout();
        mQualitiesLayout.setVisibility(View.VISIBLE);


        hideController();
    }
    private void hideDefinationLayout(){
        mQualitiesLayout.setVisibility(View.GONE);
    }

    /**
     * Children are rebuilt whenever their count differs from the size of the definition list, and
     * each child's id is its index in that list. Requires a listener to be set.
     */
    public void updateQualitiesLayout(){

        // The listener must be set, because it is dereferenced before any check.
        PlayerQualityHeadInfo playerQualityHeadInfo = mPlayListener.getCurrentPlayVideoData();
        if(playerQualityHeadInfo==null){
            return;
        }
        if(mQualitiesLayout.getChildCount()!=playerQualityHeadInfo.getDefinitionList().size()){
            mQualitiesLayout.removeAllViews();
            for (int i = 0; i < playerQualityHeadInfo.getDefinitionList().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(playerQualityHeadInfo.getDefinitionList().get(i).getSname());
                textView.setPadding(DensityUtil.dp2px(5),0,DensityUtil.dp2px(5),0);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.MarginLayoutParams mlp = new LinearLayout.MarginLayoutParams(LinearLayout.MarginLayoutParams.WRAP_CONTENT, LinearLayout.MarginLayoutParams.WRAP_CONTENT);

                mlp.leftMargin = DensityUtil.dp2px(5);
                mlp.rightMargin = DensityUtil.dp2px(5);

                textView.setId(i);
                 textView.setOnClickListener(qualityItemClickListener);

                mQualitiesLayout.addView(textView, mlp);
            }
        }

        // The selected entry gets a background, 18sp text and the highlight colour; the others get
        // no background, 16sp white text. Each child's id is used to look up its definition, so
        // the id has to match a list index.
        for (int i = 0; i < mQualitiesLayout.getChildCount(); i++) {

            TextView tempTextView = (TextView) mQualitiesLayout.getChildAt(i);
            int id = tempTextView.getId();
            String currentName;

            // With no current definition, a fixed fallback name is compared against each entry's
            // name.
            if(playerQualityHeadInfo.getCurDefinition()!=null){
                currentName = playerQualityHeadInfo.getCurDefinition().getName();
            }else {
                currentName = "默认";
            }

            if(TextUtils.equals(currentName,playerQualityHeadInfo.getDefinitionList().get(id).getName())){

                tempTextView.setBackgroundResource(R.drawable.defination_bg);
                tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                tempTextView.setTextColor(ColorUtil.getColor(mContext,R.color.actionsheet_red));

            }else{
                tempTextView.setBackground(null);
                tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tempTextView.setTextColor(ColorUtil.getColor(mContext,R.color.colorWhite));
            }
        }


    }

    /**
     * Clicks within 800 ms of the last one are ignored, so quick repeat taps cannot restart
     * playback several times.
     */
    View.OnClickListener qualityItemClickListener =  new CustomThrottleFirstClickListener(){

        @Override
        public void onViewClick(View view) {

            hideDefinationLayout();

            hideCountdownLayout();


            PlayerQualityHeadInfo playerQualityHeadInfo = mPlayListener.getCurrentPlayVideoData();
            if(mPlayListener!=null&&playerQualityHeadInfo!=null){

                // The view id equals the entry's list index, so the label and the definition sent
                // to the listener come from the same list entry.
                mDefination.setText(playerQualityHeadInfo.getDefinitionList().get(view.getId()).getSname());
                mPlayListener.setDefination(playerQualityHeadInfo.getDefinitionList().get(view.getId()));
            }
        }

        @Override
        public int getMinClickInterval() {
            return 800;
        }
    };
    /**
     * Called on the main thread for each volume change event. It writes the event's mute state
     * into the shared flag and the icon, but does not call the listener's setMute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolumeChange(VolumeChangeEvent event){
        FlowMediaUtils.getter().setMute(event.isMute());
        Log.e("onVolumeChange","onVolumeChange= "+this);
        Log.e("onVolumeChange","event.isMute()= "+event.isMute());
        updateMute(event.isMute());

    }
    private void updateMute(boolean mute){
        if(mute){
            mMuteBtn.setImageResource(R.drawable.video_play_icon_jy);
        }else{
            mMuteBtn.setImageResource(R.drawable.video_play_icon_yl);
        }
    }
    private void updateMute(){
        boolean mute = FlowMediaUtils.getter().isMute();

        updateMute(mute);
    }

    /**
     * Times are shown as mm:ss from milliseconds, with minutes not wrapping at 60: 125000 ms gives
     * 02:05 and 3700000 ms gives 61:40. Values are cast to int for the seek bar.
     */
    public void seekBarUpdate(long progress, long secondProgress, long maxProgress) {
        if (mPlayListener != null) {
            // Refreshes isLive from the listener on every call, and hides the whole seek row for
            // live streams.
            isLive = mPlayListener.isLive();
        }
        if (isLive) {
            mLayoutSeekBar.setVisibility(View.GONE);
        }else{
            mLayoutSeekBar.setVisibility(View.VISIBLE);
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress((int)progress);
            mSeekBar.setSecondaryProgress((int)secondProgress);
        }

        if (mTextStart != null) {
            mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
        }
        if (mTextDuration != null) {
            mTextDuration.setText(String.format("%02d:%02d",  maxProgress / 1000 / 60,  maxProgress / 1000 % 60));
        }
        if(mSeekBar!=null){
            // The max is set after the progress; SeekBar clamps progress to the current max, so a
            // value above the old max is cut down before the new max takes effect.
            mSeekBar.setMax((int)maxProgress);
        }

    }


    public void switchBar() {
        if (isShowing()) {
            hideController();
        } else {
            showController();
        }

    }

    public boolean isShowing() {
        return mIsShown;
    }

    /**
     * The change is posted to the play button's view queue, so callers on any thread run the state
     * change and icon swap on the UI thread. startTimer then runs there too.
     */
    public void resumePlay() {
        NbaLogger.e(DebugTag, "resumePlay");
        mPlayBtn.post(() -> {
            mState = 1;
            mPlayBtn.setImageResource(R.drawable.video_pause);
            mPlayBtnCenter.setImageResource(R.drawable.ic_video_stop);
            startTimer();
        });
    }

    /**
     * Sets state 2 and stops the ticker, so the seek bar and countdown freeze at the paused
     * position.
     */
    public void pausePlay() {
        NbaLogger.e(DebugTag, "pausePlay");
        mPlayBtn.post(() -> {
            mState = 2;
            mPlayBtn.setImageResource(R.drawable.video_play);
            mPlayBtnCenter.setImageResource(R.drawable.ic_video_play);
            stopTimer();
        });

    }

    /**
     * Resets the seek bar and both time labels to 0 and 00:00. The timer is not stopped here.
     */
    public void stopPlay() {
        mPlayBtn.post(() -> {
            mState = 0;
            mPlayBtn.setImageResource(R.drawable.video_play);
            mPlayBtnCenter.setImageResource(R.drawable.ic_video_play);
            seekBarUpdate(0, 0, 0);
        });

    }

    /**
     * Same result as resumePlay, but it also decides whether the seek row is shown, since a new
     * stream may be live.
     */
    public void startPlay() {
        mPlayBtn.post(() -> {
            mState = 1;
            mPlayBtn.setImageResource(R.drawable.video_pause);
            mPlayBtnCenter.setImageResource(R.drawable.ic_video_stop);
            displaySeekLayout();
            startTimer();
        });

    }

    /**
     * Does nothing when no listener is set, which leaves the seek row as it was.
     */
    public void displaySeekLayout() {
        if (mPlayListener != null) {
            if (mPlayListener.isLive()) {
                mLayoutSeekBar.setVisibility(View.GONE);

            }else{
                mLayoutSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The ImageView's drawable has to be an AnimationDrawable, or the cast fails when the posted
     * task runs.
     */
    public void startLoadingAnimation() {
        if (mLoadingLayout != null) {
            mLoadingLayout.post(() -> {
                mLoadingLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) mLoadingView.getDrawable()).start();
                isLoading = Boolean.TRUE;
            });
        }
    }

    public void stopLoadingAnimation() {
        if (mLoadingLayout != null) {
            mLoadingLayout.post(() -> {
                ((AnimationDrawable) mLoadingView.getDrawable()).stop();
                mLoadingLayout.setVisibility(View.GONE);
                isLoading = Boolean.FALSE;
            });
        }
    }

    /**
     * Each view gets its own throttled listener with a 200 ms minimum gap, and each one sends
     * clicks back to onViewClick.
     */
    protected void setClickViews(View... views) {
        for (View view : views) {
            view.setOnClickListener(new CustomThrottleFirstClickListener() {

                @Override
                public void onViewClick(View view) {
                    ControllerView.this.onViewClick(view);
                }

                @Override
                public int getMinClickInterval() {
                    return 200;
                }
            });
        }
    }

    public void setPlayHandleListener(IPlayerHandleListener mIPlayerHandleListener) {
        mPlayListener = mIPlayerHandleListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = Boolean.TRUE;
        if (autoHideSp != null) autoHideSp.dispose();
    }

    /**
     * Seeks through the listener to the position the user dropped the thumb on, then restarts the
     * bar hide timer. isSeeking is not cleared here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPlayListener.seekTo(seekBar.getProgress());
        autoHide();
    }
    /**
     * State for double-tap detection: the number of downs in the current pair and the time of
     * each.
     */
    private int count = 0;
    private long firClick = 0L;
    private long secClick = 0L;
    /**
     * In portrait, each touch event, not only a tap, toggles the bars when touch is enabled, and
     * returning false leaves the event unconsumed. In landscape every event is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!VideoPlayUtils.isLand(Utils.getContext())){
            if(canTouch)
                switchBar();

            return false;
        }
        // canTouch starts false, so landscape touches are swallowed until canTouch(true) is
        // called.
        if(!canTouch){
            return true;
        }
        // While locked, touches only bring back the lock button for its 2-second window, so the
        // user can unlock.
        if(FlowMediaUtils.getter().lock){
            if(VideoPlayUtils.isLand(Utils.getContext())){
                showLock();
            }

            return  true;
        }

          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // If two downs come within 300 ms, the second toggles play like the bottom play
                // button and resets the counter. A slower second down becomes the new first tap,
                // with count back to 1.
                count++;
                if (1 == count) {
                    firClick = System.currentTimeMillis();   //第一次点击 记录时间
                } else if (2 == count) {
                    secClick = System.currentTimeMillis();   //第二次点击 记录时间
                    if (secClick - firClick < 300)//判断两次点击的时间间距
                    {
                        count = 0;
                        firClick = 0;
                        secClick = 0;
                        clickPlayBtn();
                        return true;
                    }else{

                        firClick = secClick;
                        count = 1;
                        secClick = 0L;
                    }
                }

                // Marks the next move as the first of this gesture and records where it started.
                // The x and y differences in ACTION_MOVE are always measured from this point.
                firstTouch = true;
                oldX = event.getX();
                oldY = event.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                // x and y are start minus current, so dragging right gives a negative x and
                // dragging up gives a positive y.
                float x = oldX - event.getX();
                float y = oldY - event.getY();
                if (firstTouch) {
                    if (x == 0 && y == 0) {
                        break;
                    }
                    // A mostly horizontal first move chooses seeking; a live stream never seeks,
                    // so its horizontal swipes adjust volume or brightness instead.
                    toSeek = Math.abs(x) >= Math.abs(y);//滑动判定

                    if(isLive){
                        toSeek = false;
                    }
                    //右半屏调音量，左半屏调亮度
                    volumeControl = oldX > ScreenUtil.getScreenWidth(mContext) * 0.5f;
                    // The start point's half of the screen decides the target: a start past the
                    // middle of the screen width adjusts volume, otherwise brightness.
                    firstTouch = false;
                }

                if (toSeek) {
                    isSeeking = true;
                    // Horizontal moves under 8 px are ignored; isSeeking is already set, so the
                    // timer stops updating the bar.
                    if (Math.abs(x) < 8) {
                        break;
                    }
                    long totalTimeDuration = mPlayListener.getCurrentPosition();
                    long totleTime = this.mPlayListener.getDuration();
                    // A full screen width moves one full duration from the current position. For
                    // example, on a 1080 px screen with a 600000 ms video, dragging 540 px right
                    // gives -x = 540 and adds 300000 ms, then the result is clamped to 0 through
                    // the duration.
                    long targetTime = (int) (totalTimeDuration + (-x * totleTime / ScreenUtil.getScreenWidth(mContext)));

                    if (targetTime > totleTime) targetTime = totleTime;
                    else if (targetTime <= 0) targetTime = 0;

                    String targetTimeStr = String.format("%02d:%02d", targetTime / 1000 / 60,
                            targetTime / 1000 % 60);
                    String totleTimeStr = String.format("%02d:%02d", totleTime / 1000 / 60,
                            totleTime / 1000 % 60);

                    // Stores the target in newPosition and shows it over the video; the real seek
                    // happens in endGesture when the finger lifts.
                    showProgressDialog(targetTime, totleTime, targetTimeStr, totleTimeStr);


                    // Moves the seek bar and time labels to the preview position right away.
                    seekBarUpdate(targetTime, targetTime, mPlayListener.getDuration());


                } else {
                    if (Math.abs(y) < 3) {
                        break;
                    }
                    // A full view height of upward swipe is a change of 1.0. For example, 200 px
                    // up in a 1000 px tall view gives 0.2, and swiping down gives a negative
                    // value.
                    float percent = y / getHeight();
                    if (volumeControl) {
                        showVolumeDialog(percent);
                    } else {
                        showBrightnessDialog(percent);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Clears isSeeking so the timer resumes updating the bar.
                if (toSeek) {
                    seekComplete();
                }

                // After a swipe, lifting commits the change and hides the feedback. A plain tap
                // shows no feedback, so it toggles the bars.
                if (isShowGestureView()) {

                    endGesture();//隐藏手势视图
                } else {
                    switchBar();
                }
                break;

        }
        return true;
    }

    /**
     * Controls whether this view acts on touches; it defaults to false.
     */
    public void canTouch(boolean enabled) {
        canTouch = enabled;
    }

    boolean canTouch;

    /**
     * Resets the volume and brightness captures so the next gesture reads fresh values. A pending
     * seek is sent to the listener once and then cleared.
     */
    private void endGesture() {

        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            mPlayListener.seekTo(newPosition);
            newPosition = -1;
        }
        showGestureView(View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the first two characters of the current definition's short name. If there is no
     * current definition, or the name has fewer than 2 characters, the exception is caught and the
     * fixed default label stays.
     */
    public void setDefination() {
        String txt = "标清";
        String curdefn;
        if (mPlayListener == null) {
            mDefination.setText(txt);
        } else {
            try {
                if (mPlayListener.getCurrentPlayVideoData() != null) {
                    curdefn = mPlayListener.getCurrentPlayVideoData().getCurDefinition().getSname();
                    txt = curdefn.substring(0, 2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            mDefination.setText(txt);
        }

    }

    /**
     * Bytes received since the last call, scaled to a per-second rate by the elapsed milliseconds.
     * mContext must be an Activity because of the cast.
     */
    private String getNetSpeed() {
        String netSpeed = "0 kb/s";
        long nowTotalRxBytes = VideoPlayUtils.getTotalRxBytes(((Activity) mContext));
        long nowTimeStamp = System.currentTimeMillis();
        long calculationTime = (nowTimeStamp - lastTimeStamp);
        // Two calls in the same millisecond would divide by zero, so a fixed label is returned and
        // the previous sample is kept.
        if (calculationTime == 0) {
            return String.valueOf(1) + " kb/s";
        }
        // For example, 3000 more bytes over 1500 ms gives 3000 * 1000 / 1500 = 2000, which is
        // above 1024 and so goes through getM with one decimal place.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime);//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        // Values up to 1024 are shown as a whole number followed by the kb/s label.
        if (speed > 1024) {
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");
            Double MBspeed =  VideoPlayUtils.getM(speed);
            netSpeed = decimalFormat.format(MBspeed) + " MB/s";
        } else {
            netSpeed = String.valueOf(speed) + " kb/s";
        }
        return netSpeed;
    }

    public void seekComplete() {
        isSeeking = false;
    }


    /**
     * On the first swipe of a gesture, the window's brightness is captured. A value of 0 or below,
     * which includes the -1 "follow system" setting, starts from 0.5. For example, 0.5 plus a 0.2
     * swipe gives 0.7, shown as 70 out of 100.
     */
    private void showBrightnessDialog(float percent) {
        if (brightness < 0) {
            brightness = VideoPlayUtils.scanForActivity(mContext).getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        // The result is clamped to 0.01 through 1.0, so the window never goes fully dark, and it
        // is applied only to this activity's window.
        WindowManager.LayoutParams lpa = VideoPlayUtils.scanForActivity(mContext).getWindow().getAttributes();
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        VideoPlayUtils.scanForActivity(mContext).getWindow().setAttributes(lpa);
        int per = (int) (lpa.screenBrightness * 100);
        setBrightnessPosition(100, per);

    }


    /**
     * The stream volume is captured once per gesture, and each move is added to that captured
     * value, not to the last value set.
     */
    private void showVolumeDialog(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0) {
                volume = 0;
            }

        }
        // For example, with a maximum of 15, a starting volume of 5 and a percent of 0.2, the new
        // level is 3 + 5 = 8. The result is clamped to 0 through the maximum.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }
        // 变更声音

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        setVolumePosition(mMaxVolume, index);
    }

    private void showGestureView(int visiable) {
        mGestureControlView.showGesture(visiable);
    }

    /**
     * The flag passed to the gesture view is true when the target is at or past the current
     * position, or when there is no listener, and false for a backward seek.
     */
    public void setTimePosition(SpannableString span, long newPosition) {
        if (mPlayListener == null || newPosition >= mPlayListener.getCurrentPosition()) {
            mGestureControlView.setTimePosition(span, true);
        } else {
            mGestureControlView.setTimePosition(span, false);
        }
    }

    private void setBrightnessPosition(int max, int progress) {
        mGestureControlView.setBrightnessPosition(max, progress);
    }

    private void setVolumePosition(int max, int progress) {
        mGestureControlView.setVolumePosition(max, progress);
    }

    private boolean isShowGestureView() {
        return mGestureControlView.isShowGesture();
    }

    /**
     * Besides drawing the text, this records the target that endGesture will seek to.
     */
    private void showProgressDialog(long position, long duration, String position_str, String duration_str) {
        newPosition = position;

        String text = position_str + "/" + duration_str;
        ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorWhite));
        SpannableString span = new SpannableString(text);
        // Only the current-time part before the "/" is coloured white, so it stands out from the
        // total.
        span.setSpan(fSpan, 0, position_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTimePosition(span, position);

    }


    /**
     * On rotation it hides the controls, unlocks the shared lock and closes the quality picker, so
     * no landscape-only state carries into the new orientation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideController();
        FlowMediaUtils.getter().lock =false;
        mLockBtn.setVisibility(View.GONE);
        mLockBtn.setImageResource(R.drawable.jiesuo);
        setSomeLayout();
        mQualitiesLayout.setVisibility(View.GONE);
    }

    /**
     * Landscape uses a 35 dp gap and shows the bottom play button and the quality label; portrait
     * uses a 5 dp gap, shows the fullscreen button and closes the countdown banner, which is
     * landscape-only.
     */
    private void setSomeLayout(){
        LinearLayout.MarginLayoutParams marginLayoutParams =  (LinearLayout.MarginLayoutParams) playSpace.getLayoutParams();
        if(VideoPlayUtils.isLand(Utils.getContext())){
            marginLayoutParams.leftMargin = DensityUtil.dp2px(35);
            mPlayBtn.setVisibility(View.VISIBLE);
            mFullBtn.setVisibility(View.GONE);
            mDefination.setVisibility(View.VISIBLE);
        }else{
            marginLayoutParams.leftMargin = DensityUtil.dp2px(5);
            mPlayBtn.setVisibility(View.GONE);
            mFullBtn.setVisibility(View.VISIBLE);
            mDefination.setVisibility(View.GONE);

            hideCountdownLayout();
        }
        playSpace.setLayoutParams(marginLayoutParams);

    }

    /**
     * Disposes the bar hide timer and the progress ticker. The mute and lock hide timers are not
     * disposed here.
     */
    public void onDestory() {
        if (autoHideSp != null) autoHideSp.dispose();
        stopTimer();
    }
    /**
     * A gesture listener that decides whether a scroll seeks or adjusts volume or brightness,
     * using the same rules as onTouch. It holds the controller only through a weak reference.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean firstTouch;
        private boolean volumeControl;
        private boolean toSeek;

        private WeakReference<ControllerView> weakReference;

        private PlayerGestureListener(ControllerView controllerView) {
            this.weakReference = new WeakReference<>(controllerView);
        }

        @Override
        public boolean onDown(MotionEvent e) {

            firstTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


            // Returns false without acting once the weakly held controller has been collected.
            if (weakReference == null || weakReference.get() == null) {
                return false;
            }

            float mOldX = e1.getX(), mOldY = e1.getY();

            float x = mOldX - e2.getX();
            float y = mOldY - e2.getY();

            if (firstTouch) {
                // Unlike onTouch, the direction comes from the first scroll step's distances, not
                // from the offset since the down event.
                this.toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                volumeControl = mOldX > ScreenUtil.getScreenWidth(mContext) * 0.5f;

                firstTouch = false;

            }
            if (toSeek) {

                // Seeks use the same scale and clamping as onTouch, and the result is only shown
                // as a preview through showProgressDialog.
                long totalTimeDuration = mPlayListener.getCurrentPosition();
                long totleTime = mPlayListener.getDuration();
                long targetTime = (int) (totalTimeDuration + (-x * totleTime / ScreenUtil.getScreenWidth(mContext)));

                if (targetTime > totleTime) {
                    targetTime = totleTime;
                }else if (targetTime <= 0) {
                    targetTime = 0;
                }

                String targetTimeStr = String.format("%02d:%02d",targetTime / 1000 / 60, targetTime / 1000 % 60);
                String totleTimeStr = String.format("%02d:%02d", totleTime / 1000 / 60, totleTime / 1000 % 60);

                showProgressDialog(targetTime,totleTime,targetTimeStr,totleTimeStr);

            } else {

                float percent = y / getHeight();

                if (volumeControl) {
                    showVolumeDialog(percent);
                } else {
                    showBrightnessDialog(percent);
                }

            }


            return super.onScroll(e1, e2, distanceX, distanceY);
        }


    }

}
