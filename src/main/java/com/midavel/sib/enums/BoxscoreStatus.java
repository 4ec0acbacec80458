/*
 * Maps the status codes "1", "2" and "3" to pregame, live and post-game states and back.
 */
package com.midavel.sib.enums;

public enum BoxscoreStatus {

    PREGAME("1"),
    LIVE_GAME("2"),
    POST_GAME("3");

    public String status;

    BoxscoreStatus(String status) {
        this.status = status;
    }


    public static BoxscoreStatus getGameStatus(String status) {
        switch (status) {
            case "1":
                return PREGAME;
            case "2":
                return LIVE_GAME;
            case "3":
                return POST_GAME;
            // Any other code, including an empty string, falls back to PREGAME; a null argument
            // makes the string switch throw NullPointerException.
            default:
                return PREGAME;
        }
    }


    public String getStatus() {
        return status;
    }
}
