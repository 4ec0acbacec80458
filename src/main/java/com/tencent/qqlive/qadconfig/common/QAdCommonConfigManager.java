/*
 * Keeps one lazily created manager that owns a QAdCommonConfigModel. Building it loads the cached
 * config, and updataConfig sends a request to refresh it. Each getter hands back whatever the
 * model holds at call time, or null ("0" for the config id) when no model exists. The load-finish
 * callback is empty, so a finished load triggers nothing here, and callers must read the getters
 * again to see new values.
 */
package com.tencent.qqlive.qadconfig.common;

import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSpeechReConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSplashConfig;

public class QAdCommonConfigManager {

    private final static String TAG = "QAdCommonConfigManager";

    /**
     * Assigned only in the constructor and never cleared in this class, so the null fallbacks in
     * the getters are not reached from here.
     */
    private QAdCommonConfigModel mDataModel;
    /**
     * Passed to the model at construction and kept for the manager's lifetime.
     */
    private ConfigLoadedFinish listener;
    /**
     * Volatile so a thread reading the reference sees a fully built instance.
     */
    private static volatile QAdCommonConfigManager mInstance = null;



    /**
     * 单例
     * @return QAdCommonConfigManager instance
     */
    public static synchronized QAdCommonConfigManager shareInstance() {

        // The first call runs the constructor, including the cache load, on the calling thread.
        if (mInstance == null) {
            synchronized (QAdCommonConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new QAdCommonConfigManager();
                }
            }
        }
        return mInstance;
    }

    private QAdCommonConfigManager(){
        listener = new ConfigLoadedFinish();
        mDataModel = new QAdCommonConfigModel(listener);
        // The cache load comes right after the model is built, so the getters have cached values
        // before any request is sent.
        mDataModel.loadFromCache();
    }

    public void updataConfig() {
        Log.i(TAG, "QAdCommonConfigManager updateConfig");
        // Each call sends a new request, and nothing here stops overlapping requests.
        mDataModel.sendRequest();
    }

    public String getConfigId() {
        if (mDataModel != null) {
            return mDataModel.getConfigId();
        }
        // Fallback id used only when no model exists.
        return "0";
    }

    /**
     * Like the getters below, it returns the model's object itself, so changes made by a caller
     * are visible to every other reader.
     */
    public QAdSplashConfig getSplashConfig() {
        if (mDataModel != null) {
            return mDataModel.getSplashConfig();
        }
        return null;
    }

    public QAdLoadingViewConfig getLoadingViewConfig() {
        if (mDataModel != null) {
            return mDataModel.getLoadingViewConfig();
        }
        return null;
    }

    public QAdMindInfoConfig getMindInfoConfig() {
        if (mDataModel != null) {
            return mDataModel.getMindInfoConfig();
        }
        return null;
    }

    public QAdRichMediaConfig getRichMediaConfig() {
        if (mDataModel != null) {
            return mDataModel.getRichMediaConfig();
        }
        return null;
    }

    public QAdSpeechReConfig getSpeechReConfig() {
        if (mDataModel != null) {
            return mDataModel.getSpeechReConfig();
        }
        return null;
    }

    public QAdServerInfoConfig getServerInfoConfig() {
        if (mDataModel != null) {
            return mDataModel.getServerInfoConfig();
        }
        return null;
    }

    public QAdAppConfig getAppConfig() {
        if (mDataModel != null) {
            return mDataModel.getAppConfig();
        }
        return null;
    }

    public QAdInsideVideoConfig getInsideVideoConfig() {
        if (mDataModel != null) {
            return mDataModel.getInsideVideoConfig();
        }
        return null;
    }

    public QAdFeedAdConfig getFeedAdConfig() {
        if (mDataModel != null) {
            return mDataModel.getFeedAdConfig();
        }
        return null;
    }



    /**config 加载完毕的callback
     */
    private static class ConfigLoadedFinish implements QAdCommonConfigModel.IConfigLoadFinish {

        /**
         * Empty, so both cache loads and network loads finish without any action here, including
         * on error codes.
         */
        @Override
        public void onConfigLoadFinsh(int errCode, boolean isLoadFromCache, AdCommonConfigResponse adCommonConfigResponse) {
        }

    }

}
