/*
 * Carries per-game averages for a player or team: two game counts and twenty doubles, filled from
 * a JSON object and then flattened into a Parcel so they can move between Android components. The
 * JSON constructor, the Parcel constructor and writeToParcel each walk the fields in one fixed
 * order, ints first and then doubles. That order is the only contract between writing and reading.
 * The getters return the public fields unchanged, and nothing here is computed or rounded.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Per-game averages of a player or team over a stretch of games.
 */
public class StatAverage implements Parcelable {

    public int games;
    public int gamesStarted;
    /**
     * The percentage fields fgpct, tppct and ftpct are stored as the JSON gives them. They are not
     * worked out from the made and attempted averages, so they can disagree with fgmPg divided by
     * fgaPg.
     */
    public double pointsPg;
    public double rebsPg;
    public double assistPg;
    public double minsPg;
    public double fgmPg;
    public double fgaPg;
    public double fgpct;
    public double tpmPg;
    public double tpaPg;
    public double tppct;
    public double ftmPg;
    public double ftaPg;
    public double ftpct;
    public double offRebsPg;
    public double defRebsPg;
    public double stealsPg;
    public double blocksPg;
    public double turnoversPg;
    public double foulsPg;
    public double efficiency;

    public StatAverage(JSONObject jsonObject) {
        // A null object returns early and leaves every field at Java's default, so games is 0 and
        // all averages are 0.0.
        if (jsonObject == null) {
            return;
        }
        // Counts use optInt, which gives 0 for a missing key.
        this.games = jsonObject.optInt("games");
        this.gamesStarted = jsonObject.optInt("gamesStarted");
        // optDouble differs: a missing or non-numeric key gives NaN, not 0. So an object without
        // pointsPg yields NaN, while a null object yields 0.0. Code that shows or compares these
        // values has to handle NaN, since NaN compares false with every number.
        this.pointsPg = jsonObject.optDouble("pointsPg");
        this.rebsPg = jsonObject.optDouble("rebsPg");
        this.assistPg = jsonObject.optDouble("assistPg");
        this.minsPg = jsonObject.optDouble("minsPg");
        this.fgmPg = jsonObject.optDouble("fgmPg");
        this.fgaPg = jsonObject.optDouble("fgaPg");
        this.fgpct = jsonObject.optDouble("fgpct");
        this.tpmPg = jsonObject.optDouble("tpmPg");
        this.tpaPg = jsonObject.optDouble("tpaPg");
        this.tppct = jsonObject.optDouble("tppct");
        this.ftmPg = jsonObject.optDouble("ftmPg");
        this.ftaPg = jsonObject.optDouble("ftaPg");
        this.ftpct = jsonObject.optDouble("ftpct");
        this.offRebsPg = jsonObject.optDouble("offRebsPg");
        this.defRebsPg = jsonObject.optDouble("defRebsPg");
        this.stealsPg = jsonObject.optDouble("stealsPg");
        this.blocksPg = jsonObject.optDouble("blocksPg");
        this.turnoversPg = jsonObject.optDouble("turnoversPg");
        this.foulsPg = jsonObject.optDouble("foulsPg");
        this.efficiency = jsonObject.optDouble("efficiency");
    }

    /**
     * Must read exactly as many ints and doubles, in exactly the order writeToParcel wrote them.
     * Parcel keeps no field names, so a swapped or extra line shifts every later value.
     */
    protected StatAverage(Parcel in) {
        games = in.readInt();
        gamesStarted = in.readInt();
        pointsPg = in.readDouble();
        rebsPg = in.readDouble();
        assistPg = in.readDouble();
        minsPg = in.readDouble();
        fgmPg = in.readDouble();
        fgaPg = in.readDouble();
        fgpct = in.readDouble();
        tpmPg = in.readDouble();
        tpaPg = in.readDouble();
        tppct = in.readDouble();
        ftmPg = in.readDouble();
        ftaPg = in.readDouble();
        ftpct = in.readDouble();
        offRebsPg = in.readDouble();
        defRebsPg = in.readDouble();
        stealsPg = in.readDouble();
        blocksPg = in.readDouble();
        turnoversPg = in.readDouble();
        foulsPg = in.readDouble();
        efficiency = in.readDouble();
    }

    public static final Creator<StatAverage> CREATOR = new Creator<StatAverage>() {
        @Override
        public StatAverage createFromParcel(Parcel in) {
            return new StatAverage(in);
        }

        @Override
        public StatAverage[] newArray(int size) {
            return new StatAverage[size];
        }
    };

    public int getGames() {
        return games;
    }

    public int getGamesStarted() {
        return gamesStarted;
    }

    public double getPointsPg() {
        return pointsPg;
    }

    public double getRebsPg() {
        return rebsPg;
    }

    public double getAssistPg() {
        return assistPg;
    }

    public double getMinsPg() {
        return minsPg;
    }

    public double getFgmPg() {
        return fgmPg;
    }

    public double getFgaPg() {
        return fgaPg;
    }

    public double getFgpct() {
        return fgpct;
    }

    public double getTpmPg() {
        return tpmPg;
    }

    public double getTpaPg() {
        return tpaPg;
    }

    public double getTppct() {
        return tppct;
    }

    public double getFtmPg() {
        return ftmPg;
    }

    public double getFtaPg() {
        return ftaPg;
    }

    public double getFtpct() {
        return ftpct;
    }

    public double getOffRebsPg() {
        return offRebsPg;
    }

    public double getDefRebsPg() {
        return defRebsPg;
    }

    public double getStealsPg() {
        return stealsPg;
    }

    public double getBlocksPg() {
        return blocksPg;
    }

    public double getTurnoversPg() {
        return turnoversPg;
    }

    public double getFoulsPg() {
        return foulsPg;
    }

    public double getEfficiency() {
        return efficiency;
    }

    /**
     * Returning 0 means no file descriptors are packed into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 2 ints then 20 doubles. NaN values survive the round trip, since writeDouble stores
     * the raw double.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(games);
        dest.writeInt(gamesStarted);
        dest.writeDouble(pointsPg);
        dest.writeDouble(rebsPg);
        dest.writeDouble(assistPg);
        dest.writeDouble(minsPg);
        dest.writeDouble(fgmPg);
        dest.writeDouble(fgaPg);
        dest.writeDouble(fgpct);
        dest.writeDouble(tpmPg);
        dest.writeDouble(tpaPg);
        dest.writeDouble(tppct);
        dest.writeDouble(ftmPg);
        dest.writeDouble(ftaPg);
        dest.writeDouble(ftpct);
        dest.writeDouble(offRebsPg);
        dest.writeDouble(defRebsPg);
        dest.writeDouble(stealsPg);
        dest.writeDouble(blocksPg);
        dest.writeDouble(turnoversPg);
        dest.writeDouble(foulsPg);
        dest.writeDouble(efficiency);
    }
}
