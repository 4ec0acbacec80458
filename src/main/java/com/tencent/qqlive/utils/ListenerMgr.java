package com.tencent.qqlive.utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners, each once, and hands each to a callback in the order they were registered; a
 * listener may unregister itself while being notified.
 */
public class ListenerMgr<T> {

    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public void startNotify(INotifyCallback<T> callback) {
        for (T listener : listeners) {
            callback.onNotify(listener);
        }
    }
}
