/*
 * Holds, in one process-wide instance, the user, device and login values that the host app
 * supplies to the ad code. Most fields are plain setter and getter pairs with no checks. The four
 * identifiers mid, guid, omgid and omgbizid can instead be pulled lazily from an AsyncDataGetter
 * the first time they are read while unset, and the fetched value is then kept. The URL intercept
 * list is stored with a flag saying whether it is a whitelist. No method is synchronized.
 */
package com.tencent.qqlive.qadcore.service;

import android.text.TextUtils;

import java.util.List;

/**
 * 提供外部信息
 */
public class AdCoreStore  {
    /**
     * Fallback source for the four lazily filled identifiers, asked only when the stored value
     * counts as unset.
     */
    public interface AsyncDataGetter {
        String getMid();
        String getOmgBizId();
        String getOmgId();
        String getGuid();
    }

    /**
     * Starts as an empty string, not null, so getMid asks the getter only after setMid(null).
     */
    private String mid = "";
    /**
     * These three start null, so their first read goes to the getter if one is set.
     */
    private String guid;
    private String omgid;
    private String omgbizid;
    private String uin = "";
    private String wxUin = "";
    private String qqOpenid = "";
    private String openid = "";
    private String consumerid = "";
    private String appid = "";
    private boolean isOS;
    private String skey = "";
    private String loginCookie;
    private String qqAppid = "";
    private AsyncDataGetter dataGetter;
    private List<String> mInterceptList;
    private boolean isWhiteList;

    private AdCoreStore() {

    }

    public static AdCoreStore getInstance() {
        return AdCoreStoreHolder.INSTANCE;
    }

    /**
     * Holder class idiom: the instance is created on first use of getInstance, with class loading
     * making that creation thread-safe.
     */
    private static class AdCoreStoreHolder {
        private static AdCoreStore INSTANCE = new AdCoreStore();
    }

    public String getMid() {
        // Checks only for null: an empty mid is returned as is, while a getter that returns null
        // is asked again on every call.
        if (mid == null && dataGetter != null) {
            mid = dataGetter.getMid();
        }
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOmgid() {
        // Unlike the other lazy getters, this treats an empty string as unset too, so an empty
        // result from the getter makes every later call ask again.
        if (TextUtils.isEmpty(omgid) && dataGetter != null) {
            omgid = dataGetter.getOmgId();
        }
        return omgid;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setWxUin(String uin) {
        this.wxUin = uin;
    }

    public String getUin() {
        return uin;
    }

    public String getWxUin() {
        return wxUin;
    }

    public void setOpenId(String openId) {
        this.openid = openId;
    }

    public String getOpenId() {
        return openid;
    }

    public void setConsumerId(String consumerid) {
        this.consumerid = consumerid;
    }

    public String getConsumerId() {
        return consumerid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getAppId() {
        return appid;
    }

    public String getGuid() {
        if (guid == null && dataGetter != null) {
            guid = dataGetter.getGuid();
        }
        return guid;
    }

    public String getOmgBizId() {
        if (omgbizid == null && dataGetter != null) {
            omgbizid = dataGetter.getOmgBizId();
        }
        return omgbizid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    /**
     * Does not reset values already cached, so a getter set after a read serves only identifiers
     * still unset.
     */
    public void setDataGetter(AsyncDataGetter getter) {
        this.dataGetter = getter;
    }

    /**
     * 拦截Url列表
     */
    public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
        // The list is kept by reference, so later changes by the caller show through
        // getInterceptList.
        mInterceptList = interceptList;
        this.isWhiteList = isWhiteList;
    }

    public List<String> getInterceptList() {
        return mInterceptList;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getSkey() {
        return skey;
    }

    public void setOS(boolean isOS) {
        this.isOS = isOS;
    }

    public boolean isOS() {
        return isOS;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public void setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
    }

}
