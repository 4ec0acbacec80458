/*
 * Keeps one history of distinct ad ids across requests, oldest first and capped at CACHE_SIZE;
 * both methods lock on the queue itself. The single instance comes from the holder class.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class AdOutSideRequestFilterManager  {
    private final Queue<String> adIdQueue = new LinkedList<>();
    private final int CACHE_SIZE = QAdInsideConfigHelper.getMaxCacheResponseListTimes();

    public static AdOutSideRequestFilterManager getInstance() {
        return HOLDER.instance;
    }

    public void saveHistory(final ArrayList<String> adIds) {
        if (adIds == null) {
            return;
        }
        final int newAdIdSize = adIds.size();
        synchronized (adIdQueue) {
            for (int i = 0; i < newAdIdSize; i++) {
                final String adId = adIds.get(i);
                // A linear scan; an id already present is skipped and keeps its old position, so
                // it is not treated as newer.
                if (adIdQueue.contains(adId)) {
                    continue;
                }
                final int queueSize = adIdQueue.size();
                // The oldest id makes room: with CACHE_SIZE 2 and queue [a, b], saving c drops a
                // and leaves [b, c].
                if (queueSize >= CACHE_SIZE) {
                    adIdQueue.poll();
                }
                adIdQueue.offer(adId);
            }
        }
    }

    public ArrayList<String> getHistory() {
        synchronized (adIdQueue) {
            // A copy taken under the lock, so callers can use it while other threads keep saving.
            return new ArrayList<>(adIdQueue);
        }
    }

    private AdOutSideRequestFilterManager() {
    }

    private static class HOLDER {
        static AdOutSideRequestFilterManager instance = new AdOutSideRequestFilterManager();
    }
}
