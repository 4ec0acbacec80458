/*
 * Records the time each id was marked watched, in one of two SharedPreferences files chosen by
 * VideoType, keyed by the id with a millisecond timestamp as the value. putWatchedId stores the
 * current time, and getWatchedTimeForId reads it back. getWatchedIds returns the ids still inside
 * the configured replay interval and queues the older ones for removal as a side effect. Both
 * preference handles are static and are loaded only in the first getInstance call, so every
 * instance method depends on the object being obtained through getInstance.
 */
package com.tencent.qqlive.mediaad.storage.prevideoad;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

public class PreVideoWatchedStorage {
    private static PreVideoWatchedStorage mPreVideoWatchedStorage;
    private static SharedPreferences mVidPreferences ;
    private static SharedPreferences mPidPreferences ;
    private static final String TAG = "PreVideoWatchedStorage";
    private static final String VIDSP = "qad_prevideo_watched_vid_sp_storage";
    private static final String PIDSP = "qad_prevideo_watched_pid_sp_storage";
    /**
     * Synchronized, so concurrent first calls create one instance and run initAdPlayedInfo once.
     */
    public static synchronized PreVideoWatchedStorage getInstance(){
        if (mPreVideoWatchedStorage == null){
            mPreVideoWatchedStorage = new PreVideoWatchedStorage();
            mPreVideoWatchedStorage.initAdPlayedInfo();
        }
        return  mPreVideoWatchedStorage;

    }

    private void initAdPlayedInfo() {
        mVidPreferences = QADUtil.getSharedPreferences(VIDSP);
        mPidPreferences = QADUtil.getSharedPreferences(PIDSP);
    }

    /**
     * Maps the type string to its preference file; any other string yields null, which callers
     * must handle.
     */
    private SharedPreferences getStorageSp(@VideoType String videoType) {
        switch (videoType) {
            case VideoType.VIDEO_TYPE_VID:
                return mVidPreferences;
            case VideoType.VIDEO_TYPE_PID:
                return mPidPreferences;
            default:
                break;
        }
        return null;
    }

    /**
     * The config helpers return seconds, converted here to milliseconds; for example, 3600 becomes
     * 3,600,000 ms. An unknown type gives 0.
     */
    private long getPlayInterval(@VideoType String videoType) {
        long playInterval = 0L;
        switch (videoType) {
            case VideoType.VIDEO_TYPE_VID:
                playInterval = QAdInsideConfigHelper.getVidPlayInterval() * 1000L;
                break;
            case VideoType.VIDEO_TYPE_PID:
                playInterval = QAdInsideConfigHelper.getLiveVidPlayInterval() * 1000L;
            default:
                break;
        }
        return playInterval;
    }

    public void putWatchedId(String id, @VideoType String videoType) {
        SharedPreferences sp = getStorageSp(videoType);
        if (sp == null) {
            return;
        }
        long finishTime = System.currentTimeMillis();
        QAdLog.d(TAG, "[PUT]Watched: " + videoType + ": " + id + " FinishedTime: " + finishTime);
        try {
            // commit writes synchronously, so the timestamp is on disk before the method returns.
            sp.edit().putLong(id, finishTime).commit();
        } catch (Throwable t) {
            QAdLog.e(TAG, "putWatchedIdKV " + t.getMessage());
        }
    }

    public long getWatchedTimeForId(String id, @VideoType String videoType) {
        SharedPreferences watchedIdSp = getStorageSp(videoType);
        QAdLog.d(TAG, "getWatchedTimeForId: " + id + " videoType: " + videoType);
        try {
            // With an unknown type watchedIdSp is null, so this call throws; the catch then
            // returns 0, the same value as a missing id.
            long finishTime = watchedIdSp.getLong(id, 0);
            return finishTime;
        } catch (Throwable t) {
            QAdLog.e(TAG, "putWatchedIdKV " + t.getMessage());
            return 0;
        }
    }

    public ArrayList<String> getWatchedIds(@VideoType String videoType) {
        long now = System.currentTimeMillis();
        long interval = getPlayInterval(videoType);
        SharedPreferences watchedIdSp = getStorageSp(videoType);
        ArrayList<String> watchedVids = new ArrayList<>();
        if (watchedIdSp == null) {
            QAdLog.d(TAG, "watchedIdSp is null");
            return watchedVids;
        }
        SharedPreferences.Editor edit = watchedIdSp.edit();
        Map<String, Long> watchedIdMap = QAdSharedPreferenceUtil.getAll(watchedIdSp, Long.class);
        if (watchedIdMap != null) {
            for (Map.Entry<String, Long> wid : watchedIdMap.entrySet()) {
                try {
                    if (wid.getValue() != null) {
                        QAdLog.d(TAG, "[GET]WatchedId :" + videoType  + ": " + wid.getKey() + " FinishedTime: " + wid.getValue());
                        // An entry expires once its age reaches the interval. With a 3,600,000 ms
                        // interval, an id finished two hours ago is removed, while one finished
                        // ten minutes ago is returned.
                        if (now - wid.getValue() >= interval) {
                            edit.remove(wid.getKey());
                            QAdLog.d(TAG, "[DELETE]WatchedId :" + videoType  + ": " + wid.getKey() + " FinishedTime: " + wid.getValue());
                        } else {
                            watchedVids.add(wid.getKey());
                        }
                    }
                } catch (Throwable e) {
                    QAdLog.d(TAG, "[GET]Watched" + videoType + " Error: " + e);
                    // An entry whose value cannot be read as expected is dropped rather than
                    // returned.
                    edit.remove(wid.getKey());
                }
            }
        }

        // apply flushes all queued removals at once, asynchronously; the returned list holds only
        // the ids that were kept.
        edit.apply();
        return watchedVids;
    }

    /**
     * Source-only marker restricting the String parameters above to the two constants; the
     * switches compare against these exact values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
        String VIDEO_TYPE_VID = "VID";
        String VIDEO_TYPE_PID = "PID";
    }
}
