/*
 * Holds one team's box-score figures: counting stats, three shooting percentages, four quarter
 * scores, ten overtime period scores, timeouts left and playing time. The JSON constructor reads
 * each field with optInt or optDouble. The Parcel constructor and writeToParcel move the same 45
 * values, 42 ints and 3 doubles, in one fixed order so the object can pass between Android
 * components.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TeamScore implements Parcelable {
    public int assists;
    public int biggestLead;
    public int blocks;
    public int blocksAgainst;
    public int defRebs;
    public int disqualifications;
    public int ejections;
    public int fastBreakPoints;
    public int fga;
    public int fgm;
    /**
     * Like ftpct and tppct, this is read with optDouble, so a missing or non-numeric key gives NaN
     * rather than 0.
     */
    public double fgpct;
    public int flagrantFouls;
    public int fouls;
    public int fta;
    public int ftm;
    public double ftpct;
    public int fullTimeoutsRemaining;
    public int mins;
    public int offRebs;
    /**
     * All ten overtime slots always exist, and a period with no key in the JSON reads as 0.
     */
    public int ot1Score;
    public int ot2Score;
    public int ot3Score;
    public int ot4Score;
    public int ot5Score;
    public int ot6Score;
    public int ot7Score;
    public int ot8Score;
    public int ot9Score;
    public int ot10Score;
    public int pointsInPaint;
    public int pointsOffTurnovers;
    public int q1Score;
    public int q2Score;
    public int q3Score;
    public int q4Score;
    public int rebs;
    public int score;
    public int seconds;
    public int shortTimeoutsRemaining;
    public int steals;
    public int technicalFouls;
    public int tpa;
    public int tpm;
    public double tppct;
    public int turnovers;

    /**
     * scoreObj must be non-null, since every line calls a method on it. optInt returns 0 for a
     * missing or non-numeric key, converts a numeric string, and truncates a fractional number, so
     * 7.9 becomes 7.
     */
    public TeamScore(JSONObject scoreObj) {
        this.assists = scoreObj.optInt("assists");
        this.biggestLead = scoreObj.optInt("biggestLead");
        this.blocks = scoreObj.optInt("blocks");
        this.blocksAgainst = scoreObj.optInt("blocksAgainst");
        this.defRebs = scoreObj.optInt("defRebs");
        this.disqualifications = scoreObj.optInt("disqualifications");
        this.ejections = scoreObj.optInt("ejections");
        this.fastBreakPoints = scoreObj.optInt("fastBreakPoints");
        this.fga = scoreObj.optInt("fga");
        this.fgm = scoreObj.optInt("fgm");
        // optDouble with no default returns NaN when "fgpct" is absent, so code that displays or
        // averages this value has to allow for NaN.
        this.fgpct = scoreObj.optDouble("fgpct");
        this.flagrantFouls = scoreObj.optInt("flagrantFouls");
        this.fouls = scoreObj.optInt("fouls");
        this.fta = scoreObj.optInt("fta");
        this.ftm = scoreObj.optInt("ftm");
        this.ftpct = scoreObj.optDouble("ftpct");
        this.fullTimeoutsRemaining = scoreObj.optInt("fullTimeoutsRemaining");
        this.mins = scoreObj.optInt("mins");
        this.offRebs = scoreObj.optInt("offRebs");
        // Every overtime key is read whether or not that period was played, and a 0 here cannot
        // tell an unplayed period from a scoreless one.
        this.ot1Score = scoreObj.optInt("ot1Score");
        this.ot2Score = scoreObj.optInt("ot2Score");
        this.ot3Score = scoreObj.optInt("ot3Score");
        this.ot4Score = scoreObj.optInt("ot4Score");
        this.ot5Score = scoreObj.optInt("ot5Score");
        this.ot6Score = scoreObj.optInt("ot6Score");
        this.ot7Score = scoreObj.optInt("ot7Score");
        this.ot8Score = scoreObj.optInt("ot8Score");
        this.ot9Score = scoreObj.optInt("ot9Score");
        this.ot10Score = scoreObj.optInt("ot10Score");
        this.pointsInPaint = scoreObj.optInt("pointsInPaint");
        this.pointsOffTurnovers = scoreObj.optInt("pointsOffTurnovers");
        this.q1Score = scoreObj.optInt("q1Score");
        this.q2Score = scoreObj.optInt("q2Score");
        this.q3Score = scoreObj.optInt("q3Score");
        this.q4Score = scoreObj.optInt("q4Score");
        this.rebs = scoreObj.optInt("rebs");
        this.score = scoreObj.optInt("score");
        this.seconds = scoreObj.optInt("seconds");
        this.shortTimeoutsRemaining = scoreObj.optInt("shortTimeoutsRemaining");
        this.steals = scoreObj.optInt("steals");
        this.technicalFouls = scoreObj.optInt("technicalFouls");
        this.tpa = scoreObj.optInt("tpa");
        this.tpm = scoreObj.optInt("tpm");
        this.tppct = scoreObj.optDouble("tppct");
        this.turnovers = scoreObj.optInt("turnovers");
    }

    /**
     * Must read the same 45 values, in the same order and with the same types, that writeToParcel
     * writes. Reading an int where a double was written shifts every later value, so add, remove
     * or reorder fields in both methods together.
     */
    public TeamScore(Parcel in) {
        this.assists = in.readInt();
        this.biggestLead = in.readInt();
        this.blocks = in.readInt();
        this.blocksAgainst = in.readInt();
        this.defRebs = in.readInt();
        this.disqualifications = in.readInt();
        this.ejections = in.readInt();
        this.fastBreakPoints = in.readInt();
        this.fga = in.readInt();
        this.fgm = in.readInt();
        // readDouble matches the writeDouble of fgpct, as the ftpct and tppct reads below match
        // theirs.
        this.fgpct = in.readDouble();
        this.flagrantFouls = in.readInt();
        this.fouls = in.readInt();
        this.fta = in.readInt();
        this.ftm = in.readInt();
        this.ftpct = in.readDouble();
        this.fullTimeoutsRemaining = in.readInt();
        this.mins = in.readInt();
        this.offRebs = in.readInt();
        this.ot1Score = in.readInt();
        this.ot2Score = in.readInt();
        this.ot3Score = in.readInt();
        this.ot4Score = in.readInt();
        this.ot5Score = in.readInt();
        this.ot6Score = in.readInt();
        this.ot7Score = in.readInt();
        this.ot8Score = in.readInt();
        this.ot9Score = in.readInt();
        this.ot10Score = in.readInt();
        this.pointsInPaint = in.readInt();
        this.pointsOffTurnovers = in.readInt();
        this.q1Score = in.readInt();
        this.q2Score = in.readInt();
        this.q3Score = in.readInt();
        this.q4Score = in.readInt();
        this.rebs = in.readInt();
        this.score = in.readInt();
        this.seconds = in.readInt();
        this.shortTimeoutsRemaining = in.readInt();
        this.steals = in.readInt();
        this.technicalFouls = in.readInt();
        this.tpa = in.readInt();
        this.tpm = in.readInt();
        this.tppct = in.readDouble();
        this.turnovers = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.assists);
        dest.writeInt(this.biggestLead);
        dest.writeInt(this.blocks);
        dest.writeInt(this.blocksAgainst);
        dest.writeInt(this.defRebs);
        dest.writeInt(this.disqualifications);
        dest.writeInt(this.ejections);
        dest.writeInt(this.fastBreakPoints);
        dest.writeInt(this.fga);
        dest.writeInt(this.fgm);
        // One of only three writeDouble calls; the Parcel constructor reads it back with
        // readDouble at the same position.
        dest.writeDouble(this.fgpct);
        dest.writeInt(this.flagrantFouls);
        dest.writeInt(this.fouls);
        dest.writeInt(this.fta);
        dest.writeInt(this.ftm);
        dest.writeDouble(this.ftpct);
        dest.writeInt(this.fullTimeoutsRemaining);
        dest.writeInt(this.mins);
        dest.writeInt(this.offRebs);
        dest.writeInt(this.ot1Score);
        dest.writeInt(this.ot2Score);
        dest.writeInt(this.ot3Score);
        dest.writeInt(this.ot4Score);
        dest.writeInt(this.ot5Score);
        dest.writeInt(this.ot6Score);
        dest.writeInt(this.ot7Score);
        dest.writeInt(this.ot8Score);
        dest.writeInt(this.ot9Score);
        dest.writeInt(this.ot10Score);
        dest.writeInt(this.pointsInPaint);
        dest.writeInt(this.pointsOffTurnovers);
        dest.writeInt(this.q1Score);
        dest.writeInt(this.q2Score);
        dest.writeInt(this.q3Score);
        dest.writeInt(this.q4Score);
        dest.writeInt(this.rebs);
        dest.writeInt(this.score);
        dest.writeInt(this.seconds);
        dest.writeInt(this.shortTimeoutsRemaining);
        dest.writeInt(this.steals);
        dest.writeInt(this.technicalFouls);
        dest.writeInt(this.tpa);
        dest.writeInt(this.tpm);
        dest.writeDouble(this.tppct);
        dest.writeInt(this.turnovers);
    }

    public int getAssists() {
        return assists;
    }

    public int getBiggestLead() {
        return biggestLead;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getBlocksAgainst() {
        return blocksAgainst;
    }

    public int getDefRebs() {
        return defRebs;
    }

    public int getDisqualifications() {
        return disqualifications;
    }

    public int getEjections() {
        return ejections;
    }

    public int getFastBreakPoints() {
        return fastBreakPoints;
    }

    public int getFga() {
        return fga;
    }

    public int getFgm() {
        return fgm;
    }

    /**
     * Can return NaN when the JSON had no usable "fgpct" value.
     */
    public double getFgpct() {
        return fgpct;
    }

    public int getFlagrantFouls() {
        return flagrantFouls;
    }

    public int getFouls() {
        return fouls;
    }

    public int getFta() {
        return fta;
    }

    public int getFtm() {
        return ftm;
    }

    /**
     * Can return NaN when the JSON had no usable "ftpct" value.
     */
    public double getFtpct() {
        return ftpct;
    }

    public int getFullTimeoutsRemaining() {
        return fullTimeoutsRemaining;
    }

    public int getMins() {
        return mins;
    }

    public int getOffRebs() {
        return offRebs;
    }

    public int getOt10Score() {
        return ot10Score;
    }

    public int getOt1Score() {
        return ot1Score;
    }

    public int getOt2Score() {
        return ot2Score;
    }

    public int getOt3Score() {
        return ot3Score;
    }

    public int getOt4Score() {
        return ot4Score;
    }

    public int getOt5Score() {
        return ot5Score;
    }

    public int getOt6Score() {
        return ot6Score;
    }

    public int getOt7Score() {
        return ot7Score;
    }

    public int getOt8Score() {
        return ot8Score;
    }

    public int getOt9Score() {
        return ot9Score;
    }

    public int getPointsInPaint() {
        return pointsInPaint;
    }

    public int getPointsOffTurnovers() {
        return pointsOffTurnovers;
    }

    public int getQ1Score() {
        return q1Score;
    }

    public int getQ2Score() {
        return q2Score;
    }

    public int getQ3Score() {
        return q3Score;
    }

    public int getQ4Score() {
        return q4Score;
    }

    public int getRebs() {
        return rebs;
    }

    public int getScore() {
        return score;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getShortTimeoutsRemaining() {
        return shortTimeoutsRemaining;
    }

    public int getSteals() {
        return steals;
    }

    public int getTechnicalFouls() {
        return technicalFouls;
    }

    public int getTpa() {
        return tpa;
    }

    public int getTpm() {
        return tpm;
    }

    /**
     * Can return NaN when the JSON had no usable "tppct" value.
     */
    public double getTppct() {
        return tppct;
    }

    public int getTurnovers() {
        return turnovers;
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild instances from a
     * Parcel and to size arrays of them.
     */
    public static final Creator<TeamScore> CREATOR = new Creator<TeamScore>() {
        @Override
        public TeamScore createFromParcel(Parcel source) {
            return new TeamScore(source);
        }

        @Override
        public TeamScore[] newArray(int size) {
            return new TeamScore[size];
        }
    };
}
