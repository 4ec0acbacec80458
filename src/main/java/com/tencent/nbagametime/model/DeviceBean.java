/*
 * Holds the device values as strings. The constructor sets all ten of them. Only network, guid and
 * deviceId have setters, so those three can change after the bean is built, and the others keep
 * their constructed values.
 */
package com.tencent.nbagametime.model;

/**
 * The device facts the legacy API calls carry as query parameters (DeviceInfoInterceptor): network type,
 * calling client, system, push guid and device id, app version, screen size and system version.
 */
public class DeviceBean {
    private String network;
    private String from;
    private String os;
    private String guid;
    private String deviceId;
    private String appvid;
    private String width;
    private String height;
    private String osvid;
    private String appver;

    /**
     * Arguments follow the field order; none is checked, so a null is passed through to its getter
     * unchanged.
     */
    public DeviceBean(String network, String from, String os, String guid, String deviceId, String appvid,
                      String width, String height, String osvid, String appver) {
        this.network = network;
        this.from = from;
        this.os = os;
        this.guid = guid;
        this.deviceId = deviceId;
        this.appvid = appvid;
        this.width = width;
        this.height = height;
        this.osvid = osvid;
        this.appver = appver;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * The network type can change while the app runs, so it is replaceable in place.
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    public String getFrom() {
        return from;
    }

    public String getOs() {
        return os;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * The guid and device id can be filled in after construction, once they become known.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppvid() {
        return appvid;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getOsvid() {
        return osvid;
    }

    public String getAppver() {
        return appver;
    }
}
