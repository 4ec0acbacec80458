/*
 * Event carrying a game id and a game status, both as strings.
 */
package com.tencent.nbagametime.events;

public class EventMdPopItemClick {

    public String gameId;
    public String gameStatus;

    public EventMdPopItemClick(String id, String status) {
        this.gameId = id;
        this.gameStatus = status;
    }

}
