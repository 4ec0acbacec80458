/*
 * Keeps a process-wide registry of ITextChangedCallback instances in a ListenerMgr.
 * notifyAllListeners hands the same TextInfo to each registered callback, and each receiver
 * decides whether the change is new.
 */
package com.tencent.qqlive.mediaad.view.preroll.download_guide;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Publishes download button text and icon changes to registered callbacks.
 */

public class DownloadTextPublisher {

    private static ListenerMgr<ITextChangedCallback> sListenerMgr = new ListenerMgr<>();

    public static void register(ITextChangedCallback callback) {
        sListenerMgr.register(callback);
    }

    public static void unregister(ITextChangedCallback callback) {
        sListenerMgr.unregister(callback);
    }

    public static void notifyAllListeners(final TextInfo textInfo) {
        // Null entries are skipped, so a cleared listener does not break delivery to the rest.
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITextChangedCallback>() {
            @Override
            public void onNotify(ITextChangedCallback listener) {
                if (listener != null) {
                    listener.onPublishText(textInfo);
                }
            }
        });
    }

    /**
     * Drops every registration, including callbacks from other controllers.
     */
    public static void clear() {
        sListenerMgr.clear();
    }

    public interface ITextChangedCallback {
        void onPublishText(TextInfo textInfo);
    }

    public static class TextInfo {
        private int iconResId;
        private String text;

        public TextInfo(int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getText() {
            return text;
        }
    }
}
