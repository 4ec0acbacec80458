/*
 * Holds paired left and right values for one row: side names, a second pair of team names, each
 * side's own and rival goal strings, win and home flags kept as Strings, a mid string and a start
 * time per side. Each accessor only stores or returns its field, with no parsing or checks. Fields
 * are declared next to their accessors, and unset values read as null.
 */
package com.tencent.nbagametime.model;

public class MDAheadFiveData {
    /**
     * The win and home flags are Strings, not booleans; this class never parses them, so their
     * format is set entirely by the caller.
     */
    private String isLeftWin;
    private String isLeftHome;
    private String isRightWin;
    private String isRightHome;

    public String getLeftVsTeamName() {
        return mLeftVsTeamName;
    }

    public void setLeftVsTeamName(String mLeftVsTeamName) {
        this.mLeftVsTeamName = mLeftVsTeamName;
    }

    public String getRightVsTeamName() {
        return mRightVsTeamName;
    }

    public void setRightVsTeamName(String mRightVsTeamName) {
        this.mRightVsTeamName = mRightVsTeamName;
    }

    /**
     * Stored apart from mLeftName and mRightName; the class does not link the two pairs.
     */
    private String mLeftVsTeamName, mRightVsTeamName;

    public String getLeftSelfGoal() {
        return mLeftSelfGoal;
    }

    public void setLeftSelfGoal(String mLeftSelfGoal) {
        this.mLeftSelfGoal = mLeftSelfGoal;
    }

    public String getLeftRivalGoal() {
        return mLeftRivalGoal;
    }

    public void setLeftRivalGoal(String mLeftRivalGoal) {
        this.mLeftRivalGoal = mLeftRivalGoal;
    }

    public String getRightSelfGoal() {
        return mRightSelfGoal;
    }

    public void setRightSelfGoal(String mRightSelfGoal) {
        this.mRightSelfGoal = mRightSelfGoal;
    }

    public String getRightRivalGoal() {
        return mRightRivalGoal;
    }

    public void setRightRivalGoal(String mRightRivalGoal) {
        this.mRightRivalGoal = mRightRivalGoal;
    }

    /**
     * Own and rival goal values for each side, kept as text and never converted here.
     */
    private String mLeftSelfGoal, mLeftRivalGoal;
    private String mRightSelfGoal, mRightRivalGoal;
    private String mLeftName, mRightName;

    public void setLeftName(String name) {
        this.mLeftName = name;
    }

    public void setRightName(String name) {
        this.mRightName = name;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public String getRightName() {
        return mRightName;
    }

    public String getIsLeftWin() {
        return isLeftWin;
    }

    public void setIsLeftWin(String isLeftWin) {
        this.isLeftWin = isLeftWin;
    }

    public String getIsLeftHome() {
        return isLeftHome;
    }

    public void setIsLeftHome(String isLeftHome) {
        this.isLeftHome = isLeftHome;
    }

    public String getIsRightWin() {
        return isRightWin;
    }

    public void setIsRightWin(String isRightWin) {
        this.isRightWin = isRightWin;
    }

    public String getIsRightHome() {
        return isRightHome;
    }

    public void setIsRightHome(String isRightHome) {
        this.isRightHome = isRightHome;
    }

    /**
     * mLeftMid and mRightMid are plain strings with no tie to the other fields.
     */
    private String mLeftMid;

    public String getLeftMid() {
        return mLeftMid;
    }

    public void setLeftMid(String leftMid) {
        this.mLeftMid = leftMid;
    }

    public String getRightMid() {
        return mRightMid;
    }

    public void setRightMid(String rightMid) {
        this.mRightMid = rightMid;
    }

    private String mRightMid;


    private String mLeftStartTime;

    public String getLeftStartTime() {
        return mLeftStartTime;
    }

    public void setLeftStartTime(String leftStartTime) {
        this.mLeftStartTime = leftStartTime;
    }

    /**
     * Right-side counterpart of getLeftStartTime; its setter takes a parameter named
     * rightStartTime and stores it in mRightStringTime.
     */
    public String getRightStringTime() {
        return mRightStringTime;
    }

    public void setRightStringTime(String rightStartTime) {
        this.mRightStringTime = rightStartTime;
    }

    private String mRightStringTime;
}
