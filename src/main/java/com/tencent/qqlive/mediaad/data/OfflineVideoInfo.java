/*
 * Holds a video id and an optional cover id; the getters turn null or empty values into the empty
 * string.
 */
package com.tencent.qqlive.mediaad.data;

import android.text.TextUtils;

/**
 * 视频信息
 */
public class OfflineVideoInfo {

    private String cid;
    private String vid;

    public OfflineVideoInfo(String vid) {
        this.vid = vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return TextUtils.isEmpty(vid) ? "" : vid;
    }

    public String getCid() {
        return TextUtils.isEmpty(cid) ? "" : cid;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so unset values print as null, unlike the getters.
        return "vid=" + vid + ", cid=" + cid;
    }
}
