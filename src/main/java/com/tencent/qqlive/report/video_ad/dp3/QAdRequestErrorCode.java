/*
 * Request result codes held as int constants inside a source-retention annotation type. 0 means
 * success, and the negative values from -11005 to -11017, with no gaps, mean failures, on a scale
 * separate from the positive DP3 codes.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdRequestErrorCode {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        //请求成功
        int SUCCESS = 0;
        //生成adType错误
        int ERR_ADTYPE = -11005;
        //cmd非法
        int ERR_CMD = -11006;
        //解析jce的请求体错误
        int ERR_REQ_JCE_DECODE = -11007;
        //处理任务时发生异常
        int ERR_SPP_MT_TASK_EXE = -11008;
        //封装jce的响应体错误
        int ERR_RSP_JCE_ENCODE = -11009;
        //无广告可返回
        int ERR_RSP_NO_AD = -11010;
        //vip不填充广告/频控不填充广告
        int ERR_VIP_FRE_NO_AD = -11011;
        //请求spa时，网络错误
        int ERR_SPA_REQ_NET = -11012;
        //请求adx接入时，网络错误
        int ERR_ADX_REQ_NET = -11013;
        //adx接入时，返回错误
        int ERR_ADX_JSON = -11014;

        int ERR_AID_SVR = -11015;//aid服务异常，需要告警
        //解析直播打点消息错误
        int ERR_PARSE_LIVEMSG = -11016;
        //无用户视野内广告可返回
        int ERR_USER_VIEW_NO_AD = -11017;
    }
}
