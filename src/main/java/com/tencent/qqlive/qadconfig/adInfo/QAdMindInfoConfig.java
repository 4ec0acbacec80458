/*
 * Plain holder for mind info settings, filled from the ad config.
 */
package com.tencent.qqlive.qadconfig.adInfo;

/**
 * 单独转换
 */
public class QAdMindInfoConfig {
    /** mind info */
    public String mediaServer;
    public String clientVersion;
    public int platForm;
    public String encryptVersion;
}
