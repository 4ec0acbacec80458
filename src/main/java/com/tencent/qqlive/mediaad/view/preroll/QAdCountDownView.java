/*
 * Concrete countdown view that inflates its own layout and binds the child views declared in
 * QAdBaseCountDownView to ids in that layout. It sets the LCD timer to two digits, then hands over
 * to the base init.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;

/**
 * 倒计时view
 */

public class QAdCountDownView extends QAdBaseCountDownView {

    public QAdCountDownView(Context context) {
        super(context);
    }

    public QAdCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Inflation must come first so the findViewById lookups below can find the children.
        inflate(context, R.layout.preroll_count_down_view, this);

        mWarnerTipButtonLayout = (FrameLayout) findViewById(R.id.warnertips_layout);
        mLcdTimeTextView = (QAdBaseLCDDigits) findViewById(R.id.lcd_time);
        mLcdTimeTextView.setDigitNum(2);

        mSkipTextViewSeparator = (TextView) findViewById(R.id.tv_separator);
        mSkipTextViewTip = (TextView) findViewById(R.id.tv_skip_tips);
        mSkipTrueViewButtonLayout = (FrameLayout) findViewById(R.id.skip_true_view_layout);
        mSkipTextViewLeftTimeTip = (TextView) findViewById(R.id.tv_left_time_tip);

        // The base init runs last, after every field it may read has been assigned here.
        super.init(context);
    }
}
