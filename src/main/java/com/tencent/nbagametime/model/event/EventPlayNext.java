/*
 * Carries a single int, nextPosition, which the constructor sets and the receiver reads through
 * the public field.
 */
package com.tencent.nbagametime.model.event;

public class EventPlayNext {
    public int nextPosition;

    public EventPlayNext(int nextPosition) {

        this.nextPosition = nextPosition;
    }
}
