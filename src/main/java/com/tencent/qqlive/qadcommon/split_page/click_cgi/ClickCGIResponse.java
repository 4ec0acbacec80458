/*
 * Serializable holder for the outcome of one click CGI request, filled in by ClickCgiPresenter.
 * errCode is the overall verdict: 0 for success, -10001 when the request failed, -10002 when the
 * reply could not be used. httpRetCode is the transport code, and cgiRetCode is the server's "ret"
 * field.
 */
package com.tencent.qqlive.qadcommon.split_page.click_cgi;

import java.io.Serializable;

public class ClickCGIResponse implements Serializable {

    public static final int ERROR_HTTP_REQUEST_FAILED = -10001;
    public static final int ERROR_HTTP_RESPONSE_PARSE_FAILED = -10002;
    /**
     * Used both as the success errCode and as the httpRetCode the presenter expects from the
     * service handler, so a successful transport reports 0 here, not an HTTP status such as 200.
     */
    public static final int HTTP_REQUEST_OK = 0;

    private String targetUrl;
    private String clickId;
    private int errCode;
    private int httpRetCode;
    private int cgiRetCode;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getHttpRetCode() {
        return httpRetCode;
    }

    public void setHttpRetCode(int httpRetCode) {
        this.httpRetCode = httpRetCode;
    }

    public int getCgiRetCode() {
        return cgiRetCode;
    }

    public void setCgiRetCode(int cgiRetCode) {
        this.cgiRetCode = cgiRetCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("clickId: ").append(clickId).append(" ");
        sb.append("desLinkUrl: ").append(targetUrl).append(" ");
        sb.append("cgiRetCode: ").append(cgiRetCode).append(" ");
        sb.append("httpRetCode: ").append(httpRetCode).append(" ");
        sb.append("errCode: ").append(errCode);
        return sb.toString();
    }
}
