/*
 * Receives a single tracking tag together with its state or action type.
 */
package com.midavel.sib.interfaces;

public interface TrackerObserver {

    void update(String tag, TrackerObservable.TrackingType type);
}
