/*
 * Pairs a home leader and an away leader for one stat category. It pulls out the two values to
 * compare and the larger of them, used to scale a graph. The constructor stores the leaders and
 * category, then calls compareLeaders, which handles either two GameLeader totals or two
 * SeasonLeader averages. Game totals come out as Integer and season averages as Double, cast
 * unchecked into T, so T must match the kind of leader passed. If either leader is null, the two
 * types differ, or the needed stat object is missing, compareLeaders returns early. homeStat,
 * awayStat and grphMaxScore then keep their previous values: null, null and 0 right after
 * construction.
 */
package com.midavel.sib.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Simple class that helps categorize players of different stats and displays them to the UI.
 */
public class PlayerMatcher<T, P> {
    public P homeLeader;
    public P awayLeader;

    public T homeStat;
    public T awayStat;

    /**
     * Expected to be one of the Category codes. Any other string sets both stats to zero and
     * leaves grphMaxScore unchanged.
     */
    public String category;
    /**
     * The larger of the two stats as a float, used as the top of the graph scale.
     */
    public float grphMaxScore;

    /**
     * With SOURCE retention the annotation does not survive compilation; the constants inside are
     * plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
        String POINTS = "PTS";
        String ASSIST = "AST";
        String REBOUND = "REB";
    }

    public PlayerMatcher(String category, P homeLeader, P awayLeader) {
        this.homeLeader = homeLeader;
        this.awayLeader = awayLeader;
        this.category = category;
        compareLeaders(homeLeader, awayLeader);
    }

    public final void compareLeaders(P homeLeader, P awayLeader) {
        if(homeLeader == null || awayLeader == null) {
            return;
        }

        // Starting at zero means an unrecognized category still sets both stats to zero rather
        // than leaving them null.
        Number tempHomeStat = 0;
        Number tempAwayStat = 0;

        if(homeLeader instanceof GameLeader && awayLeader instanceof GameLeader) {
            GameLeader homeLeaderGame = ((GameLeader) homeLeader);
            GameLeader awayLeaderGame = ((GameLeader) awayLeader);

            if(homeLeaderGame.getStatTotal() == null) {
                return;
            }

            if(awayLeaderGame.getStatTotal() == null) {
                return;
            }

            // For points of 30 at home against 24 away, homeStat is 30, awayStat is 24 and
            // grphMaxScore is 30.0. On a tie, either side gives the same maximum.
            if(category.equals(Category.POINTS)) {
                Integer homePts = homeLeaderGame.getStatTotal().getPoints();
                Integer awayPts = awayLeaderGame.getStatTotal().getPoints();
                tempHomeStat = homePts;
                tempAwayStat = awayPts;
                grphMaxScore = (homePts > awayPts) ? homePts : awayPts;
            } else if(category.equals(Category.ASSIST)) {
                Integer homeAst = homeLeaderGame.getStatTotal().getAssists();
                Integer awayAst = awayLeaderGame.getStatTotal().getAssists();
                tempHomeStat = homeAst;
                tempAwayStat = awayAst;
                grphMaxScore = (homeAst > awayAst) ? homeAst : awayAst;
            } else if(category.equals(Category.REBOUND)) {
                Integer homeReb = homeLeaderGame.getStatTotal().getRebs();
                Integer awayReb = awayLeaderGame.getStatTotal().getRebs();
                tempHomeStat = homeReb;
                tempAwayStat = awayReb;
                grphMaxScore = (homeReb > awayReb) ? homeReb : awayReb;
            }

        } else if(homeLeader instanceof SeasonLeader && awayLeader instanceof SeasonLeader) {
            SeasonLeader homeLeaderSeason = ((SeasonLeader) homeLeader);
            SeasonLeader awayLeaderSeason = ((SeasonLeader) awayLeader);

            if (homeLeaderSeason.getStatAverage() == null) {
                return;
            }
            if (awayLeaderSeason.getStatAverage() == null) {
                return;
            }

            // Starting at Double zero means an unknown category stores 0.0, the same boxed type as
            // the recognized season cases.
            Double homeStatDouble = 0.0;
            Double awayStatDouble = 0.0;
            if(category.equals(Category.POINTS)) {
                homeStatDouble = homeLeaderSeason.getStatAverage().getPointsPg();
                awayStatDouble = awayLeaderSeason.getStatAverage().getPointsPg();
                // The larger average keeps its fractional part. For 27.8 against 25.1,
                // grphMaxScore becomes 27.8, the home stat it has to scale.
                grphMaxScore = (homeStatDouble > awayStatDouble) ? homeStatDouble.floatValue() : awayStatDouble.floatValue();
            } else if(category.equals(Category.ASSIST)) {
                homeStatDouble = homeLeaderSeason.getStatAverage().getAssistPg();
                awayStatDouble = awayLeaderSeason.getStatAverage().getAssistPg();
                grphMaxScore = (homeStatDouble > awayStatDouble) ? homeStatDouble.floatValue() : awayStatDouble.floatValue();
            } else if(category.equals(Category.REBOUND)) {
                homeStatDouble = homeLeaderSeason.getStatAverage().getRebsPg();
                awayStatDouble = awayLeaderSeason.getStatAverage().getRebsPg();
                grphMaxScore = (homeStatDouble > awayStatDouble) ? homeStatDouble.floatValue() : awayStatDouble.floatValue();
            }

            tempHomeStat = homeStatDouble;
            tempAwayStat = awayStatDouble;

        } else {
            return;
        }

        // Unchecked casts: the value is an Integer for game leaders and a Double for season
        // leaders, so a mismatched T fails only where the caller reads the value.
        homeStat = (T) tempHomeStat;
        awayStat = (T) tempAwayStat;

    }

    public P getHomeLeader() {
        return homeLeader;
    }

    public P getAwayLeader() {
        return awayLeader;
    }

    public T getHomeStat() {
        return homeStat;
    }

    public T getAwayStat() {
        return awayStat;
    }

    public String getCategory() {
        return category;
    }

    public float getGrphMaxScore() {
        return grphMaxScore;
    }
}
