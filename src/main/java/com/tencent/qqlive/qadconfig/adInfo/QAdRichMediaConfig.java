package com.tencent.qqlive.qadconfig.adInfo;

import java.util.HashMap;

/**
 * 丰富样式
 */
public class QAdRichMediaConfig {
    /** qad_splash_rich_ad_request_timeout_interval*/
    public int splashRichAdTimeoutInterval;
    /** qad_inside_video_rich_ad_request_timeout_interval  QAdLive_MaxRichADTimeOutInterval*/
    public int insideVideoRichAdTimeOutInterval;
    /** qad_anchor_rich_ad_request_timeout_interval*/
    public int anchorRichAdTimeOutInterval;
    /** qad_insidevideo_max_rich_ad_files QAdLive_MaxRichADFileNum 播内视频支持渲染的最大 App Media 个数 */
    public int insideVideoMaxRichMediaFiles;
    /** AC_BlockWebViewAlert 是否全量拦截JS层Alert消息, 临时设置 */
    public boolean enableBlockWebviewAlert;
    /** QAdLive_H5Resource_CarouselAlert 轮播样式 App Media h5 资源包 key 版本号 value 地址 */
    public HashMap<String /*key: h5 app_media version*/, String> h5Resource = new HashMap<>();
    //  ShareScript  h5 分享动画地址
    public String shareScript;
}
