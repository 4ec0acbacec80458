package com.tencent.qqlive.qadconfig.adInfo;

/**
 * Feed ad config. Each field is read from the result key named in its comment.
 */
public class QAdFeedAdConfig {
    /** One_Of 信息流开屏广告使用deeplink 打开详情页 0 表示使用webview 1 表示 url 请求 requestAPP Result Key: qad_enable_deepl_link_open_app_ad */
    public boolean enableDeepLinkOpenAppAd;

    /** 刷新/无感刷新 请求detail 接口的时候对page_in_request做限制 Result Key: qad_ad_detail_request_max_page_count */
    public int adDetailRequestMaxPageCount;
}
