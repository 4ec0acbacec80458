/*
 * Carries one ad's click, report and target-app data from the caller into the split page, passed
 * as a Serializable Intent extra and again in each fragment's argument Bundle. Instances are made
 * only through the nested Builder, whose setters write straight into one wrapped object. The
 * activity reads the URL, vid, click report and dialog flag from it. The dialog presenter reads
 * the package fields, report keys and the values saved for deep linking. Because it is serialized,
 * every non-null field value must itself be serializable, or putting it into an Intent or Bundle
 * fails.
 */
package com.tencent.qqlive.qadcommon.split_page;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.io.Serializable;
import java.util.Map;

public class AdSplitPageParams implements Serializable {

    /**
     * Checked by the install test, matched against the whitelist, opened as a scheme URL, and
     * copied into the AdCorner for deep linking.
     */
    private String packageActionUrl;
    /**
     * Used for the install check, the confirm dialog and the fallback launch when the scheme URL
     * fails.
     */
    private String packageName;

    private String videoTitle;
    private String imgUrl;
    private long playTime;
    /**
     * In the shown code the activity only logs vid, next to url.
     */
    private String vid;
    /**
     * Passed to the click CGI request that returns the landing URL and the click id.
     */
    private String url;
    private int adType;
    private AdReport adEffectReport;
    private AdReport adPlayReport;
    /**
     * Sent as a third-party report on every ad request and also saved with the deep-link fields.
     */
    private AdReport adClickReport;
    /**
     * Gates the open-app dialog; when false the activity never creates a dialog presenter.
     */
    private boolean needShowDialog;
    private String adReportParams;
    /**
     * Not read by the dialog presenter, which checks installation itself.
     */
    private boolean appInstalled;
    private String adReportKey;
    private String adPos;
    private String adId;
    private String coordinatesStr;
    private String appName;
    private int absSeq;
    private int seq;
    private int actType;
    /**
     * Stored by reference through the Builder, not copied.
     */
    private Map<String, String> adExperimentMap;
    /**
     * Converted to a String when saved for deep linking.
     */
    private int adChannelId;
    private QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo;


    /**
     * Private, so callers must go through Builder; all fields start at Java defaults (null, 0,
     * false), as in the activity's empty default params.
     */
    private AdSplitPageParams() {

    }

    public int getActType() {
        return actType;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getVid() {
        return vid;
    }

    public String getUrl() {
        return url;
    }

    public int getAdType() {
        return adType;
    }

    public AdReport getAdEffectReport() {
        return adEffectReport;
    }

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public AdReport getAdClickReport() {
        return adClickReport;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public boolean isNeedShowDialog() {
        return needShowDialog;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdPos() {
        return adPos;
    }

    public String getAdId() {
        return adId;
    }

    public int getAbsSeq() {
        return absSeq;
    }

    public int getSeq() {
        return seq;
    }

    public Map<String, String> getAdExperimentMap() {
        return adExperimentMap;
    }

    public int getAdChannelId() {
        return adChannelId;
    }

    public String getPackageActionUrl() {
        return packageActionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCoordinatesStr() {
        return coordinatesStr;
    }

    public String getAppName() {
        return appName;
    }

    public QAdStandardClickReportInfo.ClickExtraInfo getAdClickExtraInfo() {
        return adClickExtraInfo;
    }

    @Override
    public String toString() {
        // coordinatesStr, appName and adClickExtraInfo are left out of this string.
        return "AdSplitPageParams{" +
                "videoTitle='" + videoTitle + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", playTime=" + playTime +
                ", vid='" + vid + '\'' +
                ", url='" + url + '\'' +
                ", adType=" + adType +
                ", adEffectReport=" + adEffectReport +
                ", adPlayReport=" + adPlayReport +
                ", adClickReport=" + adClickReport +
                ", needShowDialog=" + needShowDialog +
                ", adReportParams='" + adReportParams + '\'' +
                ", appInstalled=" + appInstalled +
                ", adReportKey='" + adReportKey + '\'' +
                ", adPos='" + adPos + '\'' +
                ", adId='" + adId + '\'' +
                ", absSeq=" + absSeq +
                ", seq=" + seq +
                ", actType=" + actType +
                ", adExperimentMap=" + adExperimentMap +
                ", adChannelId=" + adChannelId +
                ", packageActionUrl='" + packageActionUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Wraps a single instance and each setter writes into it directly; build returns that same
     * object without copying it, so a setter called after build changes the object already
     * returned.
     */
    public static class Builder implements Serializable {

        private AdSplitPageParams adDetailParams;

        public Builder() {
            adDetailParams = new AdSplitPageParams();
        }

        public Builder setVideoTitle(String videoTitle) {
            adDetailParams.videoTitle = videoTitle;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            adDetailParams.imgUrl = imgUrl;
            return this;
        }

        public Builder setPlayTime(long playTime) {
            adDetailParams.playTime = playTime;
            return this;
        }

        public Builder setVid(String vid) {
            adDetailParams.vid = vid;
            return this;
        }

        public Builder setUrl(String url) {
            adDetailParams.url = url;
            return this;
        }

        public Builder setAdType(int adType) {
            adDetailParams.adType = adType;
            return this;
        }

        public Builder setAdEffectReport(AdReport adEffectReport) {
            adDetailParams.adEffectReport = adEffectReport;
            return this;
        }

        public Builder setAdPlayReport(AdReport adPlayReport) {
            adDetailParams.adPlayReport = adPlayReport;
            return this;
        }

        public Builder setAdClickReport(AdReport adClickReport) {
            adDetailParams.adClickReport = adClickReport;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            adDetailParams.adReportParams = adReportParams;
            return this;
        }

        public Builder setNeedShowDialog(boolean needShowDialog) {
            adDetailParams.needShowDialog = needShowDialog;
            return this;
        }

        public Builder setAppInstalled(boolean appInstalled) {
            adDetailParams.appInstalled = appInstalled;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            adDetailParams.adReportKey = adReportKey;
            return this;
        }

        public Builder setAdPos(String adPos) {
            adDetailParams.adPos = adPos;
            return this;
        }

        public Builder setAdId(String adId) {
            adDetailParams.adId = adId;
            return this;
        }

        public Builder setAbsSeq(int absSeq) {
            adDetailParams.absSeq = absSeq;
            return this;
        }

        public Builder setSeq(int seq) {
            adDetailParams.seq = seq;
            return this;
        }

        public Builder setActType(int actType) {
            adDetailParams.actType = actType;
            return this;
        }

        public Builder setAdExperimentMap(Map<String, String> adExperimentMap) {
            adDetailParams.adExperimentMap = adExperimentMap;
            return this;
        }

        /**
         * The setter name lacks the "ad" prefix but writes adChannelId.
         */
        public Builder setChannelId(int adChannelId) {
            adDetailParams.adChannelId = adChannelId;
            return this;
        }

        public Builder setPackageActionUrl(String packageActionUrl) {
            adDetailParams.packageActionUrl = packageActionUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            adDetailParams.packageName = packageName;
            return this;
        }

        public Builder setClickExtraInfo(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
            adDetailParams.adClickExtraInfo = extraInfo;
            return this;
        }

        public Builder setCoordinatesStr(String str) {
            adDetailParams.coordinatesStr = str;
            return this;
        }

        public Builder setAppName(String appName) {
            adDetailParams.appName = appName;
            return this;
        }

        /**
         * Repeated calls return the same instance, not new ones.
         */
        public AdSplitPageParams build() {
            return adDetailParams;
        }
    }
}
