/*
 * Implementations pick the MTA key for a DP3 code, and the reporter skips any empty key.
 */
package com.tencent.qqlive.report.video_ad.dp3;

/**
 * 将DP3错误码转换为MTA的EventKey，没有对应EventKey的不需要上报MTA
 */
public interface IVideoAdMTAEventConverter {
    String getMTAEventKey(int errorCode);
}
