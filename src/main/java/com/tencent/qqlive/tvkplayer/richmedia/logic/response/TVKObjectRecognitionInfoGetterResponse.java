/*
 * Holds the result of an object-recognition request as a list of entries, each with a time in
 * milliseconds, an int type and a star id string. It reports getter type 1 to match the request
 * param. The setter stores the list reference as given, and the list is null until set.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.response;

import java.util.ArrayList;

/**
 * 对象识别请求获取信息回调类
 */
public class TVKObjectRecognitionInfoGetterResponse extends TVKRichMediaInfoGetterResponse {

    private ArrayList<TVKObjectRecognitionInfoGetterResponseData> responseDatas;

    public ArrayList<TVKObjectRecognitionInfoGetterResponseData> getResponseDatas() {
        return responseDatas;
    }

    public void setResponseDatas(ArrayList<TVKObjectRecognitionInfoGetterResponseData> responseDatas) {
        this.responseDatas = responseDatas;
    }

    @Override
    public int getRichMediaGetterType() {
        return 1;
    }

    /**
     * One recognition entry; its fields keep the Java defaults (0, 0, null) until set.
     */
    public static class TVKObjectRecognitionInfoGetterResponseData {
        private long   timeMs;
        private int    type;
        private String starId;

        public long getTimeMs() {
            return timeMs;
        }

        public void setTimeMs(long timeMs) {
            this.timeMs = timeMs;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStarId() {
            return starId;
        }

        public void setStarId(String starId) {
            this.starId = starId;
        }
    }
}
