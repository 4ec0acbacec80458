/*
 * Carries a label, left and right data strings and a color per side, stored and returned
 * unchanged; the data stays text, so any numeric use needs parsing by the caller.
 */
package com.tencent.nbagametime.model;

public class MDAheadHorizontalProgress {
    private int mLeftColor, mRightColor;
    /**
     * These are null until set; the class adds no default or validation.
     */
    private String mLeftData, mRightData, mLable;

    public int getLeftColor() {
        return mLeftColor;
    }

    public void setLeftColor(int mLeftColor) {
        this.mLeftColor = mLeftColor;
    }

    public int getRightColor() {
        return mRightColor;
    }

    public void setRightColor(int mRightColor) {
        this.mRightColor = mRightColor;
    }

    public String getLeftData() {
        return mLeftData;
    }

    public void setLeftData(String mLeftData) {
        this.mLeftData = mLeftData;
    }

    public String getRightData() {
        return mRightData;
    }

    public void setRightData(String mRightData) {
        this.mRightData = mRightData;
    }

    public String getLable() {
        return mLable;
    }

    public void setLable(String mLable) {
        this.mLable = mLable;
    }
}
