/*
 * Event carrying a team name string, set by its constructor.
 */
package com.tencent.nbagametime.events;

public class EventGetTeamDetailTeamName {

    public String teamName;

    public EventGetTeamDetailTeamName(String teamName) {
        this.teamName = teamName;
    }

}
