package com.tencent.nbagametime.model.beans;

/**
 * The device report the push set-up sends (PushManagers.uploadDevice): its fields become the query,
 * by name (StrUtil.toQueryString).
 */
public class DeviceBean {
    private String os;
    private String osvid;
    private String appver;
    private String guid;

    public DeviceBean(String os, String osvid, String appver, String guid) {
        this.os = os;
        this.osvid = osvid;
        this.appver = appver;
        this.guid = guid;
    }
}
