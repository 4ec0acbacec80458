/*
 * Base for a horizontal row of LCD-style digits; subclasses implement how many digits show and
 * which value they display.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public abstract class QAdBaseLCDDigits extends LinearLayout {

    public QAdBaseLCDDigits(Context context) {
        super(context);
    }

    public QAdBaseLCDDigits(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Neither constructor here calls this, so a subclass must call it itself to get the
     * horizontal, centred layout.
     */
    protected void init(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * 设置显示多少位
     *
     * @param digitNum
     */
    abstract void setDigitNum(int digitNum);


    /**
     * 设置数值
     *
     * @param num
     */
    abstract void setDigitValue(int num);


}
