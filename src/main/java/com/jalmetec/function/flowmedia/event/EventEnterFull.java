package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the player entered full screen; receivers act on its type alone.
 */
public class EventEnterFull {
}
