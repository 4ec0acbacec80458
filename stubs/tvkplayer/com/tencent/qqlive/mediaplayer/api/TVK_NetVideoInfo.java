package com.tencent.qqlive.mediaplayer.api;

import java.util.List;

/**
 * Stand-in for the old Tencent video SDK's video info from its server (com.tencent.qqlive.mediaplayer.api
 * .TVK_NetVideoInfo; the SDK is not served). The stand-in player never fetches one, so nothing here is filled:
 * getters answer null/0.
 */
public class TVK_NetVideoInfo {
    private String mTitle;
    private DefnInfo curDefinition;
    private List<DefnInfo> definitionList;
    private long prePlayTime;
    private int mExem;
    private int duration;

    public String getmTitle() {
        return mTitle;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public List<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public long getPrePlayTime() {
        return prePlayTime;
    }

    public int getmExem() {
        return mExem;
    }

    public int getDuration() {
        return duration;
    }

    /** One definition (stream quality) of the video. */
    public static class DefnInfo {
        private String mDefn;
        private String mDefnName;
        private int isVip;

        public String getmDefn() {
            return mDefn;
        }

        public String getmDefnName() {
            return mDefnName;
        }

        public void setmDefnName(String mDefnName) {
            this.mDefnName = mDefnName;
        }

        public int isVip() {
            return isVip;
        }
    }

    /** A recommended video offered after playback; the app only passes it back to its listener. */
    public static class RecommadInfo {
    }
}
