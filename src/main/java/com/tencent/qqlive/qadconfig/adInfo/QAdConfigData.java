package com.tencent.qqlive.qadconfig.adInfo;

/**
 *  广告配置
 */
public class QAdConfigData {
    /** config id */
    public String configId;
    /** 开屏广告 */
    public QAdSplashConfig splashConfig;
    /** app 配置 */
    public QAdAppConfig appConfig;
    /** 信息流广告 */
    public QAdFeedAdConfig feedAdConfig;
    /** 播内 */
    public QAdInsideVideoConfig insideVideoConfig;
    /** loading config */
    public QAdLoadingViewConfig loadingViewConfig;
    /** 转换 */
    public QAdMindInfoConfig mindInfoConfig;
    /** 丰富appMedia */
    public QAdRichMediaConfig richMediaConfig;
    /** 安全 */
    public QAdServerInfoConfig serverInfoConfig;
    /** 语音识别广告 */
    public QAdSpeechReConfig speechReConfig;
}
