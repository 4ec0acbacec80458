/*
 * Immutable event holding the zuoyou flag and an int offsetX, both final.
 */
package com.tencent.nbagametime.events;

public class EventZuoYou {
    public final boolean zuoyou;
    public final int offsetX;

    public EventZuoYou(final boolean zuoyou, final int offsetX) {
        this.zuoyou = zuoyou;
        this.offsetX = offsetX;
    }
}
