package com.tencent.qqlive.qadconfig.adInfo;

/**
 * 播内视频广告配置
 */
public class QAdInsideVideoConfig {
    /** qad_video_cache_enable 前贴OV广告允许缓存 QAdLive_EnableVideoCacheAdSource */
    public boolean enableVideoCache;
    /** qad_max_preload_ad_video_count 预加载广告视频资源上限 QAdLive_MaxPreloadVideoCount */
    public int maxVideoCacheCount;
    /** qad_max_video_preload_expired_interval 预加载广告视频资源过期时间 QAdLive_MaxVideoCacheExpiredTime*/
    public int maxVideoCacheExpirtedTime;
    /** QAdLive_MaxVideoANDCanvasLoadTimeOutTime */
    public int loadAdTimeoutInterval;
    /** 离线包加载超时 */
    public int offlineLoadAdTimeoutInterval;
    /** One_Of 有多个广告桩 是否运行单个广告桩出现连续无广告，一直拉取缓存策略 qad_max_cache_response_list_times QAdLive_MaxCacheResponseListTimes*/
    public int maxCacheResponseListTimes;
    /** QAdLive_MaxCanvasPreloadPageCount 画布广告落地页的预加载数目上限*/
    public int maxCanvasPreloadPageCount;
    /** qad_spot_request_postroll_interval 播后视频广告发起策略 QAdLive_PostrollLoadAdInterval 播放完成后做请求的最小时间间隔*/
    public int postrollLoadAdInterval;
    /** qad_spot_preroll_outside_preload_interval 重要页面切走预加载冷却时间 桩位预加载策略 QAdLive_PreRollAdPreloadInterval*/
    public int prerollPreloadAdInterval;
    /** qad_spot_preroll_outside_offline_request_interval 重要页面切走 QMP广告预加载冷却时间 桩位预加载策略*/
    public int prerollofflineAdVideoRequestInterval;
    /** qad_spot_preroll_outside_offline_min_video 重要页面切走预加载视频广告时长在NMS */
    public int prerollOfflineAdVideoMiniDuration;
    /** qad_max_request_anchor_rich_media_timeout_interval vidpreload请求duration 动态加载时长  to 动态加载结束且锚点Media拉取：传NMS */
    public int anchorAdPreUpdateInterval;
    /** dp3 request error interval with midroll live */
    public int crashFreeAdInterval;
    /** dp3 request error interval */
    public int vidFreeAdInterval;
    /** dp3 request error interval with offline ad video */
    public int liveVidFreeAdInterval;
    /** qad_max_anchor_request_update_interval 锚点广告批量更新最大时间差  QAdLive_AnchorAdBatchUpdateStepInterval*/
    public int anchorAdBatchUpdateStepInterval;
    /** qad_anchor_ad_cache_expire_time  QAdLive_AnchorAdCacheExpireTime 锚点广告超时间隔*/
    public int anchorAdCacheExpireTime;
    /** qad_max_request_anchor_ad_timeout_interval 就加载超时时长  */
    public int anchorAdUpdateTimeOutInterval;
    /** QAdLive_MidrollCountDownDuration */
    public int midrollCountDownDuration;
    /** QAdLive_RealTimeAdWarnerAlertViewMessage */
    public String warnerAlertViewMessage;


    /** qad_preload_ad_update_request_interval */
    public int preloadImageAdUpdateRequestInterval;
}
