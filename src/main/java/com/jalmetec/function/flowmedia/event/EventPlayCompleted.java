package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the video at the given list position played to its end.
 */
public class EventPlayCompleted {
    public int position;

    public EventPlayCompleted(int position) {
        this.position = position;
    }
}
