/*
 * Keeps, for each ad slot, the ad ids returned by recent requests, so that getHistory can hand
 * them back per slot. Ids are stored per slot and per request id, and a FIFO of request ids bounds
 * how many requests are remembered; when it grows past CACHE_SIZE, the oldest request is dropped
 * from every slot. Writes go through mLock, while getHistory reads the concurrent maps without it
 * and flattens each slot's lists. One instance exists, created by the holder class on the first
 * getInstance call.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdInsideRequestFilterManager {
    /**
     * slot id -> (request id -> ad ids of that request in that slot).
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> mFilterMap =
            new ConcurrentHashMap<>();
    private final Object mLock = new Object();
    /**
     * Request ids in the order they were saved; the head is the next one evicted.
     */
    private final LinkedList<Integer> mCachedRequestIds = new LinkedList<>();
    /**
     * Read once, when the singleton is created.
     */
    private final int CACHE_SIZE = QAdInsideConfigHelper.getMaxCacheResponseListTimes();

    public static AdInsideRequestFilterManager getInstance() {
        return HOLDER.instance;
    }

    public void saveHistory(final int requestId, final Map<String, ArrayList<String>> map) {
        if (Utils.isEmpty(map)) {
            return;
        }
        synchronized (mLock) {
            // A repeated request id is ignored entirely, even if it carries slots not seen before.
            if (mCachedRequestIds.contains(requestId)) {
                return;
            }
            // Recorded before the entries are checked, so a request whose lists are all empty
            // still takes one place in the FIFO.
            mCachedRequestIds.offer(requestId);
            for (Map.Entry<String, ArrayList<String>> adCachedIdsEntry : map.entrySet()) {
                if (adCachedIdsEntry == null) {
                    continue;
                }
                final String slotId = adCachedIdsEntry.getKey();
                final ArrayList<String> adIds = adCachedIdsEntry.getValue();
                if (Utils.isEmpty(adIds)) {
                    continue;
                }
                final ConcurrentHashMap<Integer, ArrayList<String>> innerMap = getInnerMap(slotId);
                if (innerMap.containsKey(requestId)) {
                    continue;
                }
                // The caller's list object is stored, so changes made to it later show up in
                // getHistory.
                innerMap.put(requestId, adIds);
            }
            int size = mCachedRequestIds.size();
            // Each call adds at most one id, so removing one keeps the size at CACHE_SIZE: with
            // CACHE_SIZE 3 and ids 1, 2 and 3 saved, saving 4 makes the size 4, and id 1 is polled
            // and removed from every slot.
            if (size > CACHE_SIZE) {
                Integer idToDelete = mCachedRequestIds.poll();
                if (idToDelete != null) {
                    removeCacheByRequestId(idToDelete);
                }
            }
        }
    }

    public HashMap<String, ArrayList<String>> getHistory() {
        final HashMap<String, ArrayList<String>> history = new HashMap<>();
        // A slot whose requests were all evicted keeps its empty inner map and is returned with an
        // empty list; an id seen in several kept requests appears once per request.
        for (Map.Entry<String, ConcurrentHashMap<Integer, ArrayList<String>>> entry : mFilterMap.entrySet()) {
            final String slotId = entry.getKey();
            final ConcurrentHashMap<Integer, ArrayList<String>> cacheMap = entry.getValue();
            final ArrayList<String> cachedAdIds = getCachedAdIdsFromSubMap(cacheMap);
            history.put(slotId, cachedAdIds);
        }
        return history;
    }

    private AdInsideRequestFilterManager() {
    }

    /**
     * Called only from saveHistory while mLock is held.
     */
    private ConcurrentHashMap<Integer, ArrayList<String>> getInnerMap(final String slotId) {
        ConcurrentHashMap<Integer, ArrayList<String>> map = mFilterMap.get(slotId);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            mFilterMap.putIfAbsent(slotId, map);
        }
        return map;
    }

    private ArrayList<String> getCachedAdIdsFromSubMap(final ConcurrentHashMap<Integer, ArrayList<String>> map) {
        final ArrayList<String> cachedAdIds = new ArrayList<>();
        if (map != null) {
            for (ArrayList<String> adIds : map.values()) {
                cachedAdIds.addAll(adIds);
            }
        }
        return cachedAdIds;
    }

    private void removeCacheByRequestId(final Integer requestId) {
        // Inner maps left empty stay in mFilterMap.
        for (ConcurrentHashMap<Integer, ArrayList<String>> innerMap : mFilterMap.values()) {
            innerMap.remove(requestId);
        }
    }

    private static class HOLDER {
        static AdInsideRequestFilterManager instance = new AdInsideRequestFilterManager();
    }
}
