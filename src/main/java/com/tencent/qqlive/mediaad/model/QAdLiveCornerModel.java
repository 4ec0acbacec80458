/*
 * Sends a live corner ad request and reports the result to one callback. doRequest stores the
 * request and calls sendRequest, which passes it to QAdRequestHelper with this model as the
 * receiver and returns the request id. onLoadFinish keeps a successful response, notifies the
 * callback with the error code, the cache flag and the response, and then persists the response's
 * ad cookie.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdLiveCornerModel extends AdCommonModel<AdInsideLiveCornerResponse> implements AbstractModel.IModelListener
{
    private OnModelLoadFinishCallback       mListener = null;
    private static final String             TAG                    = "QAdLiveCornerModel";
    private AdInsideLiveCornerResponse      mResponse = null;
    private AdInsideLiveCornerRequest       mRequest = null;

    public QAdLiveCornerModel(OnModelLoadFinishCallback listener)
    {
        mRequest = null;
        mListener = listener;
        // Registers this model as its listener so that load results arrive in onLoadFinish.
        this.register(this);
    }

    public int doRequest(AdInsideLiveCornerRequest request)
    {
        QAdLog.i(TAG, "doRequest");
        // 0 is returned when the request is null and nothing is sent.
        int requestId = 0;
        if(request != null)
        {
            mRequest = request;
            requestId = (Integer)this.sendRequest();
        }
        return requestId;
    }


    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // A failed load leaves mResponse unchanged, so the callback gets the last successful
        // response or null.
        boolean isSuccess = false;
        if (errorCode == 0 && obj != null && obj instanceof AdInsideLiveCornerResponse)
        {
            mResponse = (AdInsideLiveCornerResponse) obj;
            isSuccess = true;
        }
        if(mListener != null)
        {
            mListener.onLoadFinish(errorCode, isCache, mResponse);
        }

        // Cookie saving follows the callback and happens only for a successful load with a
        // non-empty cookie.
        if(isSuccess)
        {
            saveCookie(mResponse);
        }
    }


    private void saveCookie(AdInsideLiveCornerResponse response)
    {
        if(response != null && !TextUtils.isEmpty(response.adCookie))
        {
            QAdLog.d(TAG,"saveCookie, response cookie="+response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    @Override
    protected Object sendRequest()
    {
        QAdLog.i(TAG, "sendRequest");
        int requestId = QAdRequestHelper.sendJceRequest(mRequest, this);
        return requestId;
    }

    public interface OnModelLoadFinishCallback
    {
        void onLoadFinish(int errCode, boolean isCache, AdInsideLiveCornerResponse response);
    }
}
