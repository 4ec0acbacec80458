/*
 * Sends an object-recognition request for a region of a video frame to a rich-media server and
 * reports the result to a listener. requestWithParam validates the parameter, serializes vid, time
 * and box as JSON, posts it asynchronously, and stores the parameter and callback in a pending map
 * under a fresh request id. The HTTP callbacks repost their results onto the work looper's
 * handler. There the response is parsed and checked at two error levels, then reduced to one
 * closest-in-time value per analysed entry and delivered through notifySucess or notifyFailure.
 * Both notify methods remove the pending entry. stopWithRequestId flags the callback as cancelled
 * so that its later result is dropped, and it also removes the entry, so that map is shared
 * between the caller's side and the handler's side.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.getter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.bridge.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.richmedia.logic.request.TVKObjectRecognitionInfoGetterRequestParam;
import com.tencent.qqlive.tvkplayer.richmedia.logic.request.TVKRichMediaInfoGetterRequestParam;
import com.tencent.qqlive.tvkplayer.richmedia.logic.response.TVKObjectRecognitionInfoGetterResponse;
import com.tencent.qqlive.tvkplayer.richmedia.logic.response.internal.TVKAbstractHttpCallbackImpl;
import com.tencent.qqlive.tvkplayer.richmedia.logic.response.internal.TVKObjectRecognitionInfoSeverResponse;
import com.tencent.qqlive.tvkplayer.tools.config.TVKConfigUrl;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHttpProcessorFactory;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vinfo.common.TVKVideoInfoErrorCodeUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles getter type 1 only. Each instance keeps its own pending map, but request ids come from
 * one static counter shared by all instances.
 */
public class TVKObjectRecognitionInfoGetter implements ITVKRichMediaInfoGetter {
    private static final String TAG                               = "TVKRichMedia[TVKObjectRecognitionInfoGetter.java]";

    private Looper                                         mWorkLooper;
    /**
     * Bound to the work looper, so parsing, conversion and listener calls for every response run
     * on that looper's thread rather than on the HTTP processor's callback thread.
     */
    private Handler                                        mEventHandler;
    private ITVKRichMediaInfoGetterListener mRichMediaInfoGetterListener;
    /**
     * Pending requests keyed by request id. An entry lives from requestWithParam until
     * notifySucess, notifyFailure or stopWithRequestId removes it. Conversion reads the requested
     * time from it, so it must still be present when a success is converted.
     */
    private Map<Integer, TVKRichMediaInfoGetterRequestHttpCallbackPair> mRequestIdRequestHttpCallbackPair;
    /**
     * Static, so ids stay distinct across instances in the process. incrementAndGet increments
     * before returning, so the first id handed out is 2000001.
     */
    private static AtomicInteger                           sRequestId     = new AtomicInteger(2000000);

    public TVKObjectRecognitionInfoGetter(Looper workLooper) {
        mWorkLooper                        = workLooper;
        mEventHandler                      = new Handler(mWorkLooper);
        mRequestIdRequestHttpCallbackPair  = new HashMap<>();
    }

    @Override
    public void setRichMediaInfoGetterListener(ITVKRichMediaInfoGetterListener RichMediaInfoGetterListener) {
        mRichMediaInfoGetterListener = RichMediaInfoGetterListener;
    }


    @Override
    public int  requestWithParam (TVKRichMediaInfoGetterRequestParam requestParam)throws IllegalArgumentException {
        TVKLogUtil.i(TAG, "requestWithParam:" + requestParam);

        if (requestParam == null) {
            throw new IllegalArgumentException("requestParam is null");
        }

        // getter type 1: object recognition
        if (requestParam.getRichMediaGetterType() != 1) {
            throw new IllegalArgumentException
                    ("requestParam's media getter type:" + requestParam.getRichMediaGetterType() + "is wrong");
        }

        // The cast relies on every type-1 parameter being a
        // TVKObjectRecognitionInfoGetterRequestParam.
        TVKObjectRecognitionInfoGetterRequestParam objectRecognitionInfoGetterRequestParam
                = (TVKObjectRecognitionInfoGetterRequestParam)requestParam;
        if (objectRecognitionInfoGetterRequestParam.getBox() == null
                || TextUtils.isEmpty(objectRecognitionInfoGetterRequestParam.getVid())) {
            throw new IllegalArgumentException("box or vid is null or empty");
        }

        // Taken before serialization, so a JSON failure below still consumes an id even though
        // nothing is sent.
        int requestId = sRequestId.incrementAndGet();

        byte[] postBytes = null;
        try {
            postBytes = createPostBytesWithRequestParam(objectRecognitionInfoGetterRequestParam);
        } catch (Exception e) {

            // Checked JSON errors are rethrown as IllegalArgumentException, so callers see one
            // exception type for every bad parameter.
            throw new IllegalArgumentException(e.toString());
        }

        TVKObjectRecognitionHttpCallbackImpl httpCallback = new TVKObjectRecognitionHttpCallbackImpl();
        // The callback carries the id so its handlers can report and look up the right pending
        // entry.
        httpCallback.setRequestId(requestId);
        String url = TVKConfigUrl.rich_media_cgi_host;
        TVKLogUtil.i(TAG, "requestId:" + requestId + ", url:" + url);

        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("Content-Type", "application/json");
        headMap.put("Accept", "application/json");
        // The body is JSON and the timeout comes from player config. Completion arrives through
        // httpCallback's onSuccess or onFailure.
        TVKHttpProcessorFactory.getInstance().postAsync(url, headMap, postBytes,
                TVKMediaPlayerConfig.PlayerConfig.object_recognition_network_timeout.getValue(), httpCallback);

        // The stored parameter supplies the requested time for conversion, and the stored callback
        // is what stopWithRequestId flags as cancelled.
        mRequestIdRequestHttpCallbackPair.put(requestId,
                new TVKRichMediaInfoGetterRequestHttpCallbackPair(
                        objectRecognitionInfoGetterRequestParam, httpCallback));

        return requestId;
    }

    @Override
    public void   stopWithRequestId(int requestId) {
        TVKLogUtil.i(TAG, "stopWithRequestId:" + requestId);

        // Ids that were never issued, already finished or already stopped are ignored with a
        // warning, so calling stop twice does no harm.
        if (mRequestIdRequestHttpCallbackPair.containsKey(requestId) == false) {
            TVKLogUtil.w(TAG, "stopWithRequestId return coz it didn't request or did finished");
            return;
        }

        // Stopping does not abort the HTTP call. It sets the flag that both handlers check first,
        // so no listener call is made for this id afterwards.
        mRequestIdRequestHttpCallbackPair.get(requestId).mObjectRecognitionHttpCallback.setCancled(true);
        mRequestIdRequestHttpCallbackPair.remove(requestId);

    }

    /**
     * Produces a body shaped like
     * {"vid":"v1","time":5000,"box":{"upper_left_x":..,"upper_left_y":..,"width":..,"height":..,"total_width":..,"total_height":..}}.
     * A put failure surfaces as JSONException.
     */
    private byte[] createPostBytesWithRequestParam(TVKObjectRecognitionInfoGetterRequestParam requestParam)
            throws JSONException {
        JSONObject postContent = new JSONObject();
        postContent.put("vid", requestParam.getVid());
        postContent.put("time", requestParam.getTimeMs());

        JSONObject boxObject = new JSONObject();
        boxObject.put("upper_left_x",
                requestParam.getBox().getUpperLeftX());

        boxObject.put("upper_left_y",
                requestParam.getBox().getUpperLeftY());

        boxObject.put("width",
                requestParam.getBox().getWidth());

        boxObject.put("height",
                requestParam.getBox().getHeight());

        boxObject.put("total_width",
                requestParam.getBox().getTotalWidth());

        boxObject.put("total_height",
                requestParam.getBox().getTotalHeight());

        postContent.put("box", boxObject);

        // getBytes() with no argument uses the platform default charset, whereas the response is
        // decoded explicitly as UTF-8.
        byte[] postBytes = postContent.toString().getBytes();

        TVKLogUtil.i(TAG, "post content:" + postContent);

        return postBytes;
    }

    /**
     * First error level. ret and msg are read with optInt and optString, so missing fields become
     * 0 and "", and a missing ret counts as success. A non-zero ret returns without data. When ret
     * is 0, a missing "data" object makes getJSONObject throw JSONException.
     */
    private TVKObjectRecognitionInfoSeverResponse parseHttpResponse (ITVKHttpProcessor.HttpResponse httpResponse)throws JSONException {
        TVKObjectRecognitionInfoSeverResponse serverResponse = new TVKObjectRecognitionInfoSeverResponse();
        String responseData = new String(httpResponse.mData, Charset.forName("UTF-8"));
        TVKLogUtil.i(TAG, "server response:" + responseData);
        JSONObject JSONObject = new JSONObject(responseData);

        serverResponse.setRet(JSONObject.optInt("ret"));
        serverResponse.setMsg(JSONObject.optString("msg"));
        if (serverResponse.getRet() != 0) {
            return serverResponse;
        }

        JSONObject dataJSONObject = JSONObject.getJSONObject("data");
        serverResponse.setObjectRecognitionInfoSeverData(parseResponseData(dataJSONObject));

        return serverResponse;
    }

    /**
     * Second error level: errcode and errmsg inside data also default to 0 and "" when absent. A
     * missing or empty analysed_data array yields an empty list rather than an error, so success
     * can carry zero entries.
     */
    private TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionInfoSeverData parseResponseData(JSONObject dataJSONObject)throws JSONException {

        TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionInfoSeverData objectRecognitionInfoSeverData
                = new TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionInfoSeverData();
        objectRecognitionInfoSeverData.setErrcode(dataJSONObject.optInt("errcode"));
        objectRecognitionInfoSeverData.setErrMsg(dataJSONObject.optString("errmsg"));
        if (objectRecognitionInfoSeverData.getErrcode() != 0) {
            return objectRecognitionInfoSeverData;
        }

        ArrayList<TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData> dataList
                = new ArrayList<TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData>();
        JSONArray analyseJsonArray = dataJSONObject.optJSONArray("analysed_data");
        if (analyseJsonArray != null && analyseJsonArray.length() > 0) {
            for (int i = 0; i < analyseJsonArray.length(); i++) {
                dataList.add(parseAnalysedData((JSONObject)analyseJsonArray.get(i)));
            }
        }

        objectRecognitionInfoSeverData.setAnaylysedDataArrayList(dataList);

        return objectRecognitionInfoSeverData;
    }

    /**
     * type and value are required, and getInt or getString throws JSONException when either is
     * missing. The value string is parsed a second time as an array, for example
     * "[{\"time\":1200,\"starid\":\"s1\"}]".
     */
    private TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData
    parseAnalysedData(JSONObject analyseJsonObject)throws JSONException {
        TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData data
                = new TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData();
        data.setType(analyseJsonObject.getInt("type"));
        ArrayList<TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue> valueList
                = new ArrayList<TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue>();

        // "value" holds a JSON array encoded as a string
        String values = analyseJsonObject.getString("value");
        JSONArray valuesJsonArray = new JSONArray(values);
        for (int i = 0; i < valuesJsonArray.length(); i++) {
            valueList.add(parseValueObject((JSONObject) valuesJsonArray.get(i)));
        }
        data.setObjectRecognitionAnaylysedVaules(valueList);

        return data;
    }

    private TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue
    parseValueObject (JSONObject valueObject)throws JSONException {
        TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue value
                = new TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue();
        // Both fields are required. The server key "starid" is stored through setStartId.
        value.setTimeMs(valueObject.getLong("time"));
        value.setStartId(valueObject.getString("starid"));

        return value;
    }

    /**
     * For each analysed entry, picks the value whose time is nearest the requested time. With a
     * request at 5000 and values at 4000, 5600 and 6000, the differences are 1000, 600 and 1000,
     * so 5600 wins. The strict < keeps the earlier value on ties. An entry with no values yields
     * response data holding only its type.
     */
    private TVKObjectRecognitionInfoGetterResponse convertSeverResponseToGetterResponse(int requestId,
                                            TVKObjectRecognitionInfoSeverResponse severResponse) {
        TVKObjectRecognitionInfoGetterResponse getterResponse = new TVKObjectRecognitionInfoGetterResponse();
        // Requires the pending entry to exist. This holds because the success handler returns
        // early when the callback was cancelled, and cancellation and removal happen together in
        // stopWithRequestId.
        long requestTimeMs = mRequestIdRequestHttpCallbackPair.get(requestId).mObjectRecognitionInfoGetterRequestParam
                .getTimeMs();

        ArrayList<TVKObjectRecognitionInfoGetterResponse.TVKObjectRecognitionInfoGetterResponseData> datas
                = new ArrayList<TVKObjectRecognitionInfoGetterResponse.TVKObjectRecognitionInfoGetterResponseData>();
        for (TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedData severData
                : severResponse.getObjectRecognitionInfoSeverData().getAnaylysedDataArrayList()) {
            // pick the value closest in time to the requested time
            long minTimeMsDiff = Long.MAX_VALUE;
            TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue bestValue = null;
            for (TVKObjectRecognitionInfoSeverResponse.TVKObjectRecognitionAnaylysedValue value
                    : severData.getObjectRecognitionAnaylysedVaules()) {
                if (Math.abs(value.getTimeMs() - requestTimeMs) < minTimeMsDiff) {
                    minTimeMsDiff = Math.abs(value.getTimeMs() - requestTimeMs);
                    bestValue = value;
                }
            }

            TVKObjectRecognitionInfoGetterResponse.TVKObjectRecognitionInfoGetterResponseData getterData
                    = new TVKObjectRecognitionInfoGetterResponse.TVKObjectRecognitionInfoGetterResponseData();
            getterData.setType(severData.getType());

            if (bestValue != null) {
                getterData.setTimeMs(bestValue.getTimeMs());
                getterData.setStarId(bestValue.getStartId());
            }

            datas.add(getterData);
        }

        getterResponse.setResponseDatas(datas);

        return getterResponse;
    }

    /**
     * Removes the pending entry before calling the listener, so the id is already finished if the
     * listener calls stopWithRequestId. The listener field is read into a local once.
     */
    private void notifySucess(int requestId, TVKObjectRecognitionInfoGetterResponse response) {
        mRequestIdRequestHttpCallbackPair.remove(requestId);

        ITVKRichMediaInfoGetterListener listerner = mRichMediaInfoGetterListener;
        if (listerner != null) {
            listerner.onRichMediaInfoGetterResponse(this, requestId, response);
        }

    }
    /**
     * Every failure from this getter is reported with top-level code 105. The server, HTTP or
     * parse error travels as the detail errCode and errInfo.
     */
    private void notifyFailure(int requestId, int errCode, String errInfo) {
        mRequestIdRequestHttpCallbackPair.remove(requestId);

        ITVKRichMediaInfoGetterListener listerner = mRichMediaInfoGetterListener;
        if (listerner != null) {
            // 105: server response error
            listerner.onRichMediaInfoGetterError(this, requestId, 105,
                    errCode, errInfo);
        }

    }

    /**
     * Keeps the original parameter, used for the requested time, together with the callback, used
     * for cancellation, under one map value.
     */
    private static class TVKRichMediaInfoGetterRequestHttpCallbackPair {
        public TVKRichMediaInfoGetterRequestHttpCallbackPair(
                TVKObjectRecognitionInfoGetterRequestParam objectRecognitionInfoGetterRequestParam,
                TVKObjectRecognitionHttpCallbackImpl objectRecognitionHttpCallback) {
            mObjectRecognitionInfoGetterRequestParam  = objectRecognitionInfoGetterRequestParam;
            mObjectRecognitionHttpCallback            = objectRecognitionHttpCallback;
        }
        TVKObjectRecognitionInfoGetterRequestParam  mObjectRecognitionInfoGetterRequestParam;
        TVKObjectRecognitionHttpCallbackImpl        mObjectRecognitionHttpCallback;
    }
    /**
     * Non-static so it can reach the outer handler, parsers and notify methods. The request id and
     * cancelled flag come from TVKAbstractHttpCallbackImpl.
     */
    private class TVKObjectRecognitionHttpCallbackImpl extends TVKAbstractHttpCallbackImpl {

        @Override
        public void onSuccess(final ITVKHttpProcessor.HttpResponse httpResponse) {
            // Hops to the work looper before any parsing, so the pending map and listener are
            // touched on that thread.
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleOnSucessHttpResponse(httpResponse);
                }
            });
        }

        @Override
        public void onFailure(final IOException throwable) {
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleOnFailure(throwable);
                }
            });
        }

        /**
         * Checks run in order: cancellation, parse, top-level ret, data errcode, then conversion
         * and success. Each failure notifies once and returns.
         */
        private void handleOnSucessHttpResponse(ITVKHttpProcessor.HttpResponse httpResponse) {
            if (isCancled() == true) {
                TVKLogUtil.i(TAG, "onSuccess, current request is cancled, ignore");
                return;
            }

            TVKObjectRecognitionInfoSeverResponse serverResponse = null;
            try {
                serverResponse = parseHttpResponse(httpResponse);
            } catch (JSONException e) {
                TVKLogUtil.e(TAG, e);
                // The error code is derived from the JSONException's cause rather than from the
                // exception itself.
                int errCode = TVKVideoInfoErrorCodeUtil.getErrCodeByThrowable(e.getCause());
                notifyFailure(getRequestId(), errCode, e.toString());

                return;
            }

            if (serverResponse.getRet() != 0) {
                notifyFailure(getRequestId(), serverResponse.getRet(), serverResponse.getMsg());
                return;
            }

            // Reached only with ret 0. In that case parseHttpResponse has set the data object, so
            // this check in effect catches a non-zero errcode and reports it with errmsg.
            if (serverResponse.getObjectRecognitionInfoSeverData() == null
                    || serverResponse.getObjectRecognitionInfoSeverData().getErrcode() != 0) {
                notifyFailure(getRequestId(),
                        serverResponse.getObjectRecognitionInfoSeverData().getErrcode(),
                        serverResponse.getObjectRecognitionInfoSeverData().getErrMsg());
                return;
            }

            // Runs before notifySucess because conversion reads the requested time from the
            // pending entry that notifySucess removes.
            TVKObjectRecognitionInfoGetterResponse getterResponse = convertSeverResponseToGetterResponse(getRequestId(),
                    serverResponse);

            notifySucess(getRequestId(), getterResponse);
        }

        /**
         * An InvalidResponseCodeException reports its HTTP status directly, for example 404. Any
         * other IOException is mapped from its cause.
         */
        private void handleOnFailure(IOException throwable)  {
            if (isCancled() == true) {
                TVKLogUtil.i(TAG, "onFailure, current request is cancled, ignore");
                return;
            }

            TVKLogUtil.w(TAG, "server onFailure:" + throwable);

            int errCode;
            if (throwable instanceof ITVKHttpProcessor.InvalidResponseCodeException) {
                errCode = ((ITVKHttpProcessor.InvalidResponseCodeException)throwable).responseCode;
            } else {
                errCode = TVKVideoInfoErrorCodeUtil.getErrCodeByThrowable(throwable.getCause());
            }

            String errInfo = null;
            if (throwable != null) {
                errInfo = throwable.toString();
            }

            notifyFailure(getRequestId(), errCode, errInfo);
        }
    }

}
