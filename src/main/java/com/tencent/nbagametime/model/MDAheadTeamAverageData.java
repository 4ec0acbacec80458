/*
 * Holds a label, left and right data strings and a color per side; each accessor stores or returns
 * its field as is, with strings null and colors 0 until set.
 */
package com.tencent.nbagametime.model;

public class MDAheadTeamAverageData {
    /**
     * The data values are text; this class never converts or compares them.
     */
    private String mLeftData, mRightData, mLable;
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
