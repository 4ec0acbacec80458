/*
 * Event with no fields, whose type alone carries its meaning.
 */
package com.tencent.nbagametime.events;

public class EventTeamDetailRefresh {

    public EventTeamDetailRefresh() {
    }

}
