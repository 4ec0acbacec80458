package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the list player moves on to the item at the given position while in landscape full screen. Receivers read it as nextPosition or position.
 */
public class EventPlayNextLandOrientation {
    public int nextPosition;
    public int position;

    public EventPlayNextLandOrientation(int nextPosition) {
        this.nextPosition = nextPosition;
        this.position = nextPosition;
    }
}
