/*
 * Left and right values and colors around a label, with top and bottom divider visibilities
 * defaulting to View.GONE.
 */
package com.tencent.nbagametime.model;

import android.view.View;

public class MDVsNoProgressInfo {
    public MDVsNoProgressInfo(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    public int topDividerVisibility = View.GONE;
    public int bottomDividerVisibility = View.GONE;
    public int leftColor;
    public String leftValue;
    public String what;
    public int rightColor;
    public String rightValue;
}
