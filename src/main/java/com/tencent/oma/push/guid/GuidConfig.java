/*
 * Static settings that GuidClient reads: mode and domain during init, and log switch and cache
 * size each time it configures Logger. The setters and most getters synchronize on the class.
 */
package com.tencent.oma.push.guid;

/**
* 
* @ClassName: GuidConfig 
* @Description: guid功能配置，可以设置模式，是否打印log，最大缓存数目和guid域名
* @Note:请在guid的init方法调用前配置好所有配置项，以免配置不生效
*/
public class GuidConfig {
    private static Mode mode = Mode.PASSIVE;
    private static String logLevel = "DEBUG";
    private static boolean logEnabled = false;
    private static volatile long maxCacheSize = 4096L;
    private static volatile String guidDomain = "id-service.example";

    public static synchronized long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static synchronized Mode getMode() {
        return mode;
    }

    public static synchronized void setMode(Mode mode_) {
        mode = mode_;
    }

    public static synchronized void setLogEnabled(boolean enable) {
        GuidConfig.logEnabled = enable;
    }

    public static synchronized boolean isLogEnabled() {
        return logEnabled;
    }

    public static synchronized void setGuidDomain(String domain) {
        guidDomain = domain;
    }

    /**
     * Not synchronized, but the field is volatile, so a domain set on another thread is visible
     * here.
     */
    public static String getGuidDomain() {
        return guidDomain;
    }
}
