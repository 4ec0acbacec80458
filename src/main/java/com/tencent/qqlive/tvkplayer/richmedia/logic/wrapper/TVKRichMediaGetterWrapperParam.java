/*
 * Bundles what the wrapper needs for one rich-media request: the public request info, an opaque
 * object carried alongside it, and a snapshot of the playback state. TVKRichMediaGetterWrapper
 * stores the whole param and passes it to both of its factories, so the getter and the request
 * param built for one request come from this single object.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKRichMediaRequestInfo;

public class TVKRichMediaGetterWrapperParam {

    private TVKRichMediaRequestInfo mRichMediaRequestInfo;
    /**
     * Kept as an untyped object and returned exactly as set; nothing in this class reads it.
     */
    private Object mOpaque;

    private TVKRichMediaPlayingContext mRichMediaPlayingContext;

    public TVKRichMediaRequestInfo getRichMediaRequestInfo() {
        return mRichMediaRequestInfo;
    }

    public void setRichMediaRequestInfo(TVKRichMediaRequestInfo mRichMediaRequestInfo) {
        // The parameter has the same name as the field, so this. is required; without it the
        // parameter would be assigned to itself and the field would stay null. The same holds for
        // the other setters here whose parameters carry the m prefix.
        this.mRichMediaRequestInfo = mRichMediaRequestInfo;
    }

    public Object getOpaque() {
        return mOpaque;
    }

    public void setOpaque(Object mOpaque) {
        this.mOpaque = mOpaque;
    }


    public TVKRichMediaPlayingContext getRichMediaPlayingContext() {
        return mRichMediaPlayingContext;
    }

    public void setRichMediaPlayingContext(TVKRichMediaPlayingContext mRichMediaPlayingContext) {
        this.mRichMediaPlayingContext = mRichMediaPlayingContext;
    }




    /**
     * Playback snapshot. The scale type and the four size fields are set to 0 explicitly, which
     * matches the Java default, so unset sizes read as 0; no setter checks range or sign.
     */
    public static class TVKRichMediaPlayingContext {
        private int          mPlaySeq;
        private String       mFlowId;
        private String       mVideoId;
        /**
         * Position in milliseconds; any long is accepted, including negative values.
         */
        private long         mCurrentPositionMs;
        private int          mScaleType = 0;
        private int          mVideoWidth = 0;
        private int          mVideoHeight = 0;
        private int          mViewWidth = 0;
        private int          mViewHeight = 0;
        private TVKNetVideoInfo mNetVideoInfo;

        public int getPlaySeq() {
            return mPlaySeq;
        }

        public void setPlaySeq(int mPlaySeq) {
            this.mPlaySeq = mPlaySeq;
        }

        public String getFlowId() {
            return mFlowId;
        }

        public void setFlowId(String mFlowId) {
            this.mFlowId = mFlowId;
        }

        public String getVideoId() {
            return mVideoId;
        }

        public void setVideoId(String mVideoId) {
            this.mVideoId = mVideoId;
        }

        public long getCurrentPositionMs() {
            return mCurrentPositionMs;
        }

        public void setCurrentPositionMs(long mCurrentPositionMs) {
            this.mCurrentPositionMs = mCurrentPositionMs;
        }

        public int getScaleType() {
            return mScaleType;
        }

        public void setScaleType(int mScaleType) {
            this.mScaleType = mScaleType;
        }

        public int getVideoWidth() {
            return mVideoWidth;
        }

        public void setVideoWidth(int mVideoWidth) {
            this.mVideoWidth = mVideoWidth;
        }

        public int getVideoHeight() {
            return mVideoHeight;
        }

        public void setVideoHeight(int mVideoHeight) {
            this.mVideoHeight = mVideoHeight;
        }

        public int getViewWidth() {
            return mViewWidth;
        }

        public void setViewWidth(int mViewWidth) {
            this.mViewWidth = mViewWidth;
        }

        public int getViewHeight() {
            return mViewHeight;
        }

        public void setViewHeight(int mViewHeight) {
            this.mViewHeight = mViewHeight;
        }

        public TVKNetVideoInfo getNetVideoInfo() {
            return mNetVideoInfo;
        }

        public void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
            this.mNetVideoInfo = netVideoInfo;
        }
    }
}
