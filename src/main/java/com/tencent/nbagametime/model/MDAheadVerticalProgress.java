/*
 * Holds one labelled row that compares two sides, left and right, each with a value, id, name,
 * icon, position, number, detail link and an int color. It is a plain mutable holder: every field
 * starts null or zero and changes only through its setter, and no method checks or converts what
 * it stores. Nothing links the two sides, so a caller that fills one side must fill the other
 * itself.
 */
package com.tencent.nbagametime.model;

public class MDAheadVerticalProgress {
    /**
     * Row caption shared by both sides, read and written through getLable and setLable under that
     * spelling.
     */
    private String mLable;
    /**
     * Colors are plain ints with no range check; a color never set stays 0.
     */
    private int mLeftColor;
    private int mRightColor;
    /**
     * Values are kept as strings, so comparing left against right numerically needs the caller to
     * parse them first.
     */
    private String mLeftVal;
    private String mRightVal;
    private String mLeftId;
    private String mRightId;
    private String mLeftName;
    private String mRightName;
    private String mLeftIcon;
    private String mRightIcon;
    private String mLeftPosition;
    private String mRightPosition;
    private String mLeftNum;
    private String mRightNum;
    private String mLeftDetailUrl;
    /**
     * Right-side counterpart of mLeftDetailUrl; its accessors are getRightDetailUr and
     * setRightDetailUr, so code looking for getRightDetailUrl will not find it.
     */
    private String mRightDetailUr;

    public String getLable() {
        return mLable;
    }

    public void setLable(String lable) {
        mLable = lable;
    }

    public int getLeftColor() {
        return mLeftColor;
    }

    public void setLeftColor(int leftColor) {
        mLeftColor = leftColor;
    }

    public int getRightColor() {
        return mRightColor;
    }

    public void setRightColor(int rightColor) {
        mRightColor = rightColor;
    }

    public String getLeftVal() {
        return mLeftVal;
    }

    public void setLeftVal(String leftVal) {
        mLeftVal = leftVal;
    }

    public String getRightVal() {
        return mRightVal;
    }

    public void setRightVal(String rightVal) {
        mRightVal = rightVal;
    }

    public String getLeftId() {
        return mLeftId;
    }

    public void setLeftId(String leftId) {
        mLeftId = leftId;
    }

    public String getRightId() {
        return mRightId;
    }

    public void setRightId(String rightId) {
        mRightId = rightId;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public void setLeftName(String leftName) {
        mLeftName = leftName;
    }

    public String getRightName() {
        return mRightName;
    }

    public void setRightName(String rightName) {
        mRightName = rightName;
    }

    public String getLeftIcon() {
        return mLeftIcon;
    }

    public void setLeftIcon(String leftIcon) {
        mLeftIcon = leftIcon;
    }

    public String getRightIcon() {
        return mRightIcon;
    }

    public void setRightIcon(String rightIcon) {
        mRightIcon = rightIcon;
    }

    public String getLeftPosition() {
        return mLeftPosition;
    }

    public void setLeftPosition(String leftPosition) {
        mLeftPosition = leftPosition;
    }

    public String getRightPosition() {
        return mRightPosition;
    }

    public void setRightPosition(String rightPosition) {
        mRightPosition = rightPosition;
    }

    public String getLeftNum() {
        return mLeftNum;
    }

    public void setLeftNum(String leftNum) {
        mLeftNum = leftNum;
    }

    public String getRightNum() {
        return mRightNum;
    }

    public void setRightNum(String rightNum) {
        mRightNum = rightNum;
    }

    public String getLeftDetailUrl() {
        return mLeftDetailUrl;
    }

    public void setLeftDetailUrl(String leftDetailUrl) {
        mLeftDetailUrl = leftDetailUrl;
    }

    public String getRightDetailUr() {
        return mRightDetailUr;
    }

    public void setRightDetailUr(String rightDetailUr) {
        mRightDetailUr = rightDetailUr;
    }
}
