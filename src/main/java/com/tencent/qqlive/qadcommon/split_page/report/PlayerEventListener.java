/*
 * Callback contract for player events broadcast by the observer.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

public interface PlayerEventListener {
    void onEvent(PlayerEvent playerEvent);
}
