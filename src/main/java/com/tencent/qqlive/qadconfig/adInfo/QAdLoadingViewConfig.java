package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

/**
 * Landing page config: app-jump and preload whitelists, the webview kernel flags and the share and
 * block switches.
 */
public class QAdLoadingViewConfig {
    /** QADLoadingViewAppWhiteList 落地页跳转App白名单 通过白名单控制类型，非白名单不跳转 对独立app的会进行拉起独立app或应用宝 */
    public ArrayList<String> landingViewAppWhitelist;
    /** QADLandingPagePreloadDomainWhiteList 落地页预加载域名白名单 在root预加载 */
    public ArrayList<String> landingPagePreloadDomainWhiteList;
    /** One Of QAD_WebViewUseInStore 落地页、效果广告是否使用应用商店内核加载 启用应用宝UI内核开关
     enableWKWebView 落地页、效果广告是否使用WKWebView加载
     useX5 落地页,效果广告是否用X5内核展示*/
    public boolean shouldUseInAppstore;
    /**
     * This and useX5 belong to the One Of group documented above shouldUseInAppstore.
     */
    public boolean enablewkwebview;
    public boolean useX5;

    /** browserShouldLeaveApplication 落地页是部分加载 true的话，跳转独立app*/
    public boolean browserShouldLeaveApplication;
    /** enableLandingViewAllShare All_Of 落地页全量内容转分享开关 qad_landing_page_all_content_2_share*/
    public boolean enableLandingViewAllShare;
    /** enableLandingViewBlockAppJump All_Of 落地页全量拦截独立app跳转开关 qad_native_app_deal_plan*/
    public boolean enableLandingViewBlockAppJump;
    /** appLinkRegexList app_link_regex_list  Link 跳转的配置 */
    public ArrayList<String> appLinkRegexList;
}
