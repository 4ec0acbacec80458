package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the list player moves on to the item at the given position. Receivers read it as nextPosition or position.
 */
public class EventPlayNext {
    public int nextPosition;
    public int position;

    public EventPlayNext(int nextPosition) {
        this.nextPosition = nextPosition;
        this.position = nextPosition;
    }
}
