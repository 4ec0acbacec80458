/*
 * Carries a looping flag and a message as a plain event object with public fields.
 */
package com.tencent.nbagametime.ui.match.event;

public class MatchLooperEvent {
    public boolean looping;
    public String message;

    public MatchLooperEvent(boolean looping, String message) {
        this.looping = looping;
        this.message = message;
    }
}
