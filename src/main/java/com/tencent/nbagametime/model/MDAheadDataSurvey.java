/*
 * Stores a left and right name, one shared label and a color per side, each set and returned
 * unchanged; strings start as null and colors as 0.
 */
package com.tencent.nbagametime.model;

public class MDAheadDataSurvey {
    private String mLeftName, mRightName;
    /**
     * One label covers the pair and is reached through getLable and setLable.
     */
    private String mLable;
    private int leftColor, rightColor;

    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public void setLeftName(String mLeftName) {
        this.mLeftName = mLeftName;
    }

    public String getLable() {
        return mLable;
    }

    public void setLable(String mLable) {
        this.mLable = mLable;
    }

    public String getRightName() {
        return mRightName;
    }

    public void setRightName(String mRightName) {
        this.mRightName = mRightName;
    }
}
