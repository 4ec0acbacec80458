/*
 * Integer DP3 codes for the anchor ad flow, grouped by hundreds: the 21xx codes cover request and
 * playback start, 22xx resource loading, 23xx display, 24xx click, and 25xx mount failure and
 * finish. MidAdMTAEventConverter maps only 2250, 2350, 2451 and 2553 to MTA keys.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class AnchorAdDp3ErrorCode {
    public static final int EC2100 = 2100;//开始请求
    public static final int EC2101 = 2101;//开始组装参数并请求ADX
    public static final int EC2150 = 2150;//SDK 调用展示主播贴片广告
    public static final int EC2151 = 2151;//开始播放主播贴片广告的视频
    public static final int EC2152 = 2152;//主播贴片视频播放器报错
    public static final int EC2250 = 2250;//开始加载前贴主播大卡(落地页)资源
    public static final int EC2251 = 2251;//URL 资源已缓存
    public static final int EC2252 = 2252;//其他进程正在下载URL，本进程复用
    public static final int EC2253 = 2253;//广告资源成功缓存
    public static final int EC2350 = 2350;//成功展示前贴主播大卡(落地页)
    public static final int EC2451 = 2451;//用户点击了视野内的无视频主播大卡，跳转到目标落地页
    public static final int EC2551 = 2551;//无视频主播大卡(落地页)广告挂载异常
    public static final int EC2553 = 2553;//结束播放无视频主播大卡(落地页)广告
}
