/*
 * Holds one mutable landscape flag given at construction.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

public class EventPlayerLandscap {
    public boolean landscape;
    public EventPlayerLandscap(boolean landscape) {
        this.landscape = landscape;
    }

}
