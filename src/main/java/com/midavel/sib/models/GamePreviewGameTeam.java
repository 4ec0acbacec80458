/*
 * Holds one team's side of a game preview: its profile, standing, season averages and totals,
 * three season leaders and a list of recent games. An instance is filled either from a JSON object
 * or from an Android Parcel. writeToParcel writes the fields in exactly the order the Parcel
 * constructor reads them back, so the two must change together. GamePreviewServiceModel builds one
 * of these from each of its homeTeam and awayTeam entries.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePreviewGameTeam implements Parcelable {

    public TeamProfile profile;

    public TeamStandingPlus standing;

    public StatAverage statAverage;

    public StatTotal statTotal;

    public SeasonLeader pointTeamLeader;

    public SeasonLeader assistTeamLeader;

    public SeasonLeader reboundTeamLeader;

    public List<RecentGame> recentGames;

    /**
     * With a non-null object, every nested model is constructed from whatever
     * Utilities.getJSONObject returns for its key, so how a missing key is handled is up to those
     * constructors. A null object leaves every field null.
     */
    public GamePreviewGameTeam(JSONObject object){
        if ( object != null ) {
            profile = new TeamProfile(Utilities.getJSONObject(object, "profile"));
            standing = new TeamStandingPlus(Utilities.getJSONObject(object, "standing"));
            statAverage = new StatAverage(Utilities.getJSONObject(object, "statAverage"));
            statTotal = new StatTotal(Utilities.getJSONObject(object, "statTotal"));
            pointTeamLeader = new SeasonLeader(Utilities.getJSONObject(object, "pointTeamLeader"));
            assistTeamLeader = new SeasonLeader(Utilities.getJSONObject(object, "assistTeamLeader"));
            reboundTeamLeader = new SeasonLeader(Utilities.getJSONObject(object, "reboundTeamLeader"));

            // recentGames stays null unless the key holds a non-empty array. Elements that are not
            // JSON objects are skipped, so [{...}, 5, {...}] yields a list of two games.
            if (Utilities.isJSONArray(object, "recentGames")) {
                JSONArray recent = Utilities.getJSONArray(object, "recentGames");
                if (recent != null && recent.length() > 0) {
                    int n = recent.length();
                    this.recentGames = new ArrayList<RecentGame>(n);
                    for (int i = 0; i < n; ++i) {
                        JSONObject obj = recent.optJSONObject(i);
                        if (obj != null) {
                            this.recentGames.add(new RecentGame(obj));

                        }
                    }
                }
            }

        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; reordering either side would
     * load values into the wrong fields. recentGames is always a new list here, so after
     * unparceling it is non-null, though possibly empty, even if it was null when written.
     */
    public GamePreviewGameTeam(Parcel in) {
        profile = in.readParcelable(TeamProfile.class.getClassLoader());
        standing = in.readParcelable(TeamStandingPlus.class.getClassLoader());
        statAverage = in.readParcelable(StatAverage.class.getClassLoader());
        statTotal = in.readParcelable(StatTotal.class.getClassLoader());
        pointTeamLeader = in.readParcelable(SeasonLeader.class.getClassLoader());
        assistTeamLeader = in.readParcelable(SeasonLeader.class.getClassLoader());
        reboundTeamLeader = in.readParcelable(SeasonLeader.class.getClassLoader());
        recentGames = new ArrayList();
        in.readList(recentGames, RecentGame.class.getClassLoader());
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public TeamStandingPlus getStanding() { return standing; }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    public SeasonLeader getPointTeamLeader() {
        return pointTeamLeader;
    }

    public SeasonLeader getAssistTeamLeader() {
        return assistTeamLeader;
    }

    public SeasonLeader getReboundTeamLeader() {
        return reboundTeamLeader;
    }

    public List<RecentGame> getRecentGames() {
        return recentGames;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(profile, i);
        parcel.writeParcelable(standing, i);
        parcel.writeParcelable(statAverage, i);
        parcel.writeParcelable(statTotal, i);
        parcel.writeParcelable(pointTeamLeader, i);
        parcel.writeParcelable(assistTeamLeader, i);
        parcel.writeParcelable(reboundTeamLeader, i);
        // The list is written last with writeList, and the Parcel constructor needs RecentGame's
        // class loader in readList to rebuild the elements.
        parcel.writeList(recentGames);

    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<GamePreviewGameTeam> CREATOR = new Creator<GamePreviewGameTeam>() {
        @Override
        public GamePreviewGameTeam createFromParcel(Parcel in) {
            return new GamePreviewGameTeam(in);
        }

        @Override
        public GamePreviewGameTeam[] newArray(int size) {
            return new GamePreviewGameTeam[size];
        }
    };
}
