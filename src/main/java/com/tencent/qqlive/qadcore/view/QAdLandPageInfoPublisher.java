/*
 * Publishes landing-page timing through a static, process-wide ListenerMgr. Callers register an
 * ILandPageInfoCallback, and notifyAllListeners gives one LandPageInfo to each registered callback
 * and then clears the manager, so callbacks must register again to receive a later publish.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdLandPageInfoPublisher {
    private static ListenerMgr<ILandPageInfoCallback> landPageInfoCallbackListenerMgr = new ListenerMgr<>();

    public interface ILandPageInfoCallback {
        void onPublishLandPage(LandPageInfo info);
    }

    public static void register(ILandPageInfoCallback callback) {
        landPageInfoCallbackListenerMgr.register(callback);
    }

    public static void unregister(ILandPageInfoCallback callback) {
        landPageInfoCallbackListenerMgr.unregister(callback);
    }

    public static void notifyAllListeners(final LandPageInfo landPageInfo) {
        landPageInfoCallbackListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILandPageInfoCallback>() {
            @Override
            public void onNotify(ILandPageInfoCallback callback) {
                callback.onPublishLandPage(landPageInfo);
            }
        });
        landPageInfoCallbackListenerMgr.clear();
    }

    public static class LandPageInfo {
        private long lpLoadDuration; // 落地页加载时长
        /**
         * -1 is only the field's initial value; the constructor always overwrites it with the
         * caller's value.
         */
        private long lpStayDuration = -1L; // 落地页停留时长

        public LandPageInfo(long loadDuration, long stayDuration) {
            lpLoadDuration = loadDuration;
            lpStayDuration = stayDuration;
        }

        public long getLpLoadDuration() {
            return lpLoadDuration;
        }

        public long getLpStayDuration() {
            return lpStayDuration;
        }
    }
}
