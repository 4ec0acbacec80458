package com.jalmetec.function.flowmedia.event;

/**
 * Posted when the player enters or leaves full screen, with the orientation it goes to
 * (Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE). Receivers read it as screen or screenType.
 */
public class EventScreen {
    public int screen;
    public int screenType;

    public EventScreen(int screen) {
        this.screen = screen;
        this.screenType = screen;
    }
}
