/*
 * Holds the error codes and messages used when Weixin is not installed or its API is unsupported,
 * each code paired with its message.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

public class WechatConst {
    //没安装微信
    public static final int ERR_CODE_WX_NOT_INSTALLED = -136;
    public static final String ERR_MSG_WX_NOT_INSTALL = "Weixin is not installed.";
    //微信的 api 不支持
    public static final int ERR_CODE_WX_API_NOT_SUPPORTED = -137;
    public static final String ERR_MSG_WX_API_NOT_SUPPORTED = "Weixin api is not supported.";
}
