/*
 * Wraps a single active rich-media info getter. Each request builds a fresh request param and a
 * fresh getter through factories, stops the previous getter's request, and forwards the new
 * getter's results to one listener, turning each response into a wrapper response first. Only
 * callbacks from the most recent getter reach the listener; an identity check drops the others.
 * The Looper given at construction is passed to every getter the factory creates.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper;

import android.os.Looper;

import com.tencent.qqlive.tvkplayer.richmedia.logic.getter.ITVKRichMediaInfoGetter;
import com.tencent.qqlive.tvkplayer.richmedia.logic.request.TVKRichMediaInfoGetterRequestParam;
import com.tencent.qqlive.tvkplayer.richmedia.logic.response.TVKRichMediaInfoGetterResponse;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.factory.TVKRichMediaGetterFactory;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.factory.TVKRichMediaGetterWrapperResponseFactory;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.factory.TVKRichMediaRequestParamFactory;

/**
 * 封装富媒体信息获取器，将其结果转换后回调给监听者
 */
public class TVKRichMediaGetterWrapper {

    //请求参数
    private TVKRichMediaGetterWrapperParam mRichMediaGetterWrapperParam;

    //回调接口
    private OnRichMediaInfoGetterWrapperListener mOnRichMediaInfoGetterWrapperListener;

    private ITVKRichMediaInfoGetter              mRichMediaInfoGetter;

    private Looper mLooper;

    /**
     * Id returned by the current getter's requestWithParam; it is used to stop that request when
     * the getter is replaced and in cancle.
     */
    private int mRequestId;

    public TVKRichMediaGetterWrapper(Looper initLooper) {
        mLooper= initLooper;
    }

    public TVKRichMediaGetterWrapperParam getCurrentRichMediaGetterWrapperParam() {
        return mRichMediaGetterWrapperParam;
    }

    public void setOnRichMediaInfoGetterWrapperListener(OnRichMediaInfoGetterWrapperListener mOnRichMediaInfoGetterWrapperListener) {
        this.mOnRichMediaInfoGetterWrapperListener = mOnRichMediaInfoGetterWrapperListener;
    }

    /**
     * Both factories run before the old getter is stopped. If either throws, the old getter and
     * mRequestId stay in place, while mRichMediaGetterWrapperParam already holds the new param.
     */
    public void requestWithParam(TVKRichMediaGetterWrapperParam richMediaGetterWrapperParam) throws IllegalArgumentException{
        mRichMediaGetterWrapperParam = richMediaGetterWrapperParam;
        TVKRichMediaInfoGetterRequestParam requestParam= TVKRichMediaRequestParamFactory.createGetterRequestParam(richMediaGetterWrapperParam);
        final ITVKRichMediaInfoGetter richMediaInfoGetter= TVKRichMediaGetterFactory.createRichMediaInfoGetter(richMediaGetterWrapperParam,mLooper);
        if (mRichMediaInfoGetter != null) {
            mRichMediaInfoGetter.stopWithRequestId(mRequestId);
        }
        mRichMediaInfoGetter= richMediaInfoGetter;
        mRichMediaInfoGetter.setRichMediaInfoGetterListener(new ITVKRichMediaInfoGetter.ITVKRichMediaInfoGetterListener() {
            @Override
            public void onRichMediaInfoGetterResponse(ITVKRichMediaInfoGetter getter, int requestId, TVKRichMediaInfoGetterResponse response) {
                // richMediaInfoGetter is the getter captured for this request. Once a later call
                // replaces mRichMediaInfoGetter, the two differ and the late callback is ignored.
                if (richMediaInfoGetter != mRichMediaInfoGetter) {
                    return;
                }
                TVKRichMediaGetterWrapperResponse richMediaGetterWrapperResponse= TVKRichMediaGetterWrapperResponseFactory.createRichMediaGetterWrapperResponse(response);
                // Reading the field once into a local means the null check and the call use the
                // same listener, even if the field is reset in between.
                OnRichMediaInfoGetterWrapperListener listener = mOnRichMediaInfoGetterWrapperListener;
                if (null == listener) {
                    return;
                }
                listener.onRichMediaInfoGetterWrapperResponse(TVKRichMediaGetterWrapper.this,richMediaGetterWrapperResponse);
            }

            @Override
            public void onRichMediaInfoGetterError(ITVKRichMediaInfoGetter getter, int requestId, int errorType, int errorCode, String errorMessage) {
                if (richMediaInfoGetter != mRichMediaInfoGetter) {
                    return;
                }
                OnRichMediaInfoGetterWrapperListener listener = mOnRichMediaInfoGetterWrapperListener;
                if (null == listener) {
                    return;
                }
                // The final Object argument is always null on this path.
                listener.onRichMediaInfoGetterWrapperError(TVKRichMediaGetterWrapper.this,errorType,errorCode,errorMessage,null);
            }
        });
        mRequestId= mRichMediaInfoGetter.requestWithParam(requestParam);
    }

    /**
     * Requires an earlier requestWithParam, since mRichMediaInfoGetter is null until then. The
     * getter stays current afterwards, so any callback it still delivers passes the identity
     * check.
     */
    public void cancle() {
        mRichMediaInfoGetter.stopWithRequestId(mRequestId);

    }

    /**
     * 打点回调
     */
    public interface OnRichMediaInfoGetterWrapperListener {
        /**
         * 回调
         */
        void onRichMediaInfoGetterWrapperResponse(TVKRichMediaGetterWrapper getter, TVKRichMediaGetterWrapperResponse richMediaGetterWrapperResponse );

        /**
         * 错误信息
         */
        void onRichMediaInfoGetterWrapperError(TVKRichMediaGetterWrapper getter,int errorType, int errorCode, String errorMessage,Object obj);

    }
}
