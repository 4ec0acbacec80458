/*
 * A static hub for player events: listeners register once, and notifyEvent passes the same event
 * object to each registered listener through a shared listener manager.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.utils.ListenerMgr;

public class PlayerEventObserver {
    /**
     * Static, so every caller in the process shares one listener set; a listener gets events until
     * it is unregistered.
     */
    private static ListenerMgr<PlayerEventListener> sListenerMgr = new ListenerMgr<>();

    public static void register(PlayerEventListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(PlayerEventListener listener) {
        sListenerMgr.unregister(listener);
    }

    public static void notifyEvent(final PlayerEvent event) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerEventListener>() {
            @Override
            public void onNotify(PlayerEventListener playerEventListener) {
                // The null check skips empty entries that the manager may hand to the callback.
                if (playerEventListener != null) {
                    playerEventListener.onEvent(event);
                }
            }
        });
    }
}
