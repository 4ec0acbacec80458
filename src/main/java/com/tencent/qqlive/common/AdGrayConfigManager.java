/*
 * Process-wide entry point for ad gray configuration: it owns one AdGrayConfigModel, relays
 * successful model loads to registered listeners, and answers switch queries. Each query looks in
 * the network response first and falls back to the model's built-in default response when the
 * network item is absent or reports NoConfig. New-SDK switches count as on only when the resolved
 * state is Enable, while play-mode switches count as on unless it is NoEnable. Until a fetch
 * started by updateConfig succeeds, answers come from the defaults alone.
 */
package com.tencent.qqlive.common;

import com.tencent.qqlive.adInfo.AdConfigData;
import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Model管理类，管理广告灰度配置的加载，以及数据分发
 */

public class AdGrayConfigManager {
    private static String TAG= AdGrayConfigManager.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in shareInstance publishes a fully constructed
     * instance to other threads.
     */
    private  static volatile  AdGrayConfigManager mInstance;
    private List<AdGrayConfigListener> listeners = new ArrayList<>();
    private AdGrayConfigModel dataModel;

    private AdGrayConfigManager() {
        // The model calls back only after a successful load; each registered listener gets the
        // same errCode, isCache flag and response, in registration order.
        dataModel = new AdGrayConfigModel(new AdGrayConfigModel.IModelLoadFinishListener() {
            @Override
            public void onModelLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response) {
                QAdLog.i(TAG, "onModelLoadFinish errCode:" +errCode + ", isCache:" + isCache);
                for (AdGrayConfigListener listener : listeners) {
                    listener.onConfigLoadFinish(errCode, isCache, response);
                }
            }
        });
    }

    public static  AdGrayConfigManager shareInstance() {
        if (mInstance == null) {
            synchronized (AdGrayConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AdGrayConfigManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Starts the model's load; results arrive later through the listeners, not as a return value.
     */
    public void updateConfig() {
        QAdLog.i(TAG, "AdGrayConfig updateConifig");
        dataModel.loadData();
    }

    /**
     * Null is ignored; a listener added twice is kept twice and is notified twice per load.
     */
    public void registerListener(AdGrayConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener registered twice needs
     * two calls.
     */
    public void unregisterListenr(AdGrayConfigListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public interface AdGrayConfigListener {
        void onConfigLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response);
    }

    public boolean enableNewSDK(int adType) {
        AdConfigItem configItem = getConfigItem(dataModel.netResponse, adType);
        // A NoConfig item is treated like a missing one, so the defaults decide; they mark ad
        // types 1 to 4 NoEnable, so those stay off until the server enables them.
        if (configItem == null ||configItem.newSdkSwitchState == AdConfigData.ConfigSwitchState_NoConfig) {
            configItem = getConfigItem(dataModel.defaultResponse, adType);
        }
        return configItem != null && configItem.newSdkSwitchState == AdConfigData.ConfigSwitchState_Enable;
    }

    public boolean enableRequestNewSdk(int  adReqeustType) {
        AdRequestConfigItem configItem = getRequestConfigItem(dataModel.netResponse, adReqeustType);
        // Same fallback over request config items; the defaults enable only
        // CONFIG_INSIDE_AD_REFACTOR, so that type stays on unless the server sends NoEnable.
        if (configItem == null ||configItem.newSdkSwitchState == AdConfigData.ConfigSwitchState_NoConfig) {
            configItem = getRequestConfigItem(dataModel.defaultResponse, adReqeustType);
        }
        return configItem != null && configItem.newSdkSwitchState == AdConfigData.ConfigSwitchState_Enable;
    }

    /**
     * Picks the first non-empty configId from the network response, then the default response,
     * else "0".
     */
    public String getConfigId() {
        if (dataModel.netResponse != null
                && dataModel.netResponse.configId != null
                && dataModel.netResponse.configId.length() != 0) {
            return dataModel.netResponse.configId;
        }else if (dataModel.defaultResponse != null
                && dataModel.defaultResponse.configId != null
                && dataModel.defaultResponse.configId.length() != 0) {
            return dataModel.defaultResponse.configId;
        }else {
            return "0";
        }
    }


    public boolean enableAdInPlayMode(int adPlayMode, int adType) {
        AdPlayModeConfigItem adPlayModeConfig = getPlayModeConfigItem(dataModel.netResponse, adType, adPlayMode);
        if (adPlayModeConfig == null || adPlayModeConfig.playModeSwitchState == AdConfigData.ConfigSwitchState_NoConfig) {
            adPlayModeConfig = getPlayModeConfigItem(dataModel.defaultResponse, adType, adPlayMode);
        }

        // Inverted default: a mode absent from both responses yields true. Example: with no
        // network data, enableAdInPlayMode(4, 1) finds the default mode-4 item set to NoEnable and
        // returns false, while mode 5 is unlisted and returns true.
        return adPlayModeConfig == null || adPlayModeConfig.playModeSwitchState != AdConfigData.ConfigSwitchState_NoEnable;
    }


    private AdPlayModeConfigItem getPlayModeConfigItem(AdInsideConfigResponse resp, int adType, int adPlayMode) {
        if (resp == null || resp.configItemList == null) {
            return null;
        }

        // Returns the first item matching both keys; an item with the right adType but without the
        // mode lets the search go on to later items of that adType.
        for (int i = 0, size = resp.configItemList.size(); i < size; ++i) {
            AdConfigItem configItem = resp.configItemList.get(i);
            if (configItem != null && configItem.adType == adType && configItem.playModeList != null) {
                for (int j = 0, playModeSize = configItem.playModeList.size(); j < playModeSize; ++j) {
                    AdPlayModeConfigItem modeConfigItem = configItem.playModeList.get(j);
                    if (modeConfigItem != null && modeConfigItem.adPlayMode == adPlayMode) {
                        return modeConfigItem;
                    }
                }
            }
        }

        return null;
    }

    private AdConfigItem getConfigItem(AdInsideConfigResponse resp, int adType) {
        if (resp == null || resp.configItemList == null) {
            return null;
        }

        // Only the first item with a matching adType is used; later duplicates are ignored.
        for (int i = 0, size = resp.configItemList.size(); i < size; ++i) {
            AdConfigItem configItem = resp.configItemList.get(i);
            if (configItem.adType == adType) {
                return configItem;
            }
        }

        return null;
    }

    private  AdRequestConfigItem getRequestConfigItem(AdInsideConfigResponse resp, int adRequestType) {
        if (resp == null || resp.requestConfigItemList == null) {
            return null;
        }

        for (int i = 0, size = resp.requestConfigItemList.size(); i < size; ++i) {
            AdRequestConfigItem configItem = resp.requestConfigItemList.get(i);
            if (configItem.adReqeustType == adRequestType) {
                return configItem;
            }
        }

        return null;
    }
}
