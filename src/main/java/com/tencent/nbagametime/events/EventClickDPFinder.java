/*
 * Empty marker event that BannerDaPianBinder posts when its banner row is tapped.
 */
package com.tencent.nbagametime.events;

public class EventClickDPFinder {
    public EventClickDPFinder() {

    }
}
