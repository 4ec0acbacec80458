/*
 * Integer DP3 codes for the normal pre-roll ad flow, grouped by hundreds: 31xx for request
 * outcomes, the 3150s for SDK and SPA steps, 32xx for resource caching, the 3300s for player
 * errors and skips, the 3350s for display, 34xx for the landing page, and 3551 for playback
 * failure.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class NormalVideoAdDp3ErrorCode {
    /**
     * In NormalVideoAdMTAEventConverter, all codes from 3100 to 3113 collapse into one MTA key.
     */
    public static final int EC3100 = 3100;//开始请求
    public static final int EC3101 = 3101;//开始组装参数并请求ADX
    /**
     * convertToNewDP3ErrorCode maps older numeric codes onto 3102, 3105, 3106, 3108, 3109, 3111
     * and 3112.
     */
    public static final int EC3102 = 3102;//请求ADX错误
    public static final int EC3103 = 3103;//组装请求参数出错
    public static final int EC3104 = 3104;//组装json数据出错
    public static final int EC3105 = 3105;//服务端错误
    public static final int EC3106 = 3106;//MIDAS错误
    public static final int EC3107 = 3107;//登录态错误
    public static final int EC3108 = 3108;//权益不足
    public static final int EC3109 = 3109;//广告关闭
    public static final int EC3110 = 3110;//日志上报错误1005
    public static final int EC3111 = 3111;//frequency=0
    public static final int EC3112 = 3112;//没有线上地域性
    public static final int EC3113 = 3113;//配置黑名单
    public static final int EC3150 = 3150;//开始调用SDK展示广告
    public static final int EC3151 = 3151;//开始请求SPA广告
    public static final int EC3152 = 3152;//SPA广告请求成功
    /**
     * 3153 and 3252 have no MTA key, so they only ever appear in the DP3 body.
     */
    public static final int EC3153 = 3153;//异常曝光
    public static final int EC3250 = 3250;//开始加载前贴资源
    public static final int EC3251 = 3251;//URL资源已缓存
    public static final int EC3252 = 3252;//URL资源缓存成功
    public static final int EC3300 = 3300;//播放器UI报错
    public static final int EC3301 = 3301;//播放器UI报错上报暴露失败
    public static final int EC3302 = 3302;//前贴跳转到购买VIP界面
    public static final int EC3303 = 3303;//退出Player
    public static final int EC3304 = 3304;//前贴点击"关闭广告"
    public static final int EC3350 = 3350;//开始展示前贴广告
    public static final int EC3351 = 3351;//播放无效订单的前贴广告
    public static final int EC3352 = 3352;//前贴播放器UI三方曝光/点击上报失败
    public static final int EC3353 = 3353;//一次完整的前贴播放
    public static final int EC3451 = 3451;//用户点击广告进入落地页
    public static final int EC3452 = 3452;//落地页消失
    public static final int EC3551 = 3551;//前贴播放失败
}
