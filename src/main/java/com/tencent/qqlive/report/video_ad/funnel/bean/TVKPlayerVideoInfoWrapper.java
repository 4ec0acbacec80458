/*
 * Plain mutable holder for one playback's video ids, a play type and two string maps of ad
 * parameters, filled through setters and read back through getters with no checks.
 */
package com.tencent.qqlive.report.video_ad.funnel.bean;

import java.util.Map;

public class TVKPlayerVideoInfoWrapper {
    private String vid;
    private String preVid;
    private String cid;
    /**
     * Stays 0 until setPlayType is called.
     */
    private int playType;
    /**
     * Both maps are stored by reference, so later changes made by the caller show through the
     * getters.
     */
    private Map<String, String> adReportInfoMap;
    private Map<String, String> adRequestParamMap;

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public void setAdRequestParamMap(Map<String, String> adRequestParamMap) {
        this.adRequestParamMap = adRequestParamMap;
    }

    public void setAdReportInfoMap(Map<String, String> adReportInfoMap) {
        this.adReportInfoMap = adReportInfoMap;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Map<String, String> getAdRequestParamMap() {
        return this.adRequestParamMap;
    }

    public Map<String, String> getAdReportInfoMap() {
        return this.adReportInfoMap;
    }

    public int getPlayType() {
        return this.playType;
    }

    public String getCid() {
        return this.cid;
    }

    public String getVid() {
        return this.vid;
    }
}
