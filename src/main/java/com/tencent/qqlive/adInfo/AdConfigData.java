/*
 * Integer constants for the gray-config code: switch states stored in config items, SDK switch
 * states, and request-type keys that are matched against request config items.
 */
package com.tencent.qqlive.adInfo;

public class AdConfigData {
    /**
     * These values are compared directly with the newSdkSwitchState and playModeSwitchState fields
     * of config items.
     */
    public static final int ConfigSwitchState_NoConfig = 0;
    public static final int ConfigSwitchState_NoEnable = 1;
    public static final int ConfigSwitchState_Enable = 2;

    public static final int SdkSwitchState_NoConfig = 0;
    public static final int SdkSwitchState_OldSdk = 1;
    public static final int SdkSwitchState_newSdk = 2;

    //广告请求类型：
    public static final int CONFIG_REQUEST_NONE = 0;//无限制
    public static final int CONFIG_REQUEST_ANCHOR = 1;//锚点广告类型
    public static final int CONFIG_REQUEST_PREROLL_OFFLINE = 2;//离线缓存广告
    public static final int CONFIG_REQUEST_WIDGET = 3;//小部件类型
    public static final int CONFIG_INSIDE_AD_REFACTOR = 4;//站内广告请求重构

}
