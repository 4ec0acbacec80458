package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the player left full screen while the screen stays as it is; receivers act on its type alone.
 */
public class EventFinishFullWithoutLand {
}
