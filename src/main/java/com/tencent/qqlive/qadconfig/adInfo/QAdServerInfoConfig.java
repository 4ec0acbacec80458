package com.tencent.qqlive.qadconfig.adInfo;

/**
 * 安全穿透
 */
public class QAdServerInfoConfig {
    /** qad_emptyreportaddress */
    public String emptyReportUrl;

    /**qad_dp3_server_url*/
    public String dp3ServerUrl;

    /** wisdomServerUrl */
    public String wisdomServerUrl;

    /** qad_server_domain 广告主后台,投放前台，点击监测，动态加载层等总称 QMTT_AdServerDomain*/
    public String adServerDomain;

    /** 前贴广告主域名白名单 prerollAdDomain */
    public String prerollAdDomain;
}
