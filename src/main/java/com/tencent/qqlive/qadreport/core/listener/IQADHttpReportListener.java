/*
 * Callback that receives a finished report request's error code and response.
 */
package com.tencent.qqlive.qadreport.core.listener;

public interface IQADHttpReportListener {
    void onFinish(int errCode, String response);
}
