/*
 * Carries the per-call report attributes that StatService.trackCustomKVEvent copies into the
 * global StatConfig settings. Only the app key has a setter, so the install channel and version
 * keep their empty defaults.
 */
package com.tencent.odk.player;

/**
 * Stat指定上报属性
 */
public class OdkStatReportedInfo {

    // 应用的唯一标识
    private volatile String appKey       = "";

    // 安装渠道
    private volatile String installChannel = "";



    /**
     * StatService passes this value to StatConfig.setUserId.
     */
    private String version = "";

    private boolean         important    = false;

    // 是否立即发送
    private boolean         sendImmediately = true;


    public String getVersion() {
        return version;
    }


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInstallChannel() {
        return installChannel;
    }



    @Override
    public String toString() {
        return "StatSpecifyReportedInfo [appKey=" + appKey
               + ", installChannel=" + installChannel + ", version="
               + version + ", sendImmediately=" + sendImmediately
               + ", isImportant=" + important + "]";
    }
}
