/*
 * Holds one player's rich-media state and runs its requests. Setters store the video info, sizes,
 * scale type, flow id and position in a live playing context. requestMediaInfo copies that context
 * into the parameters of a new TVKRichMediaGetterWrapper for each request. Each wrapper is kept in
 * mRequestIdWrapperMap under its request id, which is also stored as the parameters' opaque value
 * so that wrapper callbacks can be mapped back to it. A response, an error or stopRequest removes
 * the entry; responses and errors go to the OnRichMediaProcessListener if one is set, and the
 * class holds no locks of its own.
 */
package com.tencent.qqlive.tvkplayer.richmedia;

import android.os.Looper;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.ITVKRichMediaProcess;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKRichMediaRequestInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.richmediainfo.TVKObjectRecognitionInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.richmediainfo.TVKRichMediaInfo;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.TVKRichMediaGetterWrapper;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.TVKRichMediaGetterWrapperParam;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.TVKRichMediaGetterWrapperResponse;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vinfo.common.TVKVideoInfoErrorCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TVKRichMediaProcessInternal implements ITVKRichMediaProcess, ITVKInnerRichMediaProcess,
        TVKRichMediaGetterWrapper.OnRichMediaInfoGetterWrapperListener
{
    private static final String       TAG                         = "TVKRichMedia[TVKRichMediaProcessInternal.java]";

    /**
     * Static, so ids are unique across all instances in the process; the first id handed out is
     * 2000001.
     */
    private static AtomicInteger      sRequestId                  = new AtomicInteger(2000000);

    private OnRichMediaProcessListener mOnRichMediaProcessListener;
    private OnInnerRichMediaProcessListener mOnInnerRichMediaProcessListener;
    private Looper                    mLooper;
    /**
     * Live context updated by the setters; each request gets its own copy from
     * buildGetterWrapperPlayingContext.
     */
    private TVKRichMediaGetterWrapperParam.TVKRichMediaPlayingContext mRichMediaPlayingContext;
    /**
     * Holds the single TVKObjectRecognitionInfo added by the constructor and is returned by
     * reference.
     */
    private ArrayList<TVKRichMediaInfo> mRichMediaInfos;
    /**
     * Requests still in flight, keyed by request id; an entry is removed on response, on error or
     * on stop.
     */
    private Map<Integer, TVKRichMediaGetterWrapper>  mRequestIdWrapperMap;

    TVKRichMediaProcessInternal(Looper looper)
    {
        mLooper = looper;
        mRequestIdWrapperMap = new HashMap<Integer, TVKRichMediaGetterWrapper>();
        mRichMediaPlayingContext = new TVKRichMediaGetterWrapperParam.TVKRichMediaPlayingContext();
        mRichMediaInfos = new ArrayList<TVKRichMediaInfo>();
        mRichMediaInfos.add(new TVKObjectRecognitionInfo());
    }

    @Override
    public void setOnRichMediaProcessListener(OnRichMediaProcessListener l)
    {
        mOnRichMediaProcessListener = l;
    }

    @Override
    public ArrayList<TVKRichMediaInfo> getAllRichMediaInfos()
    {
        return mRichMediaInfos;
    }

    @Override
    public int requestMediaInfo(TVKRichMediaRequestInfo requestInfo)
    {
        TVKLogUtil.i(TAG, "requestMediaInfo:" + requestInfo);

        int requestId = sRequestId.incrementAndGet();

        // One wrapper per request, on the same looper, reporting back through this object's
        // callbacks.
        TVKRichMediaGetterWrapper wrapper = new TVKRichMediaGetterWrapper(mLooper);
        wrapper.setOnRichMediaInfoGetterWrapperListener(this);

        // Pulls a fresh position before the snapshot below is taken.
        notifyUpdatePosition();

        TVKRichMediaGetterWrapperParam getterWrapperParam = new TVKRichMediaGetterWrapperParam();
        getterWrapperParam.setRichMediaRequestInfo(requestInfo);
        // A copy, so setter calls made after this point do not change the parameters of a request
        // already in flight.
        getterWrapperParam.setRichMediaPlayingContext(buildGetterWrapperPlayingContext());
        // The opaque value carries the request id back through the wrapper callbacks.
        getterWrapperParam.setOpaque(requestId);
        // Registered before the request starts so that the error path and the callbacks can find
        // and remove it.
        mRequestIdWrapperMap.put(requestId, wrapper);

        try
        {
            wrapper.requestWithParam(getterWrapperParam);
        }
        catch(IllegalArgumentException e)
        {
            TVKLogUtil.e(TAG, "requestMediaInfo exception:" + e.toString());
            // The error code is derived from the exception's cause, and stgType is reported as 0.
            int errorCode = TVKVideoInfoErrorCodeUtil.getErrCodeByThrowable(e.getCause());
            // The listener hears of this failure before the id is returned, so it can see an id
            // the caller has not yet received.
            notifyGetterWrapperError(requestId, 0, errorCode, e.toString(), null);
        }

        // Returned even when the request failed, matching the id already passed to
        // onRichMediaProcessError.
        return requestId;
    }

    @Override
    public void stopRequest(int requestId)
    {
        TVKLogUtil.i(TAG, "stopRequest:" + requestId);

        // Ids that are unknown, already answered or already stopped are logged and ignored.
        if (!mRequestIdWrapperMap.containsKey(requestId))
        {
            TVKLogUtil.i(TAG, "stopRequest return coz requestId:" + requestId + " not in requesting");
            return;
        }

        TVKRichMediaGetterWrapper wrapper = mRequestIdWrapperMap.get(requestId);
        // Cancels before removing, so the entry is gone once stopRequest returns.
        wrapper.cancle();
        mRequestIdWrapperMap.remove(requestId);
    }

    @Override
    public void setOnInnerRichMediaProcessListener(OnInnerRichMediaProcessListener l)
    {
        mOnInnerRichMediaProcessListener = l;
    }

    @Override
    public void setVideoInfo(TVKNetVideoInfo videoInfo)
    {
        mRichMediaPlayingContext.setNetVideoInfo(videoInfo);
    }

    @Override
    public void setVideoWidthAndHeight(int videoWidth, int videoHeight)
    {
        mRichMediaPlayingContext.setVideoWidth(videoWidth);
        mRichMediaPlayingContext.setVideoHeight(videoHeight);
    }

    @Override
    public void setViewWidthAndHeight(int viewWidth, int viewHeight)
    {
        mRichMediaPlayingContext.setViewWidth(viewWidth);
        mRichMediaPlayingContext.setViewHeight(viewHeight);
    }

    @Override
    public void setXYaxis(int xyAxis)
    {
        // The value is stored as the context's scale type.
        mRichMediaPlayingContext.setScaleType(xyAxis);
    }

    @Override
    public void setFlowId(String flowId) {
        mRichMediaPlayingContext.setFlowId(flowId);
    }

    @Override
    public void updatePositionMs(long position)
    {
        mRichMediaPlayingContext.setCurrentPositionMs(position);
    }

    @Override
    public void onRichMediaInfoGetterWrapperResponse(TVKRichMediaGetterWrapper wrapper,
                                                     TVKRichMediaGetterWrapperResponse response)
    {
        // The opaque value was set as a boxed int in requestMediaInfo, so the cast restores the
        // request id.
        notifyGetterWrapperResponse((Integer)wrapper.getCurrentRichMediaGetterWrapperParam().getOpaque(),
                response);
    }

    @Override
    public void onRichMediaInfoGetterWrapperError(TVKRichMediaGetterWrapper wrapper, int stgType,
                                                  int errorCode, String errorMsg, Object extraInfo)
    {
        notifyGetterWrapperError((Integer)wrapper.getCurrentRichMediaGetterWrapperParam().getOpaque(),
                        stgType, errorCode, errorMsg, extraInfo);
    }

    private void notifyUpdatePosition()
    {
        if (null != mOnInnerRichMediaProcessListener)
        {
            // When an inner listener is set, its answer replaces the last value passed to
            // updatePositionMs; without one, that last value is kept.
            mRichMediaPlayingContext.setCurrentPositionMs(mOnInnerRichMediaProcessListener.onNeedUpdatePosition(this));
        }
    }

    private TVKRichMediaGetterWrapperParam.TVKRichMediaPlayingContext buildGetterWrapperPlayingContext()
    {
        TVKRichMediaGetterWrapperParam.TVKRichMediaPlayingContext playingContext =
                new TVKRichMediaGetterWrapperParam.TVKRichMediaPlayingContext();
        playingContext.setCurrentPositionMs(mRichMediaPlayingContext.getCurrentPositionMs());
        playingContext.setScaleType(mRichMediaPlayingContext.getScaleType());
        playingContext.setVideoWidth(mRichMediaPlayingContext.getVideoWidth());
        playingContext.setVideoHeight(mRichMediaPlayingContext.getVideoHeight());
        playingContext.setViewWidth(mRichMediaPlayingContext.getViewWidth());
        playingContext.setViewHeight(mRichMediaPlayingContext.getViewHeight());
        // The video id is copied only when video info is set; otherwise it keeps the fresh
        // context's default.
        if (null != mRichMediaPlayingContext.getNetVideoInfo())
        {
            playingContext.setVideoId(mRichMediaPlayingContext.getNetVideoInfo().getVid());
        }
        playingContext.setFlowId(mRichMediaPlayingContext.getFlowId());
        // 透传
        playingContext.setNetVideoInfo(mRichMediaPlayingContext.getNetVideoInfo());

        return playingContext;
    }

    private void notifyGetterWrapperResponse(int requestId, TVKRichMediaGetterWrapperResponse response)
    {
        TVKLogUtil.i(TAG, "requestId:" + requestId + ", richMediaResponseInfo"
                + response.getRichMediaResponseInfo());
        // Removed before the listener is told, so stopRequest on this id afterwards is a no-op.
        mRequestIdWrapperMap.remove(requestId);

        if (null != mOnRichMediaProcessListener)
        {
            mOnRichMediaProcessListener.onRichMediaProcessResponseInfo(this, requestId,
                            response.getRichMediaResponseInfo());
        }
    }

    private void notifyGetterWrapperError(int requestId, int stgType, int errorCode, String errorMsg,
                                          Object extraInfo)
    {
        TVKLogUtil.i(TAG, "requestId:" + requestId + ", model:" + stgType + "errorCode:" + errorCode
                + "errorMessage:" + errorMsg + ", info" + extraInfo);
        // Also reached from requestMediaInfo's catch block, and it removes the entry put there
        // before the request started.
        mRequestIdWrapperMap.remove(requestId);
        if (null != mOnRichMediaProcessListener)
        {
            mOnRichMediaProcessListener.onRichMediaProcessError(this, requestId, stgType, errorCode, errorMsg,
                            extraInfo);
        }
    }


}
