/*
 * Carries a single int, screen, which the constructor sets; the shown code gives its values no
 * meaning.
 */
package com.tencent.nbagametime.model.event;

public class EventScreen {

    public int screen;

    public EventScreen(int screen) {

        this.screen = screen;
    }
}
