/*
 * Mutable holder for one video's playback data: numbers such as mDuration and mPlayTime, ids and
 * title, the current DefnInfoUI with its list, the current EspiInfoUI with its list, and the
 * player SDK's user and video-info objects. Every accessor reads or writes its field directly
 * except getVideoItemType, which turns the stored code into a display label. Nothing keeps a
 * current entry in step with its list, so callers set both.
 */
package com.tencent.nbagametime.ui.uicontroller;

import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;

import java.util.List;

public class VideoInfoUI {
    private int mChargeState;
    private int mDuration;
    private String mCid;
    private String mTitle;
    private String mVid;
    private int mPlayType;
    /**
     * mCurDefn is not checked against mDefnList; it may be set to an object that the list does not
     * contain.
     */
    private DefnInfoUI mCurDefn;
    private List<DefnInfoUI> mDefnList;
    private EspiInfoUI mCurEspi;
    private List<EspiInfoUI> mEspiList;
    private int mPlayTime;
    private int mExem;

    /**
     * Holds a raw code string; getVideoItemType maps it to a label instead of returning it as
     * stored.
     */
    private String videoItemType = null;

    /**
     * Inner, not static, class: each instance needs an enclosing VideoInfoUI, created as info.new
     * EspiInfoUI(), and keeps a reference to it. Its three Integer fields start null, so unboxing
     * one into an int before its setter runs throws NullPointerException.
     */
    public class EspiInfoUI {
        private boolean isHaveDm;
        private int index;
        private boolean isCurrentPlay;
        private String dmContentKey;
        private String vid;
        private String title;
        private String circleShareKey;
        private Integer payStatus;
        private Integer skipEnd;
        private Integer skipStart;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getSkipEnd() {
            return skipEnd;
        }

        public void setSkipEnd(Integer skipEnd) {
            this.skipEnd = skipEnd;
        }

        public Integer getSkipStart() {
            return skipStart;
        }

        public void setSkipStart(Integer skipStart) {
            this.skipStart = skipStart;
        }

        public boolean isHaveDm() {
            return isHaveDm;
        }

        public void setIsHaveDm(boolean isHaveDm) {
            this.isHaveDm = isHaveDm;
        }

        public String getDmContentKey() {
            return dmContentKey;
        }

        public void setDmContentKey(String dmContentKey) {
            this.dmContentKey = dmContentKey;
        }

        public String getCircleShareKey() {
            return circleShareKey;
        }

        public void setCircleShareKey(String circleShareKey) {
            this.circleShareKey = circleShareKey;
        }

        public Integer getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Integer payStatus) {
            this.payStatus = payStatus;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isCurrentPlay() {
            return isCurrentPlay;
        }

        public void setIsCurrentPlay(boolean isCurrentPlay) {
            this.isCurrentPlay = isCurrentPlay;
        }
    }


    /**
     * Player SDK objects kept next to the UI fields; both stay null until their setters run.
     */
    private TVK_UserInfo mUserInfo = null;
    private TVK_PlayerVideoInfo mVideoInfo = null;


    public int getmChargeState() {
        return mChargeState;
    }
    public void setmChargeState(int mChargeState) {
        this.mChargeState = mChargeState;
    }
    public int getmDuration() {
        return mDuration;
    }
    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }
    public String getmCid() {
        return mCid;
    }
    public void setmCid(String mCid) {
        this.mCid = mCid;
    }
    public String getmTitle() {
        return mTitle;
    }
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    public String getmVid() {
        return mVid;
    }
    public void setmVid(String mVid) {
        this.mVid = mVid;
    }
    public int getmPlayType() {
        return mPlayType;
    }
    public void setmPlayType(int mPlayType) {
        this.mPlayType = mPlayType;
    }

    /**
     * Maps the stored code to a fixed label: null gives null, and "1" through "4" each give their
     * own label. Any other value, such as "5" or "01", falls back to the label for "2". Matching
     * is exact, so " 1" also takes the fallback.
     */
    public String getVideoItemType() {
        if(videoItemType == null) {
            return null;
        }
        if (videoItemType.equals("1")) {
            return "推荐";
        } else if (videoItemType.equals("2")) {
            return "剧集";
        } else if (videoItemType.equals("3")) {
            return "往期";
        } else if (videoItemType.equals("4")){
            return "看点";
        } else {
            return "剧集";
        }
    }

    public void setVideoItemType(String videoItemType) {
        this.videoItemType = videoItemType;
    }

    public DefnInfoUI getmCurDefn() {
        return mCurDefn;
    }
    public void setmCurDefn(DefnInfoUI mCurDefn) {
        this.mCurDefn = mCurDefn;
    }
    /**
     * Returns the stored list itself, so a change made through it is seen by every other holder of
     * that list.
     */
    public List<DefnInfoUI> getmDefnList() {
        return mDefnList;
    }
    public void setmDefnList(List<DefnInfoUI> mDefnList) {
        this.mDefnList = mDefnList;
    }
    public EspiInfoUI getmCurEspi() {
        return mCurEspi;
    }
    public void setmCurEspi(EspiInfoUI mCurEspi) {
        this.mCurEspi = mCurEspi;
    }
    public List<EspiInfoUI> getmEspiList() {
        return mEspiList;
    }
    /**
     * Keeps the caller's list reference, not a copy, so later edits by the caller show through
     * getmEspiList.
     */
    public void setmEspiList(List<EspiInfoUI> mEspiList) {
        this.mEspiList = mEspiList;
    }
    public int getmPlayTime() {
        return mPlayTime;
    }
    public void setmPlayTime(int mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public int getmExem() {
        return mExem;
    }

    public void setmExem(int mExem) {
        this.mExem = mExem;
    }

    public TVK_UserInfo getmUserInfo() {
        return mUserInfo;
    }
    public void setmUserInfo(TVK_UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
    public TVK_PlayerVideoInfo getmVideoInfo() {
        return mVideoInfo;
    }
    public void setmVideoInfo(TVK_PlayerVideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }
}
