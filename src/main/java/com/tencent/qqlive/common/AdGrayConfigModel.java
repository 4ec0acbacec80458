/*
 * Fetches the ad gray configuration over the network, keeps the latest successful response, and
 * builds a local fallback response for when that response lacks an item. The constructor registers
 * the model as its own load listener and cache callback. Load results therefore come back to
 * onLoadFinish, and disk reads and writes go through loadDataFromDisk and writeDataToDisk.
 * netResponse and defaultResponse are public fields read by the manager; only onLoadFinish
 * replaces netResponse, and defaultResponse is built once per model.
 */
package com.tencent.qqlive.common;

import com.tencent.qqlive.adInfo.AdConfigData;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 广告灰度配置的model，负责配置的网络请求与本地缓存读写
 */
public class AdGrayConfigModel extends AdCommonModel<AdInsideConfigResponse> implements AbstractModel.IModelListener, IModelCacheCallback<AdInsideConfigResponse> {
    public interface IModelLoadFinishListener {
        public void onModelLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response);
    }

    private static final String TAG = "AdGrayConfigModel";
    private static String mCachePath =  File.separator + "adGrayConfig";
    private static final String mFileName = "adconfig.data";

    private IModelLoadFinishListener listener;
    /**
     * Null until the first successful load; a failed load keeps the previous value.
     */
    public  AdInsideConfigResponse netResponse;
    public AdInsideConfigResponse defaultResponse;

    /**
     * Package-private, so only code in this package, such as the manager, can create the model.
     */
    AdGrayConfigModel(IModelLoadFinishListener listener) {
        this.listener = listener;
        setCacheCallback(this);
        register(this);
        defaultResponse = initdefaultConfig();
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        AdInsideConfigRequest req = new AdInsideConfigRequest();
        req.requestId = AdCoreUtils.getUUID();
        return QAdRequestHelper.sendJceRequest(req, this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + "isCache = " +isCache);
        // A non-zero errCode, null data or an object of another type is dropped: netResponse is
        // not touched and the listener is not called.
        if (errCode == 0 && data != null && data instanceof  AdInsideConfigResponse ) {
            netResponse = (AdInsideConfigResponse)data;
            if (listener != null) {
                listener.onModelLoadFinish(errCode, isCache, netResponse);
            }
        }
    }

    @Override
    public AdInsideConfigResponse loadDataFromDisk() {
        AdInsideConfigResponse response = new AdInsideConfigResponse();
        // Reads into a fresh response object; a failed read returns null rather than a partly
        // filled object.
        boolean readResult = QADSyncFileUtil.readCache(response, getConfigCacheFile());
        return readResult ? response : null;
    }

    @Override
    public void writeDataToDisk(AdInsideConfigResponse response) {
        // Only responses whose errCode is 0 are written, so an error response never overwrites the
        // cached file.
        if (response != null && response.errCode == 0) {
            QADSyncFileUtil.writeCache(response, getConfigCacheFile());
        }
    }

    /**
     *  初始化本地的默认配置，客户端的兜底逻辑，防止后台下发无配置或者者下发串的状况
     */
    private  AdInsideConfigResponse initdefaultConfig() {
        // configId "0" matches the manager's last-resort id.
        AdInsideConfigResponse resp = new AdInsideConfigResponse();
        resp.configId  = "0";
        resp.configItemList = new ArrayList<>();
        // Ad config items for types 1 to 4, each with the new SDK off and its own list of disabled
        // play modes.
        resp.configItemList.add(createPauseConfigItem());
        resp.configItemList.add(createPreVideoConfigItem());
        resp.configItemList.add(createMidVideoConfigItem());
        resp.configItemList.add(createPostVideoConfigItem());

        // Request items: anchor, preroll offline and widget start with the new SDK off, and the
        // inside-ad refactor type starts with it on.
        resp.requestConfigItemList = new ArrayList<>();
        resp.requestConfigItemList.add(createAnchorAdRequestConfigItem());
        resp.requestConfigItemList.add(createPrerollOfflineAdRequestConfigItem());
        resp.requestConfigItemList.add(createWidgetAdRequestConfigItem());
        resp.requestConfigItemList.add(createInsideAdConfigItem());

        return resp;
    }

    private  AdConfigItem createPauseConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 2;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    private  AdConfigItem createPreVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 1;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    private  AdConfigItem createMidVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 3;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }
    private  AdConfigItem createPostVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 4;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    // 默认在这些播放模式下关闭广告
    private ArrayList<AdPlayModeConfigItem> getDefaultPlayModeConfig() {
        // A new list is built on each call, so the four ad config items never share a list
        // instance; unlisted modes stay allowed by enableAdInPlayMode.
        ArrayList<AdPlayModeConfigItem> list = new ArrayList<>();
        list.add(createAdPlayModeConfigItem(4, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(6, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(8, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(10, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(11, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(12, AdConfigData.ConfigSwitchState_NoEnable));
        list.add(createAdPlayModeConfigItem(15, AdConfigData.ConfigSwitchState_NoEnable));
        return list;
    }

    private AdPlayModeConfigItem createAdPlayModeConfigItem(int mode, int state) {
        AdPlayModeConfigItem item = new AdPlayModeConfigItem();
        item.adPlayMode = mode;
        item.playModeSwitchState = state;
        return item;
     }

    private String getConfigCacheFile() {
        // The cache path is the common path for "/adGrayConfig", then the separator and
        // "adconfig.data".
        return QADFileUtil.getCommonPath(mCachePath) + File.separator + mFileName;
    }

    private  AdRequestConfigItem createAnchorAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = AdConfigData.CONFIG_REQUEST_ANCHOR;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        return item;
    }

    private  AdRequestConfigItem createPrerollOfflineAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = AdConfigData.CONFIG_REQUEST_PREROLL_OFFLINE;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        return item;
    }

    private  AdRequestConfigItem createWidgetAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = AdConfigData.CONFIG_REQUEST_WIDGET;
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_NoEnable;
        return item;
    }

    private  AdRequestConfigItem createInsideAdConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = AdConfigData.CONFIG_INSIDE_AD_REFACTOR;
        // The only default that starts Enable, so enableRequestNewSdk returns true for this type
        // when the server sends nothing for it.
        item.newSdkSwitchState = AdConfigData.ConfigSwitchState_Enable;
        return item;
    }
}
