/*
 * Mutable bean holding nine nullable String fields for one calendar match entry, with a plain
 * getter and setter for each. Nothing is parsed, defaulted or validated, so any getter may return
 * null.
 */
package com.midavel.nbasdk.bean;

import org.jetbrains.annotations.Nullable;

public final class CalendarMatchVs {
    @Nullable
    private String isMaster;

    @Nullable
    private String isWin;

    @Nullable
    private String matchPeriod;

    @Nullable
    private String mid;

    /**
     * Goal counts are kept as text, so parse them before comparing, since string order puts "10"
     * before "9".
     */
    @Nullable
    private String rivalGoal;

    @Nullable
    private String selfGoal;

    /**
     * The start time is stored as given, with no format or time zone applied here.
     */
    @Nullable
    private String startTime;

    @Nullable
    private String vsTeamId;

    @Nullable
    private String vsTeamName;

    @Nullable
    public final String getMatchPeriod() {
        return this.matchPeriod;
    }

    @Nullable
    public final String getMid() {
        return this.mid;
    }

    @Nullable
    public final String getRivalGoal() {
        return this.rivalGoal;
    }

    @Nullable
    public final String getSelfGoal() {
        return this.selfGoal;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getVsTeamId() {
        return this.vsTeamId;
    }

    @Nullable
    public final String getVsTeamName() {
        return this.vsTeamName;
    }

    /**
     * Despite its boolean-style name, isMaster returns the raw String, and setMaster is its
     * setter.
     */
    @Nullable
    public final String isMaster() {
        return this.isMaster;
    }

    /**
     * Likewise, isWin returns the stored String as is, and setWin writes it.
     */
    @Nullable
    public final String isWin() {
        return this.isWin;
    }

    public final void setMaster(@Nullable String isMaster) {
        this.isMaster = isMaster;
    }

    public final void setMatchPeriod(@Nullable String matchPeriod) {
        this.matchPeriod = matchPeriod;
    }

    public final void setMid(@Nullable String mid) {
        this.mid = mid;
    }

    public final void setRivalGoal(@Nullable String rivalGoal) {
        this.rivalGoal = rivalGoal;
    }

    public final void setSelfGoal(@Nullable String selfGoal) {
        this.selfGoal = selfGoal;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setVsTeamId(@Nullable String vsTeamId) {
        this.vsTeamId = vsTeamId;
    }

    public final void setVsTeamName(@Nullable String vsTeamName) {
        this.vsTeamName = vsTeamName;
    }

    public final void setWin(@Nullable String isWin) {
        this.isWin = isWin;
    }
}
