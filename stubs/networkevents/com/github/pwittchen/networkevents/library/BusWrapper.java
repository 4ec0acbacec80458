/*
 * Stand-in for NetworkEvents (com.github.pwittchen.networkevents), which no registry serves: the
 * event bus that connectivity events are posted to.
 */
package com.github.pwittchen.networkevents.library;

public interface BusWrapper {
    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
