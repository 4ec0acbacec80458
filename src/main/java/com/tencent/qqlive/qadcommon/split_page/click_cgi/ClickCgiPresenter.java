/*
 * Sends a GET request to a click CGI URL through the shared service handler. It turns the JSON
 * reply into a ClickCGIResponse and passes that to the caller's listener. onAttach must supply a
 * Context before the reply arrives. After onDetach the reply is dropped and the listener is never
 * called. mRequestId keeps only the newest request, and that is the one cancelRequest targets.
 */
package com.tencent.qqlive.qadcommon.split_page.click_cgi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

import org.json.JSONObject;

public class ClickCgiPresenter {

    private static final String TAG = "ClickCgiPresenter";

    private Context mContext;
    /**
     * -1 means no request has been sent yet. Each new request overwrites the id, so earlier
     * requests can no longer be cancelled through this presenter.
     */
    private int mRequestId = -1;

    public ClickCgiPresenter() {
    }

    public void onAttach(Context context) {
        mContext = context;
    }

    public void cancelRequest() {
        // The id is not reset after a cancel or after completion, so calling this again re-sends a
        // cancel for the same id.
        if (mRequestId != -1) {
            QADUtilsConfig.getServiceHandler().cancelRequest(mRequestId);
        }
    }

    // ************************** get 方法的请求
    public void requestSpaAdClickCGI(String url, final ClickCgiListener listener) {
        QAdLog.i(TAG, "RequestSpaAdClickCGI , do request, url = " + url);
        mRequestId = QADUtilsConfig.getServiceHandler().sendGetRequest(url, null, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int httpRetCode, Map<String, String> headers, byte[] data) {
                parseResponse(httpRetCode, data, listener);
            }
        });
    }

    private void parseResponse(int httpRetCode, byte[] data, final ClickCgiListener listener) {
        // A detached presenter returns here, so a caller waiting on the listener gets no callback
        // at all.
        if (mContext == null) {
            return;
        }
        ClickCGIResponse response = new ClickCGIResponse();
        // The response starts out as "request failed". This verdict is kept for any non-zero
        // httpRetCode, for example 404 gives errCode -10001 with httpRetCode 404.
        response.setErrCode(ClickCGIResponse.ERROR_HTTP_REQUEST_FAILED);
        response.setHttpRetCode(httpRetCode);
        if (httpRetCode == ClickCGIResponse.HTTP_REQUEST_OK) {
            try {
                // A null data array makes this constructor throw, which lands in the catch below.
                String result = new String(data, "UTF-8");
                if (!TextUtils.isEmpty(result)) {
                    JSONObject resultObj = new JSONObject(result);
                    // 解析retCode
                    int retCode = resultObj.optInt("ret");
                    response.setCgiRetCode(retCode);
                    // 解析data
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    if (dataObj != null) {
                        String desLinkUrl = dataObj.optString("dstlink");
                        String clickId = dataObj.optString("clickid");
                        response.setTargetUrl(desLinkUrl);
                        response.setClickId(clickId);
                    }
                }
            } catch (Throwable e) {
                // Any failure here (null data, invalid JSON) replaces the response with a blank
                // one, so httpRetCode and cgiRetCode read 0. The check below then marks it -10002
                // because targetUrl is null.
                e.printStackTrace();
                QAdLog.i(TAG, e.getMessage());
                response = new ClickCGIResponse();
            }
            // Success depends only on a non-empty "dstlink". A missing key yields "" from
            // optString and gives -10002. {"ret":5,"data":{"dstlink":"a"}} still gives errCode 0,
            // with cgiRetCode 5.
            if (TextUtils.isEmpty(response.getTargetUrl())) {
                response.setErrCode(ClickCGIResponse.ERROR_HTTP_RESPONSE_PARSE_FAILED);
            } else {
                response.setErrCode(ClickCGIResponse.HTTP_REQUEST_OK);
            }
        }
        // A null listener is allowed; the parsed response is then simply discarded.
        if (listener != null) {
            listener.onFinish(response);
        }
    }

    public void onDetach() {
        mContext = null;
    }

    public interface ClickCgiListener {
        void onFinish(final ClickCGIResponse response);
    }
}
