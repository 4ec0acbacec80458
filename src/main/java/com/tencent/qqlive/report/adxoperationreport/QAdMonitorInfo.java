/*
 * Holds the monitoring state of one ad request (material info, show and close flags, durations and
 * definition) and a list of event entries, and builds the string maps that describe each ad event.
 * Each *ReportDict method starts from an empty map. It copies in adid, oid and other material
 * fields only when materialReportInfo is set, and it adds durations only when they are positive,
 * so unset values are left out instead of being sent as zero. QAdReportCollecter merges each
 * returned map with its own errorcode and starttime entries and appends the result through
 * addReportItem. mReportList then becomes the event list of one upload.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.qadcommon.util.QAdStringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All fields are public and are written directly by the collector. This class has no locking of
 * its own, so access is serialized only by the collector's synchronized methods.
 */
public class QAdMonitorInfo {

    /**
     * Serves only as a namespace for the map key names; with SOURCE retention the annotation is
     * dropped at compile time, and these compile-time string constants are inlined wherever they
     * are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorInfoReportKey {
        // 上报信息
        public static final String QAdMonitorInfoReportKey_Body = "body";

        // 开始播放时间
        public static final String QAdMonitorInfoReportKey_Starttime = "starttime";

        //真实素材时长
        public static final String QAdMonitorInfoReportKey_ClipTime = "playOidDuration";

        //点位时间
        public static final String QAdMonitorInfoReportKey_ClipDuration = "allOidDuration";

        //播放时长
        public static final String QAdMonitorInfoReportKey_PlayTime = "playDuration";

        //时间请求回来的时长
        public static final String QAdMonitorInfoReportKey_AllDuration = "allDuration";

        //落地页停留时长
        public static final String QAdMonitorInfoReportKey_LandingViewStayDuration = "lpStayDuration";

        //落地页加载时长
        public static final String QAdMonitorInfoReportKey_LandingViewLoadDuration = "lpLoadDuration";

        //是否用户点击关闭
        public static final String QAdMonitorInfoReportKey_Userclose = "userclose";

        //广告错误码
        public static final String QAdMonitorInfoReportKey_Errorcode = "errorcode";

        //是否智点广告落地页访问成功
        public static final String QAdMonitorInfoReportKey_IsTrueView = "isTrueView";

        //是否富媒体
        public static final String QAdMonitorInfoReportKey_IsRichMedia = "displayid";

        //广告id
        public static final String QAdMonitorInfoReportKey_Adid = "adid";

        //广告vid
        public static final String QAdMonitorInfoReportKey_adVid = "ad_vid";

        //清晰度
        public static final String QAdMonitorInfoReportKey_Dfn = "dfn";

        //是否静音
        public static final String QAdMonitorInfoReportKey_Muted = "muted";

        //是否空广告
        public static final String QAdMonitorInfoReportKey_IsEmptyAd = "isEmpty";

        //是否横屏
        public static final String QAdMonitorInfoReportKey_Fullscreen = "fullscreen";

        /**
         * Errorcode ("errorcode") and ErrorCode ("errorCode") differ only in letter case and are
         * distinct map keys, so pick the constant, not the spelling.
         */
        public static final String QAdMonitorInfoReportKey_ErrorName = "errorName";

        //错误类型
        public static final String QAdMonitorInfoReportKey_ErrorCode = "errorCode";

        //素材url
        public static final String QAdMonitorInfoReportKey_CdnUrl = "cdnUrl";
    }

    //广告物料信息
    public QAdMaterialReportInfo materialReportInfo;

    //是否已出现
    public boolean mDidShow;

    //是否是用户点击关闭
    public boolean mIsUserClose;

    //点位时长
    public int mClipDuration;

    //播放时长
    public int mPlayTime;
    //素材真实时长
    public int mClipPlayTime;
    //请求回来的时长
    public int mDuration;

    //清晰度
    public String mDefinition;

    //上报数据时间列表
    public ArrayList mReportList;

    /**
     * The list starts empty so addReportItem succeeds. Its entries are HashMap<String, String>
     * even though the list is raw, and Gson serializes them as a JSON array in insertion order.
     */
    public QAdMonitorInfo() {
        mReportList = new ArrayList();
    }

    /**
     * Drops the item and returns false only when mReportList has been set to null after
     * construction. ArrayList.add stores the reference, so later changes to the passed map still
     * show up in the report.
     */
    public boolean addReportItem(HashMap<String, String> item) {
        if(mReportList != null ) {
            mReportList.add(item);
            return true;
        }
        return false;
    }

    /**
     * Builds the material-arrival entry. When material info is present it always puts adid and
     * oid, puts ad_vid only when non-empty, and puts displayid as "1" or "0" from mIsMaterial. It
     * puts dfn only for a non-empty definition. Example: with mAdVid null and mDefinition "hd",
     * the keys are adid, oid, displayid and dfn.
     */
    public HashMap<String, String> loadAdMaterialReportDict() {
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));

            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_adVid, QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }

            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if(mDefinition != null && mDefinition.length() > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }

        return dataDict;
    }

    /**
     * Same as the material-arrival map but without ad_vid and displayid, so a failed material
     * check reports only adid, oid and, when set, dfn. With no material info and no definition the
     * map is empty.
     */
    public HashMap<String, String> checkAdMaterialFailedReportDict() {
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
        }

        if(mDefinition != null && mDefinition.length() > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }

        return dataDict;
    }

    //素材等待超时
    public HashMap<String, String> loadAdMaterialTimeOutReportDict() {
        // Adds cdnUrl from mPlayUrl on top of the material fields. Unlike ad_vid, cdnUrl is put
        // whenever material info exists, without checking whether mPlayUrl is empty.
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));

            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_adVid, QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }

            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_CdnUrl, QAdStringUtil.safeString(materialReportInfo.mPlayUrl));
        }

        if(mDefinition != null && mDefinition.length() > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }

        return dataDict;
    }

    //广告曝光前就被关闭
    public HashMap<String, String> closeBeforeShowAdReportDict() {
        // Only adid and oid are read; no durations, definition or display flag go into this entry.
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
        }
        return dataDict;
    }

    //广告开始播放
    public HashMap<String, String> startPlayAdReportDict() {
        // Durations are included only when above zero. For example, mClipDuration 15 and mDuration
        // 0 give allOidDuration "15" but no allDuration. mClipPlayTime and mPlayTime are not read
        // here.
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));

            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if(mClipDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }

        if(mDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }

        return dataDict;
    }

    //视频播放失败
    public HashMap<String, String> playAdFailedReportDict() {
        // Adds all four durations, each only when positive. Note the key names cross over:
        // mClipPlayTime goes under playOidDuration, mClipDuration under allOidDuration, and
        // mPlayTime under playDuration.
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if(mClipDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }

        if(mDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }

        if(mClipPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }

        if(mPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }

        return dataDict;
    }

    //点击广告
    public HashMap<String, String> clickAdReportDict(int screenMode) {
        // A screenMode of 2 adds fullscreen "1"; any other value omits the key rather than sending
        // "0". Durations follow the same positive-only rule as playAdFailedReportDict.
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if(mClipDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }

        if(mDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }

        if(mClipPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }

        if(mPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }

        //横屏点击
        if(screenMode == 2) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Fullscreen, "1");
        }

        return dataDict;
    }

    /**
     * Unlike the other builders, this always writes userclose, as "1" when mIsUserClose is set and
     * "0" otherwise. The collector sets the flag before calling this for a user close and leaves
     * it unchanged when monitoring is cancelled.
     */
    public HashMap<String, String> closeAfterShowAdReportDict() {
        HashMap<String, String> dataDict = new HashMap<String, String>();

        if(materialReportInfo != null) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid, QAdStringUtil.safeString(materialReportInfo.mAdid));
            dataDict.put("oid", QAdStringUtil.safeString(materialReportInfo.mOrderId));
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia, materialReportInfo.mIsMaterial ? "1" : "0");
        }

        if(mClipDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }

        if(mDuration > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }

        if(mClipPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }

        if(mPlayTime > 0) {
            dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }

        dataDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Userclose, mIsUserClose ? "1" : "0");
        return dataDict;
    }
}
