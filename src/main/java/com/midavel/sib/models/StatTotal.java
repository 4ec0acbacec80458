/*
 * Carries totals for a player or team over a set of games: seventeen integer counts and three
 * percentages, parsed from a JSON object and moved between Android components as a Parcel.
 * Parsing, unparceling and writeToParcel walk the fields in one fixed order, seventeen ints and
 * then three doubles. Reading depends on matching that order exactly. Values are stored as
 * received, and nothing here derives one from another.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Totals of a player or team over a stretch of games.
 */
public class StatTotal implements Parcelable {

    public int points;
    public int rebs;
    public int assists;
    /**
     * Playing time is kept as two separate ints; nothing folds secs into mins or checks that secs
     * stays below 60.
     */
    public int mins;
    public int secs;
    public int fgm;
    public int fga;
    public int tpm;
    public int tpa;
    public int ftm;
    public int fta;
    public int offRebs;
    public int defRebs;
    public int steals;
    public int blocks;
    public int turnovers;
    public int fouls;
    /**
     * The percentages are read as given, not computed from fgm and fga or their three-point and
     * free-throw counterparts. So a total with fga 0 still holds whatever fgpct the JSON sent.
     */
    public double fgpct;
    public double tppct;
    public double ftpct;

    public StatTotal(JSONObject jsonObject) {
        // A null object leaves every count at 0 and every percentage at 0.0.
        if (jsonObject == null) {
            return;
        }
        // optInt turns a missing key into 0, so an absent count looks the same as a real zero.
        this.points = jsonObject.optInt("points");
        this.rebs = jsonObject.optInt("rebs");
        this.assists = jsonObject.optInt("assists");
        this.mins = jsonObject.optInt("mins");
        this.secs = jsonObject.optInt("secs");
        this.fgm = jsonObject.optInt("fgm");
        this.fga = jsonObject.optInt("fga");
        this.tpm = jsonObject.optInt("tpm");
        this.tpa = jsonObject.optInt("tpa");
        this.ftm = jsonObject.optInt("ftm");
        this.fta = jsonObject.optInt("fta");
        this.offRebs = jsonObject.optInt("offRebs");
        this.defRebs = jsonObject.optInt("defRebs");
        this.steals = jsonObject.optInt("steals");
        this.blocks = jsonObject.optInt("blocks");
        this.turnovers = jsonObject.optInt("turnovers");
        this.fouls = jsonObject.optInt("fouls");
        // optDouble turns a missing key into NaN instead: an object holding only points 10 gives
        // points 10, fouls 0 and fgpct NaN.
        this.fgpct = jsonObject.optDouble("fgpct");
        this.tppct = jsonObject.optDouble("tppct");
        this.ftpct = jsonObject.optDouble("ftpct");
    }

    /**
     * Reads back in the exact order writeToParcel writes. Parcel has no field names, so adding a
     * field means adding it at the same place in both methods.
     */
    protected StatTotal(Parcel in) {
        points = in.readInt();
        rebs = in.readInt();
        assists = in.readInt();
        mins = in.readInt();
        secs = in.readInt();
        fgm = in.readInt();
        fga = in.readInt();
        tpm = in.readInt();
        tpa = in.readInt();
        ftm = in.readInt();
        fta = in.readInt();
        offRebs = in.readInt();
        defRebs = in.readInt();
        steals = in.readInt();
        blocks = in.readInt();
        turnovers = in.readInt();
        fouls = in.readInt();
        fgpct = in.readDouble();
        tppct = in.readDouble();
        ftpct = in.readDouble();
    }

    public static final Creator<StatTotal> CREATOR = new Creator<StatTotal>() {
        @Override
        public StatTotal createFromParcel(Parcel in) {
            return new StatTotal(in);
        }

        @Override
        public StatTotal[] newArray(int size) {
            return new StatTotal[size];
        }
    };

    public int getPoints() {
        return points;
    }

    public int getRebs() {
        return rebs;
    }

    public int getAssists() {
        return assists;
    }

    public int getMins() {
        return mins;
    }

    public int getSecs() {
        return secs;
    }

    public int getFgm() {
        return fgm;
    }

    public int getFga() {
        return fga;
    }

    public int getTpm() {
        return tpm;
    }

    public int getTpa() {
        return tpa;
    }

    public int getFtm() {
        return ftm;
    }

    public int getFta() {
        return fta;
    }

    public int getOffRebs() {
        return offRebs;
    }

    public int getDefRebs() {
        return defRebs;
    }

    public int getSteals() {
        return steals;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public int getFouls() {
        return fouls;
    }

    public double getFgpct() {
        return fgpct;
    }

    public double getTppct() {
        return tppct;
    }

    public double getFtpct() {
        return ftpct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points);
        dest.writeInt(rebs);
        dest.writeInt(assists);
        dest.writeInt(mins);
        dest.writeInt(secs);
        dest.writeInt(fgm);
        dest.writeInt(fga);
        dest.writeInt(tpm);
        dest.writeInt(tpa);
        dest.writeInt(ftm);
        dest.writeInt(fta);
        dest.writeInt(offRebs);
        dest.writeInt(defRebs);
        dest.writeInt(steals);
        dest.writeInt(blocks);
        dest.writeInt(turnovers);
        dest.writeInt(fouls);
        dest.writeDouble(fgpct);
        dest.writeDouble(tppct);
        dest.writeDouble(ftpct);
    }
}
