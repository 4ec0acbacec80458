/*
 * A static, process-wide event bus. Components register a SplitPageEventListener, and notifyEvent
 * hands the same event object to every listener ListenerMgr currently holds. Because the manager
 * is static, a listener stays registered until unregister is called, as the fragment does in
 * onDestroy.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class SplitPageEventObserver {

    private static ListenerMgr<SplitPageEventListener> sListenerMgr = new ListenerMgr<>();

    public static void register(SplitPageEventListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(SplitPageEventListener listener) {
        sListenerMgr.unregister(listener);
    }

    public static void notifyEvent(final AdSplitPageEvent event) {

        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<SplitPageEventListener>() {
            @Override
            public void onNotify(SplitPageEventListener listener) {
                // The null check skips empty entries handed back by the manager instead of
                // throwing.
                if (listener != null) {
                    listener.onSplitPageEvent(event);
                }
            }
        });

    }

}
