/*
 * Sends an inside video ad request, reports the result to one callback and persists the response's
 * ad cookie. doRequest stores the request and returns the id from sendRequest; that id is -1 if
 * sending runs out of memory and 0 for a null request. onLoadFinish keeps a successful response,
 * notifies the callback and then saves the cookie. cancel detaches the callback, so a result
 * arriving afterwards reaches no one.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdPrerollModel extends AdCommonModel<AdInsideVideoRequest> implements AbstractModel.IModelListener
{
    private OnModelLoadFinishCallback   mListener = null;
    private static final String         TAG                    = "QAdPrerollModel";
    private AdInsideVideoResponse       mResponse = null;
    private AdInsideVideoRequest        mRequest = null;

    public QAdPrerollModel(OnModelLoadFinishCallback listener)
    {
        mListener = listener;
        this.register(this);
    }

    public int doRequest(AdInsideVideoRequest request)
    {
        QAdLog.i(TAG, "doRequest");
        // 0 means no request was sent because the request was null.
        int requestId = 0;
        if(request != null)
        {
            mRequest = request;

            requestId = (Integer)this.sendRequest();
        }
        return requestId;
    }

    @Override
    public synchronized void cancel()
    {
        // Clearing mListener after the base cancel means a late onLoadFinish still records the
        // response and saves the cookie but calls no one.
        super.cancel();
        mListener = null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // A failed load leaves mResponse unchanged, so the callback gets the last successful
        // response or null.
        boolean isSuccess = false;
        if (errorCode == 0 && obj != null && obj instanceof AdInsideVideoResponse)
        {
            mResponse = (AdInsideVideoResponse) obj;
            isSuccess = true;
        }
        if(mListener != null)
        {
            mListener.onLoadFinish(errorCode, isCache, mResponse);
        }
        // The cookie is saved after the callback, and only when this load succeeded.
        if(isSuccess)
        {
            saveCookie(mResponse);
        }

    }

    @Override
    protected Object sendRequest()
    {
        QAdLog.i(TAG, "sendRequest");
        int requestId = 0;
        try
        {
            requestId = QAdRequestHelper.sendJceRequest(mRequest, this);
        } catch (OutOfMemoryError e)
        {
            requestId = -1;
        }
        return requestId;
    }

    private void fakeResponse()
    {
        AdInsideVideoResponse response = new AdInsideVideoResponse();
        onLoadFinish(this, 0, false, response);
    }

    private void saveCookie(AdInsideVideoResponse response)
    {
        if(response != null && !TextUtils.isEmpty(response.adCookie))
        {
            QAdLog.d(TAG,"saveCookie, response cookie="+response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public interface OnModelLoadFinishCallback
    {
        void onLoadFinish(int errCode, boolean isCache, AdInsideVideoResponse response);
    }
}
