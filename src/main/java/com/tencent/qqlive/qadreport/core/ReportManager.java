package com.tencent.qqlive.qadreport.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the reports whose sending failed and that are to be tried again.
 */
public enum ReportManager {
    INSTANCE;

    private final Set<ReportEvent> stored = new LinkedHashSet<>();

    public synchronized void addEventToStorage(ReportEvent event) {
        stored.add(event);
    }

    public synchronized void removeEventFromStorage(ReportEvent event) {
        stored.remove(event);
    }
}
