/*
 * Models a server reply to an object-recognition query as three nested levels. The top level holds
 * a ret code and a message. The data block holds its own error code, message and list of analysed
 * entries. Each entry holds an int type plus a list of values, each with a time in milliseconds
 * and an id string. Every class is a mutable holder with default Java field values, so any level
 * never set reads as a null object or list, and walking down the levels needs a null check at each
 * step.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.response.internal;

import java.util.ArrayList;

public class TVKObjectRecognitionInfoSeverResponse {

    private int mRet;
    private String mMsg;
    private TVKObjectRecognitionInfoSeverData mObjectRecognitionInfoSeverData;

    public int getRet() {
        return mRet;
    }

    public void setRet(int ret) {
        this.mRet = ret;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public TVKObjectRecognitionInfoSeverData getObjectRecognitionInfoSeverData() {
        return mObjectRecognitionInfoSeverData;
    }

    public void setObjectRecognitionInfoSeverData(
            TVKObjectRecognitionInfoSeverData objectRecognitionInfoSeverData) {
        this.mObjectRecognitionInfoSeverData = objectRecognitionInfoSeverData;
    }

    /**
     * Second level; its error code and message sit beside the top-level ret and msg, so one reply
     * carries two separate status pairs.
     */
    public static class TVKObjectRecognitionInfoSeverData {
        private int mErrcode;
        private String mErrMsg;
        private ArrayList<TVKObjectRecognitionAnaylysedData> mAnaylysedDataArrayList;

        public int getErrcode() {
            return mErrcode;
        }

        public void setErrcode(int errcode) {
            this.mErrcode = errcode;
        }

        public String getErrMsg() {
            return mErrMsg;
        }

        public void setErrMsg(String errMsg) {
            this.mErrMsg = errMsg;
        }

        public ArrayList<TVKObjectRecognitionAnaylysedData> getAnaylysedDataArrayList() {
            return mAnaylysedDataArrayList;
        }

        public void setAnaylysedDataArrayList(ArrayList<TVKObjectRecognitionAnaylysedData> anaylysedDataArrayList) {
            this.mAnaylysedDataArrayList = anaylysedDataArrayList;
        }
    }

    /**
     * Groups values under one int type; the value list stays null when it is never set.
     */
    public static class TVKObjectRecognitionAnaylysedData {
        private int mType;
        private ArrayList<TVKObjectRecognitionAnaylysedValue> mObjectRecognitionAnaylysedVaules;

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public ArrayList<TVKObjectRecognitionAnaylysedValue> getObjectRecognitionAnaylysedVaules() {
            return mObjectRecognitionAnaylysedVaules;
        }

        public void setObjectRecognitionAnaylysedVaules(
                ArrayList<TVKObjectRecognitionAnaylysedValue> objectRecognitionAnaylysedVaules) {
            this.mObjectRecognitionAnaylysedVaules = objectRecognitionAnaylysedVaules;
        }
    }

    /**
     * Leaf entry: a time in milliseconds, 0 by default, and an id string, null by default.
     */
    public static class TVKObjectRecognitionAnaylysedValue {
        private long timeMs;
        private String mStartId;

        public long getTimeMs() {
            return timeMs;
        }

        public void setTimeMs(long timeMs) {
            this.timeMs = timeMs;
        }

        public String getStartId() {
            return mStartId;
        }

        /**
         * The parameter is named starId but is stored in mStartId and read back by getStartId.
         */
        public void setStartId(String starId) {
            this.mStartId = starId;
        }
    }
}
