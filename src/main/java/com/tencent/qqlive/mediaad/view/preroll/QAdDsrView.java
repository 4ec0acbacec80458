/*
 * Implements a press-and-hold voice command button for a pre-roll ad, built on the DsrManager
 * singleton, which records and recognises speech and reports back through the IDsrStatusListener
 * methods here. A touch on the mic image prepares or authorises on press, then starts recording
 * and pauses playback once the press has lasted the long-click time and the finger moves; release
 * stops the recording. Recognised text is scored against the ad word, and the view steps through
 * PREPARING, RECORDING, THINKING and then SUCCESS or FAILED, with delayed handler messages either
 * running the ad action or returning to PREPARING. Callers supply data with updateData and must
 * call destroy to unregister the connectivity receiver.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdSpeechInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status callbacks that touch views post their work through runOnUiThread, and the volume update
 * redraws with postInvalidate, so these callbacks do not rely on arriving on the main thread.
 */
public class QAdDsrView extends FrameLayout implements IDsrStatusListener {
    private static final String TAG = "QAdDsrView";

    /*
    语音识别错误前缀
     */
    public static final String ERROR = "recognize error: ";

    /**
     * Message codes for mUiHandler: START_ACTION runs the ad action, HIDE_TIP and SHOW_TIP
     * collapse or expand the tip, and RETRY_ONCE resets to PREPARING after a failure.
     */
    private static final int START_ACTION = 5000;
    private static final int HIDE_TIP = 5001;
    private static final int SHOW_TIP = 5002;
    private static final int RETRY_ONCE = 5003;
    /**
     * The receiver for this broadcast is registered in initView and unregistered in destroy.
     */
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * 广告点击默认是跳出落地页
     */
    public static final int OPENTYPE_PAGE = 0;
    /**
     * 广告点击默认是视频内跳转
     */
    public static final int OPENTYPE_SKIP = 1;
    /**
     * Display density, used to turn the dp values below into pixels; for example, 44 dp at a
     * density of 3.0 gives 132 px.
     */
    public static final float SCALE = Utils.deviceDensity();
    /**
     * Milliseconds a press must last before a MOVE event starts recording, read once from
     * DsrManager during initView.
     */
    private int mConLongClick;
    private View mAdView;
    private AdSpeechInfo mSpeechInfo;
    /*
    DSR录音触发的整个过程
     */
    private DsrManager.DsrStatus mcurStatus;
    /*
    是否点击时间足够触发录音
     */
    private boolean mStartRecord = false;
    /*
    DSR浮层提示显示
     */
    private boolean mTipShow = true;
    /*
    按下后是否发生滑动
     */
    private boolean mIsMoved = false;
    /*
    展示DSR浮层图标按钮
     */
    private ImageView mTipImg;
    /**
     * mThinkingImg is shown in both the THINKING and FAILED states, while mSuccessImg is shown
     * only in SUCCESS.
     */
    private ImageView mSuccessImg;
    private ImageView mThinkingImg;
    /*
    DSR悬浮阴影图标
     */
    private DsrContainer mDsrContainer;
    /*
    创建放在外层DSR浮层容器
     */
    private FrameLayout mFloatContainer;

    /*
    主界面DSR提示文案容器
     */
    private FrameLayout mTipContainer;
    /**
     * This is set INVISIBLE rather than GONE in the THINKING, SUCCESS and FAILED states, so it
     * keeps its layout space.
     */
    private LinearLayout mTipRecordContainer;
    private TextView mTipDsr;

    /*
    录音触发后出现的文案内容
     */
    private TextView mTipRecord;
    private TextView mTipSucces;
    private TextView mTipFailed;
    private TextView mTipThinking;
    private ImageView mThinkingDot;
    /**
     * Its width is set to the container height in updateUI, which reserves a square slot the size
     * of the button.
     */
    private View mFakeImg;
    private Context mContext;
    private DsrViewCallback mDsrViewCallback;
    /**
     * Holds the last volume from onDsrVolumeUpdate, and is also passed to mDsrContainer for
     * drawing.
     */
    public double mCurrentVolume;
    private QADServiceHandler mAdServiceHandler;
    /**
     * Cached result of the record-audio permission check; once true, handleTouchEvent re-checks it
     * only on ACTION_DOWN.
     */
    private boolean mIsPermitted = false;
    private String mOrderId;
    private String mRequestId;
    /**
     * Time of the last ACTION_DOWN, in milliseconds; it stays 0 until the first press, and the
     * MOVE branch only starts recording once it is set.
     */
    private long mLastDownTime;
    /**
     * Copy of mTipShow taken at press time, used on release after a drag to decide whether the tip
     * should collapse again.
     */
    private boolean mTipInitShow = false;

    public QAdDsrView(Context context) {
        super(context);
        init(context);
    }

    public QAdDsrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The service handler and the PREPARING status must be set before initView, because initView
     * hands mcurStatus to the container and the touch handler uses mAdServiceHandler.
     */
    private void init(Context context) {
        mContext = context;
        mAdServiceHandler = QADUtilsConfig.getServiceHandler();
        mcurStatus = DsrManager.DsrStatus.PREPARING;
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout with this view as its parent, so the findViewById calls below
        // resolve inside it.
        inflate(context, R.layout.preroll_dsr_view, this);
        mDsrContainer = (DsrContainer) findViewById(R.id.dsr_container);
        mTipContainer = (FrameLayout) findViewById(R.id.tip_container);
        mTipRecordContainer = (LinearLayout) findViewById(R.id.tip_record_container);
        mFloatContainer = (FrameLayout) findViewById(R.id.float_container);
        mTipThinking = (TextView) findViewById(R.id.tip_thinking);
        mTipSucces = (TextView) findViewById(R.id.tip_success);
        mTipFailed = (TextView) findViewById(R.id.tip_fail);
        mTipDsr = (TextView) findViewById(R.id.tip_dsr);
        mTipRecord = (TextView) findViewById(R.id.tip_record);
        mTipImg = (ImageView) findViewById(R.id.img_tip);
        mThinkingImg = (ImageView) findViewById(R.id.img_thinking);
        mSuccessImg = (ImageView) findViewById(R.id.img_success);
        mThinkingDot = (ImageView) findViewById(R.id.thinking_dot);
        mFakeImg = findViewById(R.id.fake_img);
        setupImageView();
        // ViewGroups skip onDraw by default, so this lets the container draw, for example from the
        // volume value set next.
        mDsrContainer.setWillNotDraw(false);
        mDsrContainer.setFloatContainer(mFloatContainer);
        mDsrContainer.setCurrentVolume(mCurrentVolume);
        mDsrContainer.setDsrStatus(mcurStatus);
        mTipImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(event);
            }
        });
        // mTipShow starts as true, so this first PREPARING update schedules HIDE_TIP to collapse
        // the tip after 5 seconds.
        updateStatus(DsrManager.DsrStatus.PREPARING);
        // The view stays hidden when authorisation is neither deferred to the first press nor
        // already granted; onAuthorized(true) or active() can show it later.
        if (!DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
            setVisibility(INVISIBLE);
        }

        mConLongClick = DsrManager.getInstance().getLongClickTime();
        // Registers this view so DsrManager reports recording, recognition, volume and
        // authorisation events to it.
        DsrManager.getInstance().setDsrStatusListener(this);
        // A failure to register is logged and swallowed; the matching unregister in destroy is
        // guarded the same way.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(CONNECTIVITY_CHANGE_ACTION);
            context.registerReceiver(mAppStatusReceiver, filter);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    private void setupImageView() {
        mThinkingImg.setImageResource(R.drawable.ad_dsr_thinking);
        mTipImg.setImageResource(R.drawable.ad_dsr);
        mSuccessImg.setImageResource(R.drawable.ad_dsr_success);
    }

    /*
        服务端返回数据广告数据
         */
    public void updateData(AdSpeechInfo speechInfo, boolean isVideoChannel, View adView, DsrViewCallback viewCallback,
            String OrderId, String RequestId) {
        // This is an identity check, so passing the same object again changes nothing, not even
        // the callback or ids. Because mSpeechInfo starts as null, a first call with null also
        // returns here without hiding the view.
        if (speechInfo == mSpeechInfo) {
            return;
        }
        mSpeechInfo = speechInfo;
        mOrderId = OrderId;
        mRequestId = RequestId;
        mAdView = adView;
        mDsrViewCallback = viewCallback;
        // With no speech data the view is hidden, but the ids, ad view and callback above have
        // already been replaced.
        if (mSpeechInfo == null) {
            setVisibility(GONE);
            return;
        }
        mTipSucces.setText(mSpeechInfo.adWord);
        mTipDsr.setText(createTipText(mSpeechInfo));
        // Hands the token from the ad data to DsrManager before any recording can start.
        DsrManager.getInstance().updateAccessToken(mSpeechInfo.voiceToken);
        updateUI(isVideoChannel);
        // When DsrManager asks for it, the host is told that viewable object type 2 is hidden;
        // destroy sets it back to viewable.
        if (viewCallback != null && DsrManager.getInstance().needHideDetail()) {
            viewCallback.setObjectViewableForDsr(2, false);
        }
    }

    /**
     * Builds mainTitle“adWord”subTitle and colours the first occurrence of adWord. For example,
     * "Say ", "Go" and " now" give "Say “Go” now", where indexOf finds 5 and the span covers
     * indexes 5 to 7.
     */
    private SpannableString createTipText(AdSpeechInfo speechInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(speechInfo.mainTitle).append("“").append(speechInfo.adWord).append("”").append(speechInfo.subTitle);
        String strAll = sb.toString();
        int start = strAll.indexOf(speechInfo.adWord);
        int end = speechInfo.adWord.length() + start;
        SpannableString spannableString = new SpannableString(strAll);
        // 0xFFFF7000 is a fully opaque orange in ARGB.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF7000), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Must run on the main thread because it changes views; callers on callback threads reach it
     * through runOnUiThread. A null status is logged and ignored.
     */
    public void updateStatus(DsrManager.DsrStatus status) {
        QAdLog.d(TAG, "dsr status update:" + (status != null ? status.name() : "null"));
        if (status == null) {
            return;
        }
        mcurStatus = status;
        mDsrContainer.setDsrStatus(mcurStatus);
        switch (status) {
            case PREPARING:
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipRecordContainer.setVisibility(VISIBLE);
                mTipImg.setVisibility(VISIBLE);
                // Clears any pending hide so timers do not stack. Then either an expand is
                // started, which schedules its own hide, or a fresh 5-second hide is queued if the
                // tip is already showing.
                mUiHandler.removeMessages(HIDE_TIP);
                if (!mTipShow) {
                    showTip();
                } else {
                    mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
                break;
            case RECORDING:
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipRecordContainer.setVisibility(VISIBLE);
                mTipImg.setVisibility(VISIBLE);
                // The states other than PREPARING only mark the tip as shown; they do not animate
                // it.
                mTipShow = true;
                break;
            case THINKING:
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mThinkingDot.setVisibility(VISIBLE);
                mTipThinking.setVisibility(VISIBLE);
                mThinkingImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
            case SUCCESS:
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipThinking.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipSucces.setVisibility(VISIBLE);
                mSuccessImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
            case FAILED:
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipFailed.setVisibility(VISIBLE);
                mThinkingImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
        }
        // Visibility changes between GONE and VISIBLE alter the layout, so a new layout pass is
        // requested.
        requestLayout();
    }

    /**
     * Sizes are in dp. Outside the video channel most of them are scaled by 1.2 and rounded: 44
     * becomes 53, 12 becomes 14, 10 becomes 12, the left padding of 18 becomes 22, and 6 becomes
     * 7. The video channel keeps the base values, except that the right margin drops to 17.
     */
    public void updateUI(boolean isVideoChannel) {
        final int CONTAINER_HEIGHT = 44;
        final int CONTAINER_RIGHT_MARGIN = 18;
        final int DSR_TEXT_SIZE = 12;
        final int RECORD_TEXT_SIZE = 10;
        final int TIP_RIGHT_PADDING = 6;
        int containerH = CONTAINER_HEIGHT;
        int rightMargin = CONTAINER_RIGHT_MARGIN;
        int dsrSize = DSR_TEXT_SIZE;
        int recordSize = RECORD_TEXT_SIZE;
        int tipRightPadding = TIP_RIGHT_PADDING;
        int tipLeftPadding;
        int tipTextBottomMargin;
        if (!isVideoChannel) {
            containerH = Math.round(CONTAINER_HEIGHT * 1.2f);
            dsrSize = Math.round(DSR_TEXT_SIZE * 1.2f);
            recordSize = Math.round(RECORD_TEXT_SIZE * 1.2f);
            tipLeftPadding = Math.round(CONTAINER_RIGHT_MARGIN * 1.2f);
            tipRightPadding = Math.round(TIP_RIGHT_PADDING * 1.2f);
            tipTextBottomMargin = Math.round(TIP_RIGHT_PADDING * 1.2f);
        } else {
            tipTextBottomMargin = TIP_RIGHT_PADDING;
            rightMargin = 17;
            tipLeftPadding = CONTAINER_RIGHT_MARGIN;
        }
        updateContainer(containerH, rightMargin);

        if (mFakeImg != null && mFakeImg.getLayoutParams() != null
                && mFakeImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams aimParams = (LinearLayout.LayoutParams) mFakeImg.getLayoutParams();
            // The fake image takes the button's width, which is the same as the container height,
            // so the tip text ends before the button.
            aimParams.width = Math.round(containerH * SCALE);
        }

        if (mThinkingDot != null && mThinkingDot.getLayoutParams() != null
                && mThinkingDot.getLayoutParams() instanceof LayoutParams) {
            final int DOT_SIZE = 3;
            LayoutParams dsrParams = (LayoutParams) mThinkingDot.getLayoutParams();
            dsrParams.width = Math.round(DOT_SIZE * SCALE);
            dsrParams.height = Math.round(DOT_SIZE * SCALE);
            // The dot is centred within the square button on the right. For the video channel, 17
            // + (44 − 3) / 2 = 37.5 dp from the right edge, and the bottom margin is (44 − 1.5) /
            // 2 = 21.25 dp, each multiplied by SCALE.
            dsrParams.rightMargin = Math.round((rightMargin + (containerH - DOT_SIZE) / 2f) * SCALE);
            // 拿的容器大小计算
            dsrParams.bottomMargin = Math.round(((containerH - DOT_SIZE / 2f) / 2) * SCALE);
        }

        if (mTipContainer != null) {
            // Only the horizontal padding is replaced; top and bottom keep their current values.
            mTipContainer.setPadding(Math.round(tipLeftPadding * SCALE), mTipContainer.getPaddingTop(),
                    Math.round(tipRightPadding * SCALE), mTipContainer.getPaddingBottom());
        }
        updateTipRecordContainer(dsrSize, recordSize, tipTextBottomMargin);
        updateOtherTips(dsrSize);
        updateFloatContainer(containerH, rightMargin);
    }

    /**
     * These layout params are only changed when they are FrameLayout params; any other type leaves
     * the container size unchanged.
     */
    private void updateContainer(int containerH, int rightMargin) {
        if (mDsrContainer != null && mDsrContainer.getLayoutParams() != null
                && mDsrContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams dsrParams = (FrameLayout.LayoutParams) mDsrContainer.getLayoutParams();
            dsrParams.height = Math.round(containerH * SCALE);
            dsrParams.rightMargin = Math.round(rightMargin * SCALE);
        }
    }

    private void updateTipRecordContainer(int dsrSize, int recordSize, int tipTextBottomMargin) {
        if (mTipDsr != null) {
            // setTextSize with COMPLEX_UNIT_DIP applies the dp size directly, with no extra SCALE
            // multiplication.
            mTipDsr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrSize);
            if (mTipDsr.getLayoutParams() != null
                    && mTipDsr.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mTipDsr.getLayoutParams()).bottomMargin = Math.round(tipTextBottomMargin * SCALE);
            }
        }

        if (mTipRecord != null) {
            mTipRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, recordSize);
        }
    }

    private void updateOtherTips(int dsrSize) {
        if (mTipThinking != null) {
            mTipThinking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrSize);
        }
        if (mTipSucces != null) {
            mTipSucces.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrSize);
        }
        if (mTipFailed != null) {
            mTipFailed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrSize);
        }
    }

    private void updateFloatContainer(int containerH, int rightMargin) {
        if (mFloatContainer != null && mFloatContainer.getLayoutParams() != null
                && mFloatContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams dsrParams = (LayoutParams) mFloatContainer.getLayoutParams();
            // These values are truncated with a cast, where the other sizes use Math.round; for
            // example, 53 × 2.625 = 139.125 gives 139 px either way, but 138.6 would give 138
            // here.
            dsrParams.width = (int) (containerH * SCALE);
            dsrParams.height = (int) (containerH * SCALE);
            dsrParams.rightMargin = (int) (rightMargin * SCALE);
        }
    }

    /**
     * HIDE_TIP is queued before the null check, so a hide is always scheduled. The animation grows
     * the container horizontally from zero around a point half the float container's width in from
     * the container's right edge. For example, a 300 px container with a 132 px float container
     * gives a pivot x of 234. fillAfter keeps the end state.
     */
    private void showTip() {
        QAdLog.d(TAG, "sdsr how tip:mTipShow[" + mTipShow + "]");
        mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
        if (mDsrContainer == null || mFloatContainer == null) {
            return;
        }
        mTipShow = true;
        mDsrContainer.clearAnimation();
        final int duration = 300;
        Animation animation = new ScaleAnimation(0.0f, 1f, 1f, 1f, Animation.ABSOLUTE, mDsrContainer.getWidth() - mFloatContainer.getWidth() / 2,
                Animation.ABSOLUTE, mDsrContainer.getHeight() / 2);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        mDsrContainer.startAnimation(animation);
    }

    /**
     * This is the reverse of showTip with the same pivot and 300 ms duration. It clears mTipShow
     * only when both containers exist.
     */
    private void hideTip() {
        QAdLog.d(TAG, "dsr tip hide:mTipShow[" + mTipShow + "]");
        if (mDsrContainer == null || mFloatContainer == null) {
            return;
        }
        mTipShow = false;
        mDsrContainer.clearAnimation();
        final int duration = 300;
        // 水平缩放，轴心为DsrContainer宽度减去半个浮层宽度处，垂直居中
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.ABSOLUTE, mDsrContainer.getWidth() - mFloatContainer.getWidth() / 2,
                Animation.ABSOLUTE, mDsrContainer.getHeight() / 2);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        mDsrContainer.startAnimation(animation);
    }

    /**
     * Bound to the main looper, so every delayed action below runs on the UI thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case HIDE_TIP:
                    hideTip();
                    break;
                case SHOW_TIP:
                    showTip();
                    break;
                case START_ACTION:
                    startAction();
                    break;
                // Sent 1 second after a failure; returning to PREPARING re-expands the tip if it
                // was collapsed.
                case RETRY_ONCE:
                    updateStatus(DsrManager.DsrStatus.PREPARING);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Losing the network cancels all recognition work and resets the view; regaining it calls
     * active, which does nothing unless the ad view is attached to a parent.
     */
    private BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CONNECTIVITY_CHANGE_ACTION.equals(action)) {
                if (!AdCoreSystemUtil.isNetworkAvailable()) {
                    deactive();
                } else {
                    active();
                }
            }
        }
    };

    /**
     * Reacts only to a successful authorisation while the view is not yet visible; it shows the
     * view and schedules the tip to collapse after 5 seconds.
     */
    @Override
    public void onAuthorized(boolean isSuccess) {
        if (isSuccess && getVisibility() != VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
            });
        }
    }

    @Override
    public void onRecordSuccess(final AdAudioRecorder.RecordParam param, final byte[] audioData) {
        QAdLog.d(TAG, "onRecordSuccess");
        // A PREPARING status means the recording was abandoned, for example by a new press or by
        // deactive, so the audio is dropped.
        if (mcurStatus == DsrManager.DsrStatus.PREPARING) {
            return;
        }
        // The posted THINKING update runs after this method returns, so doThinking is started
        // before the status is shown on screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.THINKING);
            }
        });
        DsrManager.getInstance().doThinking(param, audioData);
        startThinkingAnimation();
    }

    @Override
    public void onRecordFailed(String errorId, String errorMsg) {
        QAdLog.d(TAG, "onRecordFailed");
        fireRecordError();
    }

    /**
     * Clearing mStartRecord first means the following release does not call stopRecord a second
     * time.
     */
    @Override
    public void onRecordTimeOut() {
        mStartRecord = false;
        DsrManager.getInstance().stopRecord(true);
    }

    @Override
    public void onDsrFinished(final ArrayList<DsrServerProxy.DsrResult> result) {
        QAdLog.d(TAG, "onDsrFinished");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelThiningAnimation();
                float tempScore = 0;
                boolean resultOK = false;
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        String text = result.get(i).text;
                        // With an empty ad word the score stays at 0 (or at the previous
                        // candidate's score), so it passes only if the confidence is 0 or lower.
                        if (mSpeechInfo != null && !TextUtils.isEmpty(mSpeechInfo.adWord)) {
                            String keyWord = mSpeechInfo.adWord;
                            tempScore = QAdUtils.getLevenshteinDisForPinyin(keyWord, text);
                            // 如果没有通过相似度匹配，那么去掉首字取子串再匹配一次
                            if (DsrManager.getInstance().needFuzzyMatch() && tempScore < mSpeechInfo.confidence && !TextUtils.isEmpty(keyWord)
                                    && keyWord.length() >= text.length()) {
                                // The retry drops the first character of the keyword, for example
                                // "ABCD" becomes "BCD". It only happens when DsrManager enables
                                // fuzzy matching, the first score is below confidence, and the
                                // keyword is at least as long as the text.
                                int index = 1;
                                tempScore = QAdUtils.getLevenshteinDisForPinyin(keyWord.substring(index), text);
                            }
                        }
                        if (mSpeechInfo != null && tempScore >= mSpeechInfo.confidence) {
                            resultOK = true;
                            break;
                        }
                    }
                }
                if (resultOK) {
                    // The score is converted to a whole percentage by truncation; for example,
                    // 0.876 becomes 87.
                    fireDsrSuccess((int) (tempScore * 100));
                } else {
                    fireDsrFailed("", "no vaid response");
                }
            }
        });

    }

    @Override
    public void onDsrFailed(String errorId, String errorMsg) {
        QAdLog.d(TAG, "onDsrFailed");
        fireDsrFailed("", errorId + ":" + errorMsg);
    }

    @Override
    public void onDsrVolumeUpdate(double volume) {
        // postInvalidate is used so the redraw can be requested from a non-UI thread.
        mCurrentVolume = volume;
        mDsrContainer.setCurrentVolume(mCurrentVolume);
        QAdLog.d(TAG, "record volume update:" + volume);
        mDsrContainer.postInvalidate();
    }

    private void notifyResume() {
        if (mDsrViewCallback != null) {
            mDsrViewCallback.resumeForDsr();
        }
    }

    /**
     * Removing START_ACTION drops a success whose action has not yet run. Playback resumes before
     * the posted reset to PREPARING runs.
     */
    public void deactive() {
        QAdLog.d(TAG, "dsr deactive");
        mUiHandler.removeMessages(START_ACTION);
        DsrManager.getInstance().cancelAll();
        notifyResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.PREPARING);
                cancelThiningAnimation();
                mUiHandler.removeMessages(HIDE_TIP);
            }
        });
    }

    /**
     * Does nothing while the ad view is missing or detached. The view is only made visible again
     * if DsrManager is authorised.
     */
    public void active() {
        if (mAdView == null || mAdView.getParent() == null) {
            return;
        }
        QAdLog.d(TAG, "dsr active");
        notifyResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DsrManager.getInstance().isAuthorized() && getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }
                updateStatus(DsrManager.DsrStatus.PREPARING);
            }
        });
    }

    private void startThinkingAnimation() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dot rotates from 0 to 359 degrees once per second, with constant speed and
                // no end. The pivot is x 0 and y half the container height in the dot's own
                // coordinates, so the dot orbits rather than spins in place.
                final int total = 359;
                Animation animation = new RotateAnimation(0, total, Animation.ABSOLUTE,
                        0f, Animation.ABSOLUTE, mDsrContainer.getHeight() / 2);
                animation.setInterpolator(new LinearInterpolator());
                final int duration = 1000;
                animation.setDuration(duration);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                if (mThinkingDot != null) {
                    mThinkingDot.startAnimation(animation);
                }
            }
        });
    }

    private void cancelThiningAnimation() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mThinkingDot != null) {
                    mThinkingDot.clearAnimation();
                }
            }
        });
    }

    /**
     * Always posts, even from the main thread, so the runnable runs on a later pass of the loop
     * and never inline.
     */
    private void runOnUiThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private boolean handleTouchEvent(MotionEvent motionEvent) {
        // 已授权时只在按下时重新检查权限；按下时未授权则申请录音权限
        if (!(mIsPermitted && motionEvent.getAction() != MotionEvent.ACTION_DOWN)) {
            // Until permission is cached, every event re-checks it. Without permission, only
            // ACTION_DOWN requests it and consumes the event; MOVE and UP fall through to the
            // switch below.
            mIsPermitted = mAdServiceHandler.checkPermission(AdCoreUtils.CONTEXT, android.Manifest.permission.RECORD_AUDIO);
            if (!mIsPermitted && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                requestRecordPermission();
                return true;
            }
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores whether the tip was expanded before any MOVE in this gesture can expand
                // it.
                mTipInitShow = mTipShow;
                QAdLog.d(TAG, "dsr handle down: mStartRecord[" + mStartRecord + "]isPrepared[" + DsrManager.getInstance().isPrepared()
                        + "]mTipShow[" + mTipShow + "]");
                // Stops parent views from intercepting the rest of the gesture, so the long press
                // and drag reach this handler; it is released again on UP or CANCEL.
                requestDisallowInterceptTouchEvent(true);
                mLastDownTime = System.currentTimeMillis();
                mIsMoved = false;
                mUiHandler.removeMessages(HIDE_TIP);
                // A new press during an active recording discards it: stopRecord(false) is used,
                // and the PREPARING status makes onRecordSuccess ignore the result.
                if (DsrManager.getInstance().isRecording()) {
                    updateStatus(DsrManager.DsrStatus.PREPARING);
                    mStartRecord = false;
                    DsrManager.getInstance().stopRecord(false);
                }
                if (!DsrManager.getInstance().isPrepared()) {
                    //如果还没有录音相关的数据，尝试去做一次prepare
                    DsrManager.getInstance().prepareRecord();
                }
                //需要延时授权，并且当前未授权成功
                if (DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
                    DsrManager.getInstance().startAuthorization();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                QAdLog.d(TAG, "dsr handle move: mStartRecord[" + mStartRecord + "]isPrepared[" + DsrManager.getInstance().isPrepared()
                        + "]mTipShow[" + mTipShow + "]mIsMoved[" + mIsMoved + "]");
                mIsMoved = true;
                if (!mTipShow) {
                    showTip();
                }
                // Recording starts only on a MOVE event that comes at least mConLongClick ms after
                // the press, and only once per gesture because mStartRecord is set.
                if (mLastDownTime > 0L && (System.currentTimeMillis() - mLastDownTime) >= mConLongClick && !mStartRecord) {
                    mStartRecord = true;
                    mUiHandler.removeMessages(HIDE_TIP);
                    // Code 10701 is reported when recording starts, 10702 on recognition success,
                    // and 10703 when the action runs.
                    QAdAdxWisdomReporter.reportWisdom("10701", mOrderId, mRequestId);
                    /*
                    开始录音，暂停播放
                     */
                    if (mDsrViewCallback != null) {
                        mDsrViewCallback.pauseForDsr();
                    }
                    DsrManager.getInstance().startRecord(true);
                    updateStatus(DsrManager.DsrStatus.RECORDING);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                QAdLog.d(TAG, "dsr handle up: mStartRecord[" + mStartRecord + "]isPrepared[" + DsrManager.getInstance().isPrepared()
                        + "]mTipShow[" + mTipShow + "]mIsMoved[" + mIsMoved + "]");
                requestDisallowInterceptTouchEvent(false);
                // A tap without movement toggles the tip. After a drag that never started
                // recording, the tip collapses only if it was expanded at press time, which undoes
                // an expand caused by the MOVE.
                if (mIsMoved) {
                    mIsMoved = false;
                    if (!mStartRecord && mTipInitShow) {
                        hideTip();
                    }
                } else {
                    if (mTipShow) {
                        hideTip();
                    } else {
                        showTip();
                    }
                }
                // Stops with the same argument used by onRecordTimeOut, so recognition proceeds
                // through onRecordSuccess.
                if (mStartRecord) {
                    mStartRecord = false;
                    DsrManager.getInstance().stopRecord(true);
                }
                break;
        }
        // Every event is consumed, so the image keeps receiving the whole gesture.
        return true;
    }


    /**
     * Looks for an Activity in this order: this view's context, then the ad view's context, then
     * QAdUtils.getActivity. The permission response is only logged; mIsPermitted is refreshed on
     * the next touch.
     */
    private void requestRecordPermission() {
        Context context = getContext();
        if (!(context instanceof Activity) && mAdView != null) {
            context = mAdView.getContext();
        }
        if (!(context instanceof Activity)) {
            context = QAdUtils.getActivity(this);
        }
        mAdServiceHandler.requestPermission((Activity) context, android.Manifest.permission.RECORD_AUDIO, new AdServiceListener() {
            @Override
            protected boolean handlePermissionResponse(JSONObject jsonObject) {
                try {
                    boolean isGranted = jsonObject.getBoolean("permissionGranted");
                    String permission = jsonObject.getString("permissionKey");
                    QAdLog.d(TAG, "requestRecordPermission:isGranted[" + isGranted + "]permission[" + permission + "]");
                } catch (JSONException e) {
                    QAdLog.e(TAG, e);
                }
                return true;
            }
        });
    }

    /*
 录音失败：展示失败状态并稍后重置
 */
    private void fireRecordError() {
        // Shows FAILED, resumes playback at once, and after 1 second RETRY_ONCE returns the view
        // to PREPARING.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.FAILED);
            }
        });
        notifyResume();
        mUiHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    /**
     * 识别成功：展示成功状态并延迟执行后续行为
     */
    private void fireDsrSuccess(int score) {
        QAdLog.i(TAG, "fireDsrSuccess " + score);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.SUCCESS);
                cancelThiningAnimation();
            }
        });
        // The 600 ms delay leaves the success state on screen before startAction runs; deactive
        // removes this message if it runs first.
        mUiHandler.sendEmptyMessageDelayed(START_ACTION, 600);
        QAdAdxWisdomReporter.reportWisdom("10702", mOrderId, mRequestId);
    }

    /**
     * Same flow as fireRecordError, but it also stops the thinking-dot rotation.
     */
    private void fireDsrFailed(String errorId, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.FAILED);
                cancelThiningAnimation();
            }
        });
        notifyResume();
        mUiHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    /**
     * Releases DsrManager and unregisters the connectivity receiver. If DsrManager asked for it,
     * viewable object type 2 is restored, reversing the change made in updateData.
     */
    public void destroy() {
        DsrManager.getInstance().release();
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(mAppStatusReceiver);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        if (DsrManager.getInstance().needHideDetail()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDsrViewCallback != null) {
                        mDsrViewCallback.setObjectViewableForDsr(2, true);
                    }
                }
            });
        }
    }

    /**
     * DSR具体的行为，跳转页面，或者切换到视频继续播放
     */
    private void startAction() {
        QAdLog.d(TAG, "dsr start action");
        if (mSpeechInfo == null) {
            return;
        }
        // Any openType other than OPENTYPE_PAGE resumes playback and skips the current ad without
        // resetting the status. OPENTYPE_PAGE resumes, opens more detail with an empty url, and
        // returns to PREPARING.
        if (mSpeechInfo.openType != OPENTYPE_PAGE) {//视频内跳转
            if (mDsrViewCallback != null) {
                mDsrViewCallback.resumeForDsr();
                mDsrViewCallback.skipCurAdForDsr();
            }
        } else {
            if (mDsrViewCallback != null) {
                mDsrViewCallback.resumeForDsr();
                mDsrViewCallback.viewMoreForDsr("");
            }
            updateStatus(DsrManager.DsrStatus.PREPARING);
        }
        QAdAdxWisdomReporter.reportWisdom("10703", mOrderId, mRequestId);
    }

    /**
     * Replaces the callback given to updateData; that method sets the field again on each call
     * with new data.
     */
    public void setDsrViewCallback(DsrViewCallback dsrViewCallback) {
        mDsrViewCallback = dsrViewCallback;
    }

    /**
     * Hooks into the host player: playback pauses when recording starts and resumes on failure,
     * deactivation or action; the skip and view-more hooks carry out the ad action, and the
     * viewable hook toggles object type 2.
     */
    public interface DsrViewCallback {

        void resumeForDsr();

        void pauseForDsr();

        void viewMoreForDsr(String url);

        void skipCurAdForDsr();

        void setObjectViewableForDsr(int type, boolean viewable);
    }
}
