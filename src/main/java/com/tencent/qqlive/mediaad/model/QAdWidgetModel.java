/*
 * Loads a preload ad response for a widget, serving it from a file cache when possible and from
 * the network otherwise. doRequest first reads the cache unless told to skip it; a hit is reported
 * to the callback at once with error code 0 and the cache flag set, and no request is sent. For a
 * network result, onLoadFinish writes a successful response back to the cache before notifying the
 * callback. onProtocolRequestFinish saves the response's ad cookie before the base class
 * continues. The cache key ignores the request, so all requests share one cache entry.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.strategy.WidgetAdCacheStrategy;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdWidgetModel extends AdCommonModel<AdInsidePreloadAdResponse> implements AbstractModel.IModelListener
{
    private onModelLoadFinishCallback 	    mListener              	= null;
    private static final String             TAG                    	= "QAdWidgetModel";
    private AdInsidePreloadAdResponse  	    mResponse               = null;
    private AdInsidePreloadAdRequest        mRequest                = null;

    /**
     * File cache built with WidgetAdCacheStrategy in the constructor; it is read in doRequest and
     * written in onLoadFinish.
     */
    private FileCacheManager adCache;

    public QAdWidgetModel(onModelLoadFinishCallback listener)
    {
        mListener = listener;
        adCache = new FileCacheManager(new WidgetAdCacheStrategy());
        this.register(this);
    }

    public void doRequest(AdInsidePreloadAdRequest request, boolean isSkipCache)
    {
        QAdLog.i(TAG, "doRequest");
        if(request != null)
        {
            mRequest = request;
            // Skipping the cache also clears mResponse, so the network path always runs; the
            // fetched result still overwrites the cache afterwards.
            if (!isSkipCache)
            {
                mResponse = readAdResponseFromCache(request);
            }
            else
            {
                mResponse = null;
            }
            // A hit is reported synchronously, before doRequest returns, and onLoadFinish is not
            // involved.
            if (mResponse != null)
            {
                QAdLog.i(TAG, "doRequest cache hit!!!");
                if(mListener != null)
                {
                    mListener.onLoadFinish(0, true, mResponse);
                }
            }
            else
            {
                QAdLog.i(TAG, "doRequest sendRequest");
                this.sendRequest();
            }
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // instanceof alone rejects a null obj. Only a successful response is cached, and a failed
        // load leaves both mResponse and the cache unchanged.
        if (errorCode == 0 && obj instanceof AdInsidePreloadAdResponse)
        {
            mResponse = (AdInsidePreloadAdResponse) obj;
            saveAdResponseToCache(mRequest, mResponse);
        }
        if(mListener != null)
        {
            mListener.onLoadFinish(errorCode, isCache, mResponse);
        }
    }

    public AdInsidePreloadAdResponse readAdResponseFromCache(AdInsidePreloadAdRequest request)
    {
        QAdLog.i(TAG, "readAdResponseFromCache");
        // A null result counts as a miss in doRequest and leads to a network request.
        return adCache.getValidCache(createAdResponseCacheKey(request), new AdInsidePreloadAdResponse());
    }

    public void saveAdResponseToCache(AdInsidePreloadAdRequest request, AdInsidePreloadAdResponse response)
    {
        QAdLog.i(TAG, "saveAdResponseToCache");
        adCache.saveCache(createAdResponseCacheKey(request), response);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response)
    {
        QAdLog.i(TAG, "onProtocolRequestFinish requestId = " + request + " errCode = " + errCode );
        // The cookie is saved before the base class goes on with the result.
        if(errCode == 0 && response instanceof AdInsidePreloadAdResponse)
        {
            saveCookie((AdInsidePreloadAdResponse)response);
        }
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }

    private void saveCookie(AdInsidePreloadAdResponse response)
    {
        if (response!=null && !TextUtils.isEmpty(response.adCookie))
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
        void onLoadFinish(int errCode, boolean isCache, AdInsidePreloadAdResponse response);
    }

    /**
     * Returns the same fixed key for every request, so a cached response is served whatever the
     * request contains; for example, two requests for different content both read and write one
     * entry.
     */
    private String createAdResponseCacheKey(AdInsidePreloadAdRequest request) {
        return "ADInsidePreloadAdResponse";
    }
}
