/*
 * Holds one team's standings record, parsed from JSON or restored from a Parcel. It has eighteen
 * numeric fields kept as Double and forty fields kept as strings. The JSON constructor, the Parcel
 * constructor and writeToParcel each walk the fields in the same sequence, roughly alphabetical by
 * JSON key, and parcelling depends on that shared order. Getters only return fields, but several
 * have names that differ from the field they return, so check the return statement before relying
 * on one.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Standings implements Parcelable {

    /**
     * Numeric fields are boxed Doubles. After the JSON constructor they are never null: they hold
     * NaN when the key is missing or not a number, because optDouble defaults to NaN. readValue
     * can restore a null if a null was written.
     */
    public Double confGamesBehind;
    public Double confLoss;
    public Double confRank;
    public Double confWin;
    public Double divGameBehind;
    public Double divLoss;
    public Double divRank;
    public Double divWin;
    public Double homeLoss;
    public Double homeWin;
    public Double losses;
    public Double pointsAgainst;
    public Double pointsDiff;
    public Double pointsFor;
    public Double roadLoss;
    public Double roadWin;
    public Double winPct;
    public Double wins;

    /**
     * String fields hold the JSON value as text, or "" when the key is absent. None of them is
     * parsed into a number here.
     */
    public String aheadAtHalfLoss;
    public String aheadAtHalfWin;
    public String aheadAtThirdLoss;
    public String aheadAtThirdWin;
    public String behindAtHalfLoss;
    public String behindAtHalfWin;
    public String behindAtThirdLoss;
    public String behindAtThirdWin;
    public String clinched;
    public String fewerTurnoversLoss;
    public String fewerTurnoversWin;
    public String homeStreak;
    public String last10;
    public String last10Home;
    public String last10Road;
    public String leadInFgpctLoss;
    public String leadInFgpctWin;
    public String leadInRebLoss;
    public String leadInRebWin;
    public String loseStreak;
    public String onHotStreak;
    public String oppOver500Loss;
    public String oppOver500Win;
    public String oppScore100PlusLoss;
    public String oppScore100PlusWin;
    public String otLoss;
    public String otWin;
    public String roadStreak;
    public String score100PlusLoss;
    public String score100PlusWin;
    public String streak;
    public String tenPtsOrMoreLoss;
    public String tenPtsOrMoreWin;
    public String threePtsOrLessLoss;
    public String threePtsOrLessWin;
    public String tiedAtHalfLoss;
    public String tiedAtHalfWin;
    public String tiedAtThirdLoss;
    public String tiedAtThirdWin;
    public String winStreak;

    /**
     * Reads every field in the exact sequence writeToParcel writes it, using readString for text
     * and readValue for Doubles. Inserting, removing or reordering a field on one side shifts
     * every later read, so values land in the wrong fields or the type tags no longer match.
     */
    public Standings(Parcel in) {
        aheadAtHalfLoss = in.readString();
        aheadAtHalfWin = in.readString();
        aheadAtThirdLoss = in.readString();
        aheadAtThirdWin = in.readString();
        behindAtHalfLoss = in.readString();
        behindAtHalfWin = in.readString();
        behindAtThirdLoss = in.readString();
        behindAtThirdWin = in.readString();
        clinched = in.readString();
        // readValue returns Object, so each numeric read is cast to Double. writeValue stored a
        // type tag with each value, which lets both null and NaN survive the round trip.
        confGamesBehind = (Double) in.readValue(Double.class.getClassLoader());
        confLoss = (Double) in.readValue(Double.class.getClassLoader());;
        confRank = (Double) in.readValue(Double.class.getClassLoader());;
        confWin = (Double) in.readValue(Double.class.getClassLoader());;
        divGameBehind = (Double) in.readValue(Double.class.getClassLoader());;
        divLoss = (Double) in.readValue(Double.class.getClassLoader());;
        divRank = (Double) in.readValue(Double.class.getClassLoader());;
        divWin = (Double) in.readValue(Double.class.getClassLoader());;
        // Strings resume here, interleaved with Doubles. At each position the read type must match
        // the write type.
        fewerTurnoversLoss = in.readString();
        fewerTurnoversWin = in.readString();
        // homeLoss is read before homeStreak and homeWin after it, matching the interleaving in
        // writeToParcel.
        homeLoss = (Double) in.readValue(Double.class.getClassLoader());;
        homeStreak = in.readString();
        homeWin = (Double) in.readValue(Double.class.getClassLoader());;
        last10 = in.readString();
        last10Home = in.readString();
        last10Road = in.readString();
        leadInFgpctLoss = in.readString();
        leadInFgpctWin = in.readString();
        leadInRebLoss = in.readString();
        leadInRebWin = in.readString();
        loseStreak = in.readString();
        losses = (Double) in.readValue(Double.class.getClassLoader());;
        onHotStreak = in.readString();
        oppOver500Loss = in.readString();
        oppOver500Win = in.readString();
        oppScore100PlusLoss = in.readString();
        oppScore100PlusWin = in.readString();
        otLoss = in.readString();
        otWin = in.readString();
        pointsAgainst = (Double) in.readValue(Double.class.getClassLoader());;
        pointsDiff = (Double) in.readValue(Double.class.getClassLoader());;
        pointsFor = (Double) in.readValue(Double.class.getClassLoader());;
        roadLoss = (Double) in.readValue(Double.class.getClassLoader());;
        roadStreak = in.readString();
        // roadWin follows roadStreak here, as it does on the writing side.
        roadWin = (Double) in.readValue(Double.class.getClassLoader());;
        score100PlusLoss = in.readString();
        score100PlusWin = in.readString();
        streak = in.readString();
        tenPtsOrMoreLoss = in.readString();
        tenPtsOrMoreWin = in.readString();
        threePtsOrLessLoss = in.readString();
        threePtsOrLessWin = in.readString();
        tiedAtHalfLoss = in.readString();
        tiedAtHalfWin = in.readString();
        tiedAtThirdLoss = in.readString();
        tiedAtThirdWin = in.readString();
        // The last three reads are winPct, winStreak and wins. They mirror the tail of
        // writeToParcel, not the order in which the fields are declared.
        winPct = (Double) in.readValue(Double.class.getClassLoader());;
        winStreak = in.readString();
        wins = (Double) in.readValue(Double.class.getClassLoader());;
    }

    /**
     * Lets Parcel rebuild a Standings through the Parcel constructor. newArray only allocates an
     * empty array.
     */
    public static final Creator<Standings> CREATOR = new Creator<Standings>() {
        @Override
        public Standings createFromParcel(Parcel in) {
            return new Standings(in);
        }

        @Override
        public Standings[] newArray(int size) {
            return new Standings[size];
        }
    };

    /**
     * Returns confGamesBehind. NaN means the JSON had no numeric confGamesBehind.
     */
    public Double getConferenceGamesBehind() {
        return confGamesBehind;
    }

    public Double getConfLoss() {
        return confLoss;
    }

    public Double getConfRank() {
        return confRank;
    }

    /**
     * Returns confWin.
     */
    public Double getConWin() {
        return confWin;
    }

    public Double getDivGameBehind() {
        return divGameBehind;
    }

    public Double getDivLoss() {
        return divLoss;
    }

    public Double getDivRank() {
        return divRank;
    }

    public Double getDivWin() {
        return divWin;
    }

    public Double getHomeLoss() {
        return homeLoss;
    }

    public Double getHomeWin() {
        return homeWin;
    }

    public Double getLosses() {
        return losses;
    }

    public Double getPointsAgainst() {
        return pointsAgainst;
    }

    public Double getPointsDiff() {
        return pointsDiff;
    }

    public Double getPointsFor() {
        return pointsFor;
    }

    public Double getRoadLoss() {
        return roadLoss;
    }

    public Double getRoadWin() {
        return roadWin;
    }

    public Double getWinPct() {
        return winPct;
    }

    public Double getWins() {
        return wins;
    }

    public String getAheadAtHalfLoss() {
        return aheadAtHalfLoss;
    }

    public String getAheadAtHalfWin() {
        return aheadAtHalfWin;
    }

    /**
     * Returns aheadAtThirdWin.
     */
    public String getAheadAtThirdWin() {
        return aheadAtThirdWin;
    }

    /**
     * Returns aheadAtThirdLoss.
     */
    public String getAheadAtThridLoss() {
        return aheadAtThirdLoss;
    }

    public String getBehindAtThirdLoss() {
        return behindAtThirdLoss;
    }

    public String getBehindAtThirdWin() {
        return behindAtThirdWin;
    }

    /**
     * Returns behindAtHalfLoss.
     */
    public String getBehingAtHalfLoss() {
        return behindAtHalfLoss;
    }

    /**
     * Returns behindAtHalfWin.
     */
    public String getBehingAtHalfWin() {
        return behindAtHalfWin;
    }

    public String getClinched() {
        return clinched;
    }

    /**
     * Returns fewerTurnoversLoss; the getter below returns fewerTurnoversWin.
     */
    public String getFewerTurnOverLoss() {
        return fewerTurnoversLoss;
    }

    public String getFewerTurnOverWin() {
        return fewerTurnoversWin;
    }

    public String getHomeStreak() {
        return homeStreak;
    }

    /**
     * Returns the raw string from key last10, without splitting it into parts.
     */
    public String getLast10() {
        return last10;
    }

    public String getLast10Home() {
        return last10Home;
    }

    public String getLast10Road() {
        return last10Road;
    }

    /**
     * Returns leadInFgpctLoss, which the JSON constructor reads from the key leadInFgpctloss,
     * ending in lower case.
     */
    public String getLeadInFgpctloss() {
        return leadInFgpctLoss;
    }

    public String getLeadInFgpctwin() {
        return leadInFgpctWin;
    }

    public String getLeadInRebLoss() {
        return leadInRebLoss;
    }

    public String getLeadInRebWin() {
        return leadInRebWin;
    }

    public String getLoseStreak() {
        return loseStreak;
    }

    public String getOnHotStreak() {
        return onHotStreak;
    }

    /**
     * Returns oppOver500Loss, which is read from the JSON key oppover500Loss.
     */
    public String getOppOver500Loss() {
        return oppOver500Loss;
    }

    public String getOppOver500Win() {
        return oppOver500Win;
    }

    public String getOppScore100PlusLoss() {
        return oppScore100PlusLoss;
    }

    public String getOppScore100PlusWin() {
        return oppScore100PlusWin;
    }

    /**
     * Returns otLoss, which is read from the JSON key otloss.
     */
    public String getOtLoss() {
        return otLoss;
    }

    public String getOtWin() {
        return otWin;
    }

    public String getRoadStreak() {
        return roadStreak;
    }

    public String getScore100PlusLoss() {
        return score100PlusLoss;
    }

    public String getScore100PlusWin() {
        return score100PlusWin;
    }

    /**
     * streak, homeStreak, roadStreak, winStreak and loseStreak are separate fields read from
     * separate keys; none is derived from another.
     */
    public String getStreak() {
        return streak;
    }

    public String getTenPtsOrMoreLoss() {
        return tenPtsOrMoreLoss;
    }

    public String getTenPtsOrMoreWin() {
        return tenPtsOrMoreWin;
    }

    /**
     * Returns threePtsOrLessLoss, which is read from the JSON key threePtsOrLessLoss.
     */
    public String getThreePtsOrMoreLoss() {
        return threePtsOrLessLoss;
    }

    /**
     * Returns threePtsOrLessWin, which is read from the JSON key threePtsOrLessWin.
     */
    public String getThreePtsOrMoreWin() {
        return threePtsOrLessWin;
    }

    public String getTiedAtHalfLoss() {
        return tiedAtHalfLoss;
    }

    public String getTiedAtHalfWin() {
        return tiedAtHalfWin;
    }

    public String getTiedAtThirdLoss() {
        return tiedAtThirdLoss;
    }

    public String getTiedAtThirdWin() {
        return tiedAtThirdWin;
    }

    public String getWinStreak() {
        return winStreak;
    }

    /**
     * The object must be non-null. Each key is copied into its field without validation; optString
     * yields "" and optDouble yields NaN for a missing key, so no field ends up null. Keys mostly
     * match the field names, but a few differ in case, as noted below. Keys are case-sensitive, so
     * a value stored under another spelling is not picked up.
     */
    public Standings(JSONObject standingsJSONObject) {
        this.aheadAtHalfLoss = standingsJSONObject.optString("aheadAtHalfLoss");
        this.aheadAtHalfWin = standingsJSONObject.optString("aheadAtHalfWin");
        this.aheadAtThirdLoss = standingsJSONObject.optString("aheadAtThirdLoss");
        this.aheadAtThirdWin = standingsJSONObject.optString("aheadAtThirdWin");
        this.behindAtHalfLoss = standingsJSONObject.optString("behindAtHalfLoss");
        this.behindAtHalfWin = standingsJSONObject.optString("behindAtHalfWin");
        this.behindAtThirdLoss = standingsJSONObject.optString("behindAtThirdLoss");
        this.behindAtThirdWin = standingsJSONObject.optString("behindAtThirdWin");
        this.clinched = standingsJSONObject.optString("clinched");
        // optDouble also accepts numeric strings, so "2.5" is stored as 2.5, while text such as
        // "-" becomes NaN.
        this.confGamesBehind = standingsJSONObject.optDouble("confGamesBehind");
        this.confLoss = standingsJSONObject.optDouble("confLoss");
        this.confRank = standingsJSONObject.optDouble("confRank");
        this.confWin = standingsJSONObject.optDouble("confWin");
        this.divGameBehind = standingsJSONObject.optDouble("divGameBehind");
        this.divLoss = standingsJSONObject.optDouble("divLoss");
        this.divRank = standingsJSONObject.optDouble("divRank");
        this.divWin = standingsJSONObject.optDouble("divWin");
        this.fewerTurnoversLoss = standingsJSONObject.optString("fewerTurnoversLoss");
        this.fewerTurnoversWin = standingsJSONObject.optString("fewerTurnoversWin");
        this.homeLoss = standingsJSONObject.optDouble("homeLoss");
        this.homeStreak = standingsJSONObject.optString("homeStreak");
        this.homeWin = standingsJSONObject.optDouble("homeWin");
        this.last10 = standingsJSONObject.optString("last10");
        this.last10Home = standingsJSONObject.optString("last10Home");
        this.last10Road = standingsJSONObject.optString("last10Road");
        // The keys leadInFgpctloss and leadInFgpctwin end in lower case, while the field names end
        // in Loss and Win.
        this.leadInFgpctLoss = standingsJSONObject.optString("leadInFgpctloss");
        this.leadInFgpctWin = standingsJSONObject.optString("leadInFgpctwin");
        this.leadInRebLoss = standingsJSONObject.optString("leadInRebLoss");
        this.leadInRebWin = standingsJSONObject.optString("leadInRebWin");
        this.loseStreak = standingsJSONObject.optString("loseStreak");
        this.losses = standingsJSONObject.optDouble("losses");
        this.onHotStreak = standingsJSONObject.optString("onHotStreak");
        // These four keys begin with lower-case oppover500 and oppscore100, unlike the field
        // names.
        this.oppOver500Loss = standingsJSONObject.optString("oppover500Loss");
        this.oppOver500Win = standingsJSONObject.optString("oppover500Win");
        this.oppScore100PlusLoss = standingsJSONObject.optString("oppscore100PlusLoss");
        this.oppScore100PlusWin = standingsJSONObject.optString("oppscore100PlusWin");
        // The keys otloss and otwin are all lower case.
        this.otLoss = standingsJSONObject.optString("otloss");
        this.otWin = standingsJSONObject.optString("otwin");
        this.pointsAgainst = standingsJSONObject.optDouble("pointsAgainst");
        this.pointsDiff = standingsJSONObject.optDouble("pointsDiff");
        this.pointsFor = standingsJSONObject.optDouble("pointsFor");
        this.roadLoss = standingsJSONObject.optDouble("roadLoss");
        this.roadStreak = standingsJSONObject.optString("roadStreak");
        this.roadWin = standingsJSONObject.optDouble("roadWin");
        this.score100PlusLoss = standingsJSONObject.optString("score100PlusLoss");
        this.score100PlusWin = standingsJSONObject.optString("score100PlusWin");
        this.streak = standingsJSONObject.optString("streak");
        this.tenPtsOrMoreLoss = standingsJSONObject.optString("tenPtsOrMoreLoss");
        this.tenPtsOrMoreWin = standingsJSONObject.optString("tenPtsOrMoreWin");
        this.threePtsOrLessLoss = standingsJSONObject.optString("threePtsOrLessLoss");
        this.threePtsOrLessWin = standingsJSONObject.optString("threePtsOrLessWin");
        this.tiedAtHalfLoss = standingsJSONObject.optString("tiedAtHalfLoss");
        this.tiedAtHalfWin = standingsJSONObject.optString("tiedAtHalfWin");
        this.tiedAtThirdLoss = standingsJSONObject.optString("tiedAtThirdLoss");
        this.tiedAtThirdWin = standingsJSONObject.optString("tiedAtThirdWin");
        // winPct is read as a number like any other numeric key, so 0.625 stays 0.625. It is not
        // computed from wins and losses.
        this.winPct = standingsJSONObject.optDouble("winPct");
        this.wins = standingsJSONObject.optDouble("wins");
        this.winStreak = standingsJSONObject.optString("winStreak");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses writeString for text and writeValue for Doubles, in the order the Parcel constructor
     * reads. writeValue tags each value with its type, so a null Double is written as a null tag
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aheadAtHalfLoss);
        dest.writeString(aheadAtHalfWin);
        dest.writeString(aheadAtThirdLoss);
        dest.writeString(aheadAtThirdWin);
        dest.writeString(behindAtHalfLoss);
        dest.writeString(behindAtHalfWin);
        dest.writeString(behindAtThirdLoss);
        dest.writeString(behindAtThirdWin);
        dest.writeString(clinched);
        // This is the block of conference and division numbers. Each writeValue here matches one
        // cast readValue in the Parcel constructor.
        dest.writeValue(confGamesBehind);
        dest.writeValue(confLoss);
        dest.writeValue(confRank);
        dest.writeValue(confWin);
        dest.writeValue(divGameBehind);
        dest.writeValue(divLoss);
        dest.writeValue(divRank);
        dest.writeValue(divWin);
        dest.writeString(fewerTurnoversLoss);
        dest.writeString(fewerTurnoversWin);
        dest.writeValue(homeLoss);
        dest.writeString(homeStreak);
        dest.writeValue(homeWin);
        dest.writeString(last10);
        dest.writeString(last10Home);
        dest.writeString(last10Road);
        dest.writeString(leadInFgpctLoss);
        dest.writeString(leadInFgpctWin);
        dest.writeString(leadInRebLoss);
        dest.writeString(leadInRebWin);
        dest.writeString(loseStreak);
        dest.writeValue(losses);
        dest.writeString(onHotStreak);
        dest.writeString(oppOver500Loss);
        dest.writeString(oppOver500Win);
        dest.writeString(oppScore100PlusLoss);
        dest.writeString(oppScore100PlusWin);
        dest.writeString(otLoss);
        dest.writeString(otWin);
        dest.writeValue(pointsAgainst);
        dest.writeValue(pointsDiff);
        dest.writeValue(pointsFor);
        dest.writeValue(roadLoss);
        dest.writeString(roadStreak);
        dest.writeValue(roadWin);
        dest.writeString(score100PlusLoss);
        dest.writeString(score100PlusWin);
        dest.writeString(streak);
        dest.writeString(tenPtsOrMoreLoss);
        dest.writeString(tenPtsOrMoreWin);
        dest.writeString(threePtsOrLessLoss);
        dest.writeString(threePtsOrLessWin);
        dest.writeString(tiedAtHalfLoss);
        dest.writeString(tiedAtHalfWin);
        dest.writeString(tiedAtThirdLoss);
        dest.writeString(tiedAtThirdWin);
        // winPct, winStreak and wins close the parcel in this order, and the reader takes them in
        // the same order.
        dest.writeValue(winPct);
        dest.writeString(winStreak);
        dest.writeValue(wins);
    }

}
