package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

/**
 * 开屏广告配置
 */
public class QAdSplashConfig {
    /** QADSplashJumpNativeAppWhiteList 安全策略 通过白名单控制类型 对点击独立app的跳转进行安全策略控制，非白名单只上报MTA日志，不进行跳转。*/
    public ArrayList<String> splashJumpNativeAppWhiteList;
    /** QAdLive_SplashAdClose 开屏广告开关，默认开启，为服务器配置，它是为了兜底开屏广告在服务器关闭所有广告时，实现客户端关闭开屏广告展示*/
    public boolean splashAdClose;
    /** qad_splash_server_predisplay_delay QAdLive_SplashAdPreDisplayDelay（ms）服务器出开屏广告延迟时间 */
    public int splashPreloadDelay;
    /** qad_server_side_splash_preload_time 前置拉取时间*/
    public int splashPreloadTimeout;
    /** qad_wxappmulti_time_interval 小程序打开开始到弹窗出现 */
    public int miniProgramDialogTimeout;
    /** AgreeSplash1 是否使用新开屏广告SDK */
    public boolean enableNewSDK;
    /** qad_splash_preload_interval 预加载冷却时间,距离上次预加载的时间间隔*/
    public int splashPreloadInterval;
    /** qad_splash_server_predisplay_maxretry 重试次数 */
    public int splashPreloadRetryTimes;
    /** qad_realtime_splash_poll_max_polling_cnt 动态加载 轮询次数上限 */
    public int splashRealtimePollMaxRetryTimes;
    /** qad_realtime_splash_interval 动态加载 轮询时间 */
    public int splashRealtimePollTimeout;
    /** qad_splash_dp3_report_interval 开屏轮询dp3请求会进行记录，会记录到本次判断上次请求的时间 防止服务端间隔太短*/
    public int splashDp3ReportInterval;
}
