/*
 * Sends an inside-anchor ad request and reports the outcome to a single callback. doRequest stores
 * the request and the offline flag, then sendRequest hands the request to QAdRequestHelper with
 * this model as the receiver. Later, onLoadFinish passes the error code, the cache flag, the
 * response and the stored offline flag to the callback, and persists the ad cookie of a successful
 * response. Only one request is tracked at a time, since each doRequest call overwrites the stored
 * request and flag.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdAnchorModel extends AdCommonModel<AdInsideAnchorResponse> implements AbstractModel.IModelListener
{
    private static final String                                  TAG                    = "QAdAnchorModel";
    private OnModelLoadFinishCallback                            mListener;
    private AdInsideAnchorResponse                               mResponse              = null;
    private AdInsideAnchorRequest                                mRequest               = null;
    /**
     * Set by doRequest and echoed back unchanged in the callback, so the caller can tell which
     * kind of request finished; a second doRequest before the first one finishes replaces it.
     */
    private boolean                                              mIsOffLineRequest;

    public QAdAnchorModel(OnModelLoadFinishCallback listener)
    {
        mListener = listener;
        // Registers the model as its own listener, which is how load-finish notifications reach
        // onLoadFinish below.
        this.register(this);
    }

    public int doRequest(AdInsideAnchorRequest request, boolean isOffLineRequest)
    {
        QAdLog.i(TAG, "doRequest");
        // Stays 0 when the request is null, so 0 means nothing was sent.
        int requestId = 0;
        if(request != null)
        {
            mRequest = request;
            mIsOffLineRequest = isOffLineRequest;
            requestId = (Integer)this.sendRequest();
        }
        return requestId;
    }

    @Override
    protected Object sendRequest()
    {
        QAdLog.i(TAG, "sendRequest");
        int requestId = QAdRequestHelper.sendJceRequest(mRequest, this);
        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // On failure mResponse is left as it was, so the callback gets the last successful
        // response, or null if none has arrived yet.
        boolean isSuccess = false;
        if (errorCode == 0 && obj != null && obj instanceof AdInsideAnchorResponse)
        {
            isSuccess = true;
            mResponse = (AdInsideAnchorResponse) obj;
        }
        if(mListener != null)
        {
            mListener.onInsideAnchorLoadFinish(errorCode, isCache, mResponse,mIsOffLineRequest);
        }

        // The cookie is saved after the callback runs, and only when this load succeeded.
        if(isSuccess)
        {
            saveCookie(mResponse);
        }
    }

    private void saveCookie(AdInsideAnchorResponse response)
    {
        if(response != null && !TextUtils.isEmpty(response.adCookie))
        {
            QAdLog.d(TAG,"saveCookie, response cookie="+response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public interface OnModelLoadFinishCallback
    {
        void onInsideAnchorLoadFinish(int errCode, boolean isCache, AdInsideAnchorResponse response, boolean isOffLineRequest);
    }
}
