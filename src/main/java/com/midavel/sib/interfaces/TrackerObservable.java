/*
 * Observer registry for tracking events: observers register and unregister, and each notification
 * carries a TrackingType of state or action plus tags.
 */
package com.midavel.sib.interfaces;

public interface TrackerObservable {

    String SEASON = "season";
    String AVG = "avg";
    String DAILY = "daily";
    String TOT = "tot";

    /**
     * Leader tag sets: daily player counts, season per-game and percentage figures for players,
     * and the same kinds of figures for teams.
     */
    String[] LEAGUE_PLAYER_LEADERS_DAILY_TAGS = {"PTS", "REB", "AST", "STL", "BLK"};
    String[] LEAGUE_PLAYER_LEADERS_SEASON_TAGS = {"PPG", "RPG", "APG", "SPG", "BGP", "3P%", "FG%", "FT%"};
    String[] LEAGUE_TEAM_LEADERS_TAGS = {"PPG", "RPG", "APG", "SPG", "BPG", "3P%", "FG%", "FT%"};

    enum TrackingType {
        state,
        action
    }
    void registerObserver(TrackerObserver observer);
    void unregisterObserver(TrackerObserver observer);
    /**
     * Tags are varargs, so one call can pass zero, one or many tags.
     */
    void notifyObservers(TrackingType type, String... tag);
    void performStateTracking(String ... tags);
    void performActionTracking(String ... tags);
}
