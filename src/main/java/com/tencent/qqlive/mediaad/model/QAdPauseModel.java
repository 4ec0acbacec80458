/*
 * Sends a pause ad request and reports the result to one callback. The ad cookie is saved in
 * onProtocolRequestFinish as soon as the protocol result arrives and before the base class handles
 * it, not in onLoadFinish. onLoadFinish keeps a successful response and passes the error code, the
 * cache flag and the response on to the callback. doRequest does not return the request id, so
 * callers cannot tell from it whether anything was sent.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdPauseModel extends AdCommonModel<AdPauseResponse> implements AbstractModel.IModelListener
{
    private onModelLoadFinishCallback mListener = null;
    private static final String       TAG       = "QAdPauseModel";
    private AdPauseResponse           mResponse = null;
    private AdPauseRequest            mRequest  = null;

    public QAdPauseModel(onModelLoadFinishCallback listener)
    {
        mListener = listener;
        // Registers this model as its listener so that load results arrive in onLoadFinish.
        this.register(this);
    }

    /**
     * A null request is ignored without calling the listener.
     */
    public void doRequest(AdPauseRequest request)
    {
        QAdLog.i(TAG, "doRequest");
        if (request != null)
        {
            mRequest = request;
            this.sendRequest();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // On failure mResponse keeps its earlier value, so the callback may get the last
        // successful response or null.
        if (errorCode == 0 && obj != null && obj instanceof AdPauseResponse)
        {
            mResponse = (AdPauseResponse) obj;
        }
        if(mListener != null)
        {
            mListener.onLoadFinish(errorCode, isCache, mResponse);
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response)
    {
        QAdLog.i(TAG, "onProtocolRequestFinish requestId = " + request + " errCode = " + errCode );
        // Only a successful protocol result of the pause response type has its cookie saved; an
        // empty or missing cookie is skipped inside saveCookie.
        if(errCode == 0 && response instanceof AdPauseResponse)
        {
            saveCookie((AdPauseResponse)response);
        }
        // The cookie is saved first and the base class handling runs afterwards, so the cookie is
        // stored before the base class goes on with the result.
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }


    private void saveCookie(AdPauseResponse response)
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

    public interface onModelLoadFinishCallback
    {
        void onLoadFinish(int errCode, boolean isCache, AdPauseResponse response);
    }
}
