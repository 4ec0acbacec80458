package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the player left full screen and the screen turns back to portrait; receivers act on its type alone.
 */
public class EventFinishFull {
}
