/*
 * Carries one team name string, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventGetTeamDetailTeamName {
    public String teamName;

    public EventGetTeamDetailTeamName(String teamName) {
        this.teamName = teamName;
    }
}
