package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the network the player plays over changed; receivers act on its type alone.
 */
public class EventNetChanged {
}
