/*
 * Carries one error message string, set in the constructor and read back through getMessage.
 */
package com.tencent.nbagametime.ui.login.eventbean;

public class EventErr {
    public EventErr(String message) {
        this.message = message;
    }

    String message;

    public String getMessage() {
        return message;
    }
}
