/*
 * Couples one MDVsRes.PlayerStatBean with left and right colors set at construction; the bottom
 * divider visibility defaults to View.GONE.
 */
package com.tencent.nbagametime.model;

import android.view.View;

public class MDVsVerticalProgress {


    public MDVsVerticalProgress(int lleftColor, int rightColor) {
        this.leftColor = lleftColor;
        this.rightColor = rightColor;
    }


    /**
     * 左侧颜色
     */
    public int leftColor;
    public int rightColor;
    public MDVsRes.PlayerStatBean content;


    public int bottomDividerVisibility = View.GONE;
}
