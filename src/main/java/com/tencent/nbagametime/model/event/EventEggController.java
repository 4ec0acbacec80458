/*
 * Carries one flag, shouldShowEgg, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventEggController {
    public boolean shouldShowEgg;

    public EventEggController(boolean shouldShowEgg) {
        this.shouldShowEgg = shouldShowEgg;
    }
}
