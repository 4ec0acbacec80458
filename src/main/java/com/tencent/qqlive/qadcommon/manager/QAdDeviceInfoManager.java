/*
 * Singleton that holds user and device ids for the ad SDK. omgid, guid and omgbizid are fetched
 * lazily from the host's IGetAppUserInfo on first read and then cached. mid is only set and read
 * directly.
 */
package com.tencent.qqlive.qadcommon.manager;

import android.text.TextUtils;

/**
 * 广告sdk外部数据源
 */
public class QAdDeviceInfoManager {

    private String mid = "";

    /**
     *  外网用户id
     */
    private String omgid;
    /**
     *  GUID
     */
    private String guid;
    /**
     *  兴趣卡id
     */
    private String omgbizid;


    private QAdDeviceInfoManager() {}

    private static class QAdDeviceInfoManagerHolder {
        private static QAdDeviceInfoManager INSTANCE = new QAdDeviceInfoManager();
    }

    public static QAdDeviceInfoManager getInstance() {
        return QAdDeviceInfoManagerHolder.INSTANCE;
    }

    public String getOmgid() {
        // Uses isEmpty, so a null or empty result is asked for again on the next call.
        if (TextUtils.isEmpty(omgid)){
            // If no data getter has been set yet, the field stays null and is returned as it is; a
            // call made after setDataGetter fetches it.
            if (dataGetter != null) {
                omgid = dataGetter.getOmgId();
            }
        }
        return omgid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        // Only null triggers a fetch, so an empty string from the getter or from setGuid is kept
        // as it is.
        if (guid == null) {
            if (dataGetter != null) {
                guid = dataGetter.getGuid();
            }
        }
        return guid;
    }

    public String getOmgBizId() {
        if (omgbizid == null){
            if (dataGetter != null) {
                omgbizid = dataGetter.getOmgBizId();
            }
        }
        return omgbizid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
    
    public void setDataGetter(IGetAppUserInfo dataGetter) {
        this.dataGetter = dataGetter;
    }

    private IGetAppUserInfo dataGetter;
    
    /** 
     * 获取APP用户信息
     */
    public static interface IGetAppUserInfo {


        /**
         * 外网用户id
         */
        public String getOmgId();
        
        /**
         * GUID
         */
        public String getGuid();


        /**
         * 兴趣卡id
         */
        public String getOmgBizId();
    }

}
