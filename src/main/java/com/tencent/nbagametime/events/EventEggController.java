/*
 * Event carrying the shouldShowEgg flag, set by its constructor.
 */
package com.tencent.nbagametime.events;

public class EventEggController {

    public boolean shouldShowEgg;

    public EventEggController(boolean shouldShowEgg) {
        this.shouldShowEgg = shouldShowEgg;
    }
}
