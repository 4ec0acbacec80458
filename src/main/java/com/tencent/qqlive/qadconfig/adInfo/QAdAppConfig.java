package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

/**
 * App配置 : 建议根据功能分开下发
 */
public class QAdAppConfig {
    /** QADHandleSchemeWhiteList qad_handle_scheme_whitelist 跳转白名单配置 通过跳转白名单控制类型， 对跳转独立APP的域名进行配置 */
    public ArrayList<String> appJumpNativeAppConformWhiteList;
}
