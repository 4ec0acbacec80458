/*
 * One left-versus-right row: color and value per side, its position flags, and a divider
 * visibility.
 */
package com.tencent.nbagametime.model;

import android.view.View;

public class MDVsHorizontalProgress {

    public MDVsHorizontalProgress(int lleftColor, int rightColor) {
        this.leftColor = lleftColor;
        this.rightColor = rightColor;
    }

    /**
     * 左侧颜色
     */
    public int leftColor;
    /**
     * 左侧内容
     */
    public String leftValue;
    public String what;
    /**
     * 右侧颜色
     */
    public int rightColor;
    /**
     * 右侧内容
     */
    public String rightValue;

    /**
     * 是否是第一行
     */
    public boolean isFirstRow;
    /**
     * 是否是最后一行
     */
    public boolean isLastRow;

    /**
     * Holds an Android View visibility constant, defaulting to GONE so the divider stays hidden
     * unless set.
     */
    public int bottomDividerVisibility = View.GONE;
}
