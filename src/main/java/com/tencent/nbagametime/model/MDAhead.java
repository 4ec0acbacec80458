/*
 * Holds two teams' values side by side in a left and a right slot: team ids, names, logo strings
 * and scores as Strings, plus colors as ints. The accessors only store and return fields, with no
 * checks, so unset strings read as null and unset colors as 0.
 */
package com.tencent.nbagametime.model;

public class MDAhead {
    private String mLeftTeamId;
    private String mRightTeamId;

    private String mLeftName, mRightName;
    private String mLeftLogo, mRightLogo;

    private String mLeftScore, mRightScore;
    /**
     * Public flag with no accessor, read and written directly; it is false until set.
     */
    public boolean needBackName;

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

    public String getLeftScore() {
        return mLeftScore;
    }

    public void setLeftScore(String mLeftScore) {
        this.mLeftScore = mLeftScore;
    }

    public String getRightScore() {
        return mRightScore;
    }

    public void setRightScore(String mRightScore) {
        this.mRightScore = mRightScore;
    }

    /**
     * The color ints are declared below the score accessors; the class does not interpret them,
     * and they read 0 until set.
     */
    private int mLeftColor, mRightColor;

    public int getRightColor() {

        return mRightColor;
    }

    public int getLeftColor() {

        return mLeftColor;
    }

    public void setLeftColor(int colorInt) {
        mLeftColor = colorInt;
    }

    public void setRightColor(int colorInt) {
        mRightColor = colorInt;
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
