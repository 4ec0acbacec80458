/*
 * Carries a single logged-in flag, fixed at construction and read through isLoggedIn.
 */
package com.tencent.nbagametime.ui.login.eventbean;

public class EventLoginState {
    public EventLoginState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
    boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
