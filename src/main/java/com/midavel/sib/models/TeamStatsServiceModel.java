/*
 * Models a league team-stats response: league, season, the league's season average, the request's
 * input parameters and a list of team leader entries. Instances come from JSON or from an Android
 * Parcel. Two sort methods reorder the teams list in place by a named stat category, highest
 * first. Because sorting changes the same list that getTeams returns, callers holding it see the
 * new order. The Parcel layout writes inputParameters last, although JSON parsing sets it third.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamStatsServiceModel implements Parcelable {
    public League league;
    public LeagueSeasonAverage leagueSeasonAverage;
    public InputParameters inputParameters;
    public Season season;
    /**
     * Null when the JSON had no teams array; the Parcel constructor always sets it to a list.
     */
    public List<TeamStatsLeader> teams;

    public static final Parcelable.Creator<TeamStatsServiceModel> CREATOR = new Parcelable.Creator<TeamStatsServiceModel>() {
        @Override
        public TeamStatsServiceModel createFromParcel(Parcel echoInputParam) {
            return new TeamStatsServiceModel(echoInputParam);
        }

        @Override
        public TeamStatsServiceModel[] newArray(int size) {
            return new TeamStatsServiceModel[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them: league, leagueSeasonAverage, season,
     * teams, inputParameters.
     */
    public TeamStatsServiceModel(Parcel echoInputParam) {
        this.league = echoInputParam.readParcelable(League.class.getClassLoader());
        this.leagueSeasonAverage = echoInputParam.readParcelable(LeagueSeasonAverage.class.getClassLoader());
        this.season = echoInputParam.readParcelable(Season.class.getClassLoader());
        // readList fills an existing list, so one must be created before the call.
        this.teams = new ArrayList<>();
        echoInputParam.readList(this.teams, TeamStatsLeader.class.getClassLoader());
        this.inputParameters = echoInputParam.readParcelable(InputParameters.class.getClassLoader());
    }

    public TeamStatsServiceModel(JSONObject jsonInputParam) {
        if (jsonInputParam != null) {
            if (Utilities.isJSONObject(jsonInputParam, "league")) {
                this.league = new League(Utilities.getJSONObject(jsonInputParam, "league"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "leagueSeasonAverage")) {
                this.leagueSeasonAverage = new LeagueSeasonAverage(Utilities.getJSONObject(jsonInputParam, "leagueSeasonAverage"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "inputParameters")) {
                this.inputParameters = new InputParameters(Utilities.getJSONObject(jsonInputParam, "inputParameters"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "season")) {
                this.season = new Season(Utilities.getJSONObject(jsonInputParam, "season"));
            }
            // Entries keep the JSON array order until a sort method reorders them. A non-object
            // element passes null to TeamStatsLeader, which yields an entry with every part null.
            if (Utilities.isJSONArray(jsonInputParam, "teams")) {
                this.teams = new ArrayList<>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonInputParam, "teams");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TeamStatsLeader teamObj = new TeamStatsLeader(jsonArray.optJSONObject(i));
                    this.teams.add(teamObj);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InputParameters getInputParameters() {
        return this.inputParameters;
    }

    public League getLeague() {
        return this.league;
    }

    public LeagueSeasonAverage getLeagueSeasonAverage() {
        return this.leagueSeasonAverage;
    }

    public Season getSeason() {
        return this.season;
    }

    public List<TeamStatsLeader> getTeams() {
        return this.teams;
    }

    /**
     * Sorts teams in place, descending by the per-game average that category names. The comparator
     * captures category, which is why the parameter is final. The teams list must be non-null, and
     * every entry needs a statAverage because its getters are called directly.
     */
    public void sortTeamByAvgStats(final String category) {
        Comparator<TeamStatsLeader> averageStatCompare = new Comparator<TeamStatsLeader>() {
            @Override
            public int compare(TeamStatsLeader lhs, TeamStatsLeader rhs) {
                StatAverage leftAvgStat = lhs.getStatAverage();
                StatAverage rightAvgStat = rhs.getStatAverage();
                double rightVal;
                double leftVal;
                // Matching is exact and case-sensitive. For example, "3-Points" compares
                // three-point percentage and "Field-Goal" compares field-goal percentage, not made
                // shots.
                switch (category){
                    case "Points":
                        rightVal = rightAvgStat.getPointsPg();
                        leftVal = leftAvgStat.getPointsPg();
                        break;
                    case "Fouls":
                        rightVal = rightAvgStat.getFoulsPg();
                        leftVal = leftAvgStat.getFoulsPg();
                        break;
                    case "Blocks":
                        rightVal = rightAvgStat.getBlocksPg();
                        leftVal = leftAvgStat.getBlocksPg();
                        break;
                    case "Assists":
                        rightVal = rightAvgStat.getAssistPg();
                        leftVal = leftAvgStat.getAssistPg();
                        break;
                    case "Turnovers":
                        rightVal = rightAvgStat.getTurnoversPg();
                        leftVal = leftAvgStat.getTurnoversPg();
                        break;
                    case "Rebounds":
                        rightVal = rightAvgStat.getRebsPg();
                        leftVal = leftAvgStat.getRebsPg();
                        break;
                    case "3-Points":
                        rightVal = rightAvgStat.getTppct();
                        leftVal = leftAvgStat.getTppct();
                        break;
                    case "Steals":
                        rightVal = rightAvgStat.getStealsPg();
                        leftVal = leftAvgStat.getStealsPg();
                        break;
                    case "Field-Goal":
                        rightVal = rightAvgStat.getFgpct();
                        leftVal = leftAvgStat.getFgpct();
                        break;
                    // Any other category, including a misspelled one, falls back to points per
                    // game.
                    default:
                        rightVal = rightAvgStat.getPointsPg();
                        leftVal = leftAvgStat.getPointsPg();
                }
                // A positive result places lhs after rhs, so larger values come first. For
                // example, rhs 12.5 and lhs 10.0 give a positive result.
                return Double.compare(rightVal, leftVal);
            }
        };

        // Collections.sort is stable, so teams with equal values keep their previous relative
        // order, and an earlier sort acts as a tie-breaker.
        Collections.sort(this.teams, averageStatCompare);
    }

    /**
     * Performs the same descending in-place sort as sortTeamByAvgStats, but over integer season
     * totals. Here "3-Points" and "Field-Goal" compare made three-pointers and made field goals
     * rather than percentages. Every entry needs a statTotal.
     */
    public void sortTeamByTotalStats(final String category) {
        Comparator<TeamStatsLeader> totalStatCompare = new Comparator<TeamStatsLeader>() {
            @Override
            public int compare(TeamStatsLeader lhs, TeamStatsLeader rhs) {
                StatTotal leftTotalStat = lhs.getStatTotal();
                StatTotal rightTotalStat = rhs.getStatTotal();
                int rightVal, leftVal;
                switch (category){
                    case "Points":
                        rightVal = rightTotalStat.getPoints();
                        leftVal = leftTotalStat.getPoints();
                        break;
                    case "Fouls":
                        rightVal = rightTotalStat.getFouls();
                        leftVal = leftTotalStat.getFouls();
                        break;
                    case "Blocks":
                        rightVal = rightTotalStat.getBlocks();
                        leftVal = leftTotalStat.getBlocks();
                        break;
                    case "Assists":
                        rightVal = rightTotalStat.getAssists();
                        leftVal = leftTotalStat.getAssists();
                        break;
                    case "Turnovers":
                        rightVal = rightTotalStat.getTurnovers();
                        leftVal = leftTotalStat.getTurnovers();
                        break;
                    case "Rebounds":
                        rightVal = rightTotalStat.getRebs();
                        leftVal = leftTotalStat.getRebs();
                        break;
                    case "3-Points":
                        rightVal = rightTotalStat.getTpm();
                        leftVal = leftTotalStat.getTpm();
                        break;
                    case "Steals":
                        rightVal = rightTotalStat.getSteals();
                        leftVal = leftTotalStat.getSteals();
                        break;
                    case "Field-Goal":
                        rightVal = rightTotalStat.getFgm();
                        leftVal = leftTotalStat.getFgm();
                        break;
                    default:
                        rightVal = rightTotalStat.getPoints();
                        leftVal = leftTotalStat.getPoints();
                }
                // Only the sign matters to the sort. Right 120 and left 100 give 2000, which is
                // positive, so lhs moves after rhs and higher totals come first; equal totals give
                // 0.
                return (rightVal - leftVal) * 100;
            }
        };

        // The new order persists for every later reader of teams, including the Parcel that
        // writeToParcel produces.
        Collections.sort(this.teams, totalStatCompare);
    }

    @Override
    public void writeToParcel(Parcel echoInputParam, int i) {
        echoInputParam.writeParcelable(this.league, i);
        echoInputParam.writeParcelable(this.leagueSeasonAverage, i);
        echoInputParam.writeParcelable(this.season, i);
        // writeList records each TeamStatsLeader with its class name, which readList in the Parcel
        // constructor resolves using the TeamStatsLeader class loader.
        echoInputParam.writeList(this.teams);
        echoInputParam.writeParcelable(this.inputParameters, i);
    }
}
