package com.tencent.qqlive.qadreport.core;

/**
 * The type argument of onReportFinish takes these constants: 0 http, 1 api, 2 sdk.
 */
public interface ReportListener {

    /**
     * 上报类型 http
     */
    int QADReporterType_Http = 0;

    /**
     * 上报类型 api
     */
    int QADReporterType_API = 1;

    /**
     * 上报类型 sdk
     */
    int QADReporterType_SDK = 2;

    /**
     * 上报完成时的回调
     *
     * @param errCode 上报结果码
     * @param url     上报的地址
     * @param type    上报类型
     */
    void onReportFinish(int errCode, String url, int type);
}
