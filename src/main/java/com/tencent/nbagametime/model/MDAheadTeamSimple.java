/*
 * Holds a left and a right team's id, name, logo string and color, with plain accessors that store
 * and return each field unchanged. It covers the same team fields as MDAhead without the score
 * strings or the needBackName flag. No accessor checks its input, so a null passed in is returned
 * as null.
 */
package com.tencent.nbagametime.model;

public class MDAheadTeamSimple {

    /**
     * Ids are Strings, and nothing here requires them to be set or distinct.
     */
    private String mLeftTeamId;
    private String mRightTeamId;

    private String mLeftName, mRightName;
    private String mLeftLogo, mRightLogo;
    /**
     * The color ints default to 0 until set; the class does not check that they are valid colors.
     */
    private int mLeftColor, mRightColor;
    public String getLeftTeamId() {
        return mLeftTeamId;
    }

    public void setLeftTeamId(String mLeftTeamId) {
        this.mLeftTeamId = mLeftTeamId;
    }

    public String getRightTeamId() {
        return mRightTeamId;
    }

    public void setRightTeamId(String mRightTeamId) {
        this.mRightTeamId = mRightTeamId;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public void setLeftName(String mLeftName) {
        this.mLeftName = mLeftName;
    }

    public String getRightName() {
        return mRightName;
    }

    public void setRightName(String mRightName) {
        this.mRightName = mRightName;
    }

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

    public String getLeftLogo() {
        return mLeftLogo;
    }

    public void setLeftLogo(String mLeftLogo) {
        this.mLeftLogo = mLeftLogo;
    }

    public String getRightLogo() {
        return mRightLogo;
    }

    public void setRightLogo(String mRightLogo) {
        this.mRightLogo = mRightLogo;
    }

}
