/*
 * Flattens a leader row into display strings (rank, name, image keys, stat value and a sub line)
 * from one of three sources. These are a player's season stats with a chosen stat, a team stats
 * leader with a preformatted value, or a daily leader entry. The player flag records which kind of
 * row it is and decides which id and code fields are filled. The whole row can be passed through a
 * Parcel.
 */
package com.midavel.sib.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.R;

public class LeagueLeaderStatValue implements Parcelable{

    public String rank;
    /**
     * Holds the player id for player rows and the team getAbbr value for team rows; no URL is
     * built here.
     */
    public String imageUrl;
    public String subImageUrl;
    public String statValue;
    public String subInfo;
    public String name;
    public String playerId;
    public String playerCode;
    public String teamCode;
    public String teamId;
    /**
     * True for rows from the two player constructors. The team constructor sets it false and
     * leaves playerId and playerCode null.
     */
    public boolean player;

    /**
     * rank and both profiles must be non-null, since each is dereferenced, and so must the stat
     * average when stat matches a label. A rank of "1" uppercases the display name and puts the
     * full team name in the sub line; any other rank keeps the name and uses the team getAbbr
     * value. For example, jersey 7, position G, rank 3 and abbr XYZ give the sub line "7 G / XYZ".
     */
    public LeagueLeaderStatValue(Context context, String stat, PlayerStatsServiceModel playerStatsServiceModel){
        player=true;
        playerCode= playerStatsServiceModel.getPlayerProfile().getCode();
        playerId = playerStatsServiceModel.getPlayerProfile().getPlayerId();
        teamCode= playerStatsServiceModel.getTeamProfile().getCode();
        teamId = playerStatsServiceModel.getTeamProfile().getId();
        this.rank = playerStatsServiceModel.getRank();
        this.imageUrl = playerStatsServiceModel.getPlayerProfile().getPlayerId();
        this.name = this.rank.equals("1") ? playerStatsServiceModel.getPlayerProfile().getDisplayName().toUpperCase() : playerStatsServiceModel.getPlayerProfile().getDisplayName();
        this.subImageUrl = playerStatsServiceModel.getTeamProfile().getAbbr();
        this.subInfo = playerStatsServiceModel.getPlayerProfile().getJerseyNo()
                +" "+playerStatsServiceModel.getPlayerProfile().getPosition()
                +" / "+ (this.rank.equals("1") ? playerStatsServiceModel.getTeamProfile().getTeamName() : playerStatsServiceModel.getTeamProfile().getAbbr());

        // stat is matched against the Context's localized labels, and the first match wins. The
        // three percentage stats go through the percent_value format, and a stat matching no label
        // leaves statValue null.
        if ( stat.equals(context.getString ( R.string.points )) ) {
            this.statValue = String.valueOf(playerStatsServiceModel.getStatAverage().getPointsPg());
        }
        else if ( stat.equals(context.getString ( R.string.rebounds )) ) {
            this.statValue =  String.valueOf(playerStatsServiceModel.getStatAverage().getRebsPg());
        }
        else if ( stat.equals(context.getString ( R.string.assists )) ) {
            this.statValue =  String.valueOf(playerStatsServiceModel.getStatAverage().getAssistPg());
        }
        else if ( stat.equals(context.getString ( R.string.steals )) ) {
            this.statValue =  String.valueOf(playerStatsServiceModel.getStatAverage().getStealsPg());
        }
        else if ( stat.equals(context.getString ( R.string.blocks )) ) {
            this.statValue =  String.valueOf(playerStatsServiceModel.getStatAverage().getBlocksPg());
        }
        else if ( stat.equals(context.getString ( R.string.fgpct )) ) {
            this.statValue =  String.format(context.getString(R.string.percent_value),String.valueOf(playerStatsServiceModel.getStatAverage().getFgpct()));
        }
        else if ( stat.equals(context.getString ( R.string.ftpct )) ) {
            this.statValue =  String.format(context.getString(R.string.percent_value),String.valueOf(playerStatsServiceModel.getStatAverage().getFtpct()));
        }
        else if ( stat.equals(context.getString(R.string.tppct))) {
            this.statValue = String.format(context.getString(R.string.percent_value), String.valueOf(playerStatsServiceModel.getStatAverage().getTppct()));
        }

    }

    /**
     * statValue arrives already formatted, so no stat choice happens here. rank must be non-null,
     * and a rank of "1" uppercases the team name. The sub line comes from the conference_type
     * format filled with the display conference, and both image fields get the team getAbbr value.
     */
    public LeagueLeaderStatValue(Context context, String rank, String statValue, TeamStatsLeader teamStatsServiceModel){
        player=false;
        this.rank = rank;
        this.name = this.rank.equals("1") ? teamStatsServiceModel.getProfile().getTeamName().toUpperCase() : teamStatsServiceModel.getProfile().getTeamName();
        this.subInfo = String.format(context.getString(R.string.conference_type), teamStatsServiceModel.getProfile().getDisplayConference());
        this.imageUrl = teamStatsServiceModel.getProfile().getAbbr();
        this.subImageUrl = teamStatsServiceModel.getProfile().getAbbr();
        this.teamId = teamStatsServiceModel.getProfile().getId();
        this.teamCode = teamStatsServiceModel.getProfile().getCode();
        this.statValue = statValue;

    }

    /**
     * statValue is the leader's value string taken as is. The leader's playerProfile and
     * teamProfile must be non-null, and both stay null when their JSON keys are absent. Unlike the
     * stats constructor, a rank other than "1" puts the getDisplayAbbr value in the sub line.
     */
    public LeagueLeaderStatValue(LeagueDailyPlayerLeaderServiceModelLeader leaderServiceModel) {
        player=true;
        playerCode = leaderServiceModel.getPlayerProfile().getCode();
        playerId = leaderServiceModel.getPlayerProfile().getPlayerId();
        teamCode= leaderServiceModel.getTeamProfile().getCode();
        teamId = leaderServiceModel.getTeamProfile().getId();

        this.rank = leaderServiceModel.getRank();
        this.imageUrl = leaderServiceModel.getPlayerProfile().getPlayerId();
        this.name = this.rank.equals("1") ? leaderServiceModel.getPlayerProfile().getDisplayName().toUpperCase() : leaderServiceModel.getPlayerProfile().getDisplayName();
        this.subImageUrl = leaderServiceModel.getTeamProfile().getAbbr();

        this.statValue = leaderServiceModel.getValue();
        this.subInfo = leaderServiceModel.getPlayerProfile().getJerseyNo()
                +" "+leaderServiceModel.getPlayerProfile().getPosition()
                +" / "+ (this.rank.equals("1") ? leaderServiceModel.getTeamProfile().getTeamName() : leaderServiceModel.getTeamProfile().getDisplayAbbr());

    }

    /**
     * Fields are read in the order writeToParcel writes them, with player restored from a byte
     * where 1 means true.
     */
    public LeagueLeaderStatValue(Parcel in) {
        rank = in.readString();
        imageUrl = in.readString();
        subImageUrl = in.readString();
        statValue = in.readString();
        subInfo = in.readString();
        name = in.readString();
        player = in.readByte() == 1;
        playerId = in.readString();
        playerCode = in.readString();
        teamId = in.readString();
        teamCode = in.readString();
    }

    public static final Creator<LeagueLeaderStatValue> CREATOR = new Creator<LeagueLeaderStatValue>() {
        @Override
        public LeagueLeaderStatValue createFromParcel(Parcel in) {
            return new LeagueLeaderStatValue(in);
        }

        @Override
        public LeagueLeaderStatValue[] newArray(int size) {
            return new LeagueLeaderStatValue[size];
        }
    };

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatValue() {
        return statValue;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public boolean isPlayer() {
        return player;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamCode() {
        return teamCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order must be mirrored in the Parcel constructor, or later
        // strings would land in the wrong fields.
        dest.writeString(rank);
        dest.writeString(imageUrl);
        dest.writeString(subImageUrl);
        dest.writeString(statValue);
        dest.writeString(subInfo);
        dest.writeString(name);
        dest.writeByte((byte) (player ? 1 : 0));
        dest.writeString(playerId);
        dest.writeString(playerCode);
        dest.writeString(teamId);
        dest.writeString(teamCode);
    }
}
