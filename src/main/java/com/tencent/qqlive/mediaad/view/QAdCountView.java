/*
 * Builds a small rounded, semi-transparent badge holding a tip icon and a text that shows whole
 * seconds followed by a fixed suffix, and places it into a container the caller passes in. Every
 * UI change runs on the main looper through one Handler: the constructor posts the build step,
 * attachTo posts the show step, setCountDown posts count updates and close posts the teardown, so
 * messages sent from one thread are handled in the order they were queued. mViewState records the
 * last requested state, and lastCountDown stops repeated text updates within the same second.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Locale;

public class QAdCountView extends FrameLayout {
    
    private static final String TAG = "AdCountView";
    
    /**
     * Appended after the two-digit second count to form the badge text.
     */
    private static final String COUNTSUFFIXTEXT = "s 后进入广告"; 
    /**
     * Message codes for mHandler; each one matches one case in handleMessage.
     */
    private static final int MESSAGE_INIT_COUNTVIEW = 1000;
    private static final int MESSAGE_SHOW = 1001;
    private static final int MESSAGE_CLOSE = 1004;
    private static final int MESSAGE_COUNTDOWN = 1005;
    
    private Context mContext;
    private ViewGroup mAnchor; // 这个view的父view容器
    private ViewState mViewState;
    private TextView mCountTextView;//定时器上的控件
    
    /**
     * Starts at 0, so a first update that also resolves to 0 seconds leaves the placeholder text
     * in place.
     */
    private int lastCountDown = 0;
    
    /**
     * Values held in mViewState; close checks for CLOSED and destroy checks for DESTROYED, so each
     * does its work at most once.
     */
    private enum ViewState {
        DEFAULT, RESIZED, HIDDEN, OPENED, REMOVED, CLOSED, DESTROYED;
    }
    
    public QAdCountView(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    
    /**
     * Building the UI is posted rather than run here, so the child views are created on the main
     * thread; mCountTextView stays null until that message runs, which is why the countdown case
     * checks it.
     */
    private void initView() {
        mHandler.sendEmptyMessage(MESSAGE_INIT_COUNTVIEW);
        mViewState = ViewState.HIDDEN;
    }
    
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_INIT_COUNTVIEW:
                    // The badge is built but kept invisible until a MESSAGE_SHOW arrives.
                    creatUI();
                    setVisibility(View.INVISIBLE);
                    break;
                case MESSAGE_CLOSE:
                    destroy();
                    break;
                case MESSAGE_COUNTDOWN:
                    int countdown = msg.arg1;
                    // setCountDown(5999) and setCountDown(5001) both post 5, so only the first of
                    // them rewrites the text.
                    if (lastCountDown != countdown) {
                        QAdLog.v(TAG, "setCount: " + countdown);
                        if (mCountTextView != null) {
                            // %02d pads to at least two digits, so 5 becomes "05" and 120 stays
                            // "120"; Locale.US keeps the digits ASCII.
                            String text = String.format(Locale.US, "%02d", countdown) + COUNTSUFFIXTEXT;
                            mCountTextView.setText(text);
                        }
                        lastCountDown = countdown;
                    }
                    break;
                case MESSAGE_SHOW:
                    showView();
                    setVisibility(View.VISIBLE);
                    break;
                    
                default:
                    break;
            }
        }
    };
    
    private void creatUI() {
        // Density-scaled pixel sizes, truncated by the cast: a density of 2.75 gives 11 and 22.
        int margin4 = (int) (QADUtil.sDensity * 4);
        int margin8 = (int) (QADUtil.sDensity * 8);
        int padding0 = (int) (QADUtil.sDensity * 0);
        
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setPadding(margin4, padding0, margin8, padding0);
        contentLayout.setGravity(Gravity.RIGHT);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The radius is in raw pixels and is not scaled by density; the eight values are the x and
        // y radii of the four corners.
        int radius = 5;
        ShapeDrawable round = new ShapeDrawable(new RoundRectShape(new float[] { radius, radius, radius, radius, radius,
                radius, radius, radius }, null, null));
        // Alpha 0x88 over black gives a translucent dark fill behind the icon and text.
        round.getPaint().setColor(0x88000000);
        round.getPaint().setStyle(Paint.Style.FILL);
        contentLayout.setBackgroundDrawable(round);
    
        LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewLP.topMargin = margin4;
        imageViewLP.bottomMargin = margin4;
        ImageView reportImageView = createImageView("images/ad_midroll_tip.png");
        contentLayout.addView(reportImageView, imageViewLP);
    
        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLP.topMargin = margin4;
        textLP.bottomMargin = margin4;
        textLP.leftMargin = margin4;
        mCountTextView = new TextView(mContext);
        mCountTextView.setTextColor(Color.WHITE);
        // Placeholder shown until the first count update arrives.
        mCountTextView.setText("  s 后进入广告");

        contentLayout.addView(mCountTextView, textLP);
    
        // Pins the content to the top-right corner of this FrameLayout, with 4dp margins rounded
        // rather than truncated.
        LayoutParams contentLayoutLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayoutLP.gravity = Gravity.RIGHT | Gravity.TOP;
        contentLayoutLP.topMargin = Math.round(4 * QADUtil.sDensity);
        contentLayoutLP.rightMargin = Math.round(4 * QADUtil.sDensity);
        addView(contentLayout, contentLayoutLP);
    }
    
    /**
     * A null anchor is ignored. The anchor is stored now, but the view is only added to it when
     * MESSAGE_SHOW runs on the main thread.
     */
    public void attachTo(ViewGroup anchor) {
        QAdLog.v(TAG, "attachTo");
        if (anchor == null) {
            return;
        }
        mAnchor = anchor;
        mHandler.sendEmptyMessage(MESSAGE_SHOW);
        mViewState = ViewState.OPENED;
    }
    
    private void showView() {
        QAdLog.v(TAG, "showView");
        if (mAnchor != null) {
            // Removing first means that showing again with the same anchor re-adds the view
            // instead of failing because it already has that parent, and it leaves the view as the
            // anchor's last child.
            mAnchor.removeView(QAdCountView.this);
            mAnchor.addView(QAdCountView.this);
        }
    }
    
    public void close() {
        QAdLog.v(TAG, "close");
        if (mViewState == ViewState.CLOSED) {
            return;
        }
        // Teardown is posted to the main thread; the CLOSED guard above keeps repeated calls from
        // queuing it twice.
        mHandler.sendEmptyMessage(MESSAGE_CLOSE);
        mViewState = ViewState.CLOSED;
    }
    
    private void destroy() {
        QAdLog.v(TAG, "destroy");
        if (mViewState == ViewState.DESTROYED) {
            return;
        }
        // Detaches from whatever parent the view has, not only mAnchor. Clearing mAnchor
        // afterwards makes any later showView do nothing.
        if (QAdCountView.this.getParent() != null) {
            QAdCountView.this.removeAllViews();
            ((ViewGroup) QAdCountView.this.getParent()).removeView(QAdCountView.this);
        }
        this.mAnchor = null;
        mViewState = ViewState.DESTROYED;
    }
    
    /**
     * The argument is divided by 1000 with truncation, so 2500 becomes 2. Negative values are
     * dropped. Because the update is posted to mHandler, this can be called from any thread.
     */
    public void setCountDown(int CountDown) {
        if (CountDown < 0) {
            return;
        }
        int countDown = CountDown / 1000;
        Message message = mHandler.obtainMessage(MESSAGE_COUNTDOWN);
        message.arg1 = countDown;
        mHandler.sendMessage(message);
    }
    
    private ImageView createImageView(String src) {
        ImageView imageView = new ImageView(mContext);
        // Passes half of sDensity to the asset loader, and the result is set as the background
        // rather than the image content.
        Drawable drawable = QADUtil.drawableFromAssets(src, QADUtil.sDensity/2);
        imageView.setBackgroundDrawable(drawable);
        return imageView;
    }

}
