/*
 * Tracks one ad request from start to end and uploads its event trail as a single JSON post.
 * updateRequestInfo must run first: it creates a fresh QAdMonitorInfo and records two opening
 * entries, and both later update methods return early while mMonitorInfo is null. Material and
 * step updates append entries that pair an event code and a timestamp with fields from
 * QAdMonitorInfo. Ending steps call reportMonitorInfo, which wraps the entries with request fields
 * from QAdAdxReportUtils, and then removeInfo clears the state so later steps are ignored until
 * the next request. All methods are synchronized on the collector instance.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.google.gson.Gson;
import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;

import java.util.HashMap;

public class QAdReportCollecter {

    public static final String TAG = "QAdReportCollecter";

    /**
     * Kept after removeInfo, because only mMonitorInfo is cleared. Uploads, click entries and
     * play-mode entries read whichever request updateRequestInfo stored last.
     */
    public QAdRequestInfo mRequestInfo;

    /**
     * Null before the first updateRequestInfo and after each ending step; while it is null,
     * material and step updates do nothing.
     */
    public QAdMonitorInfo mMonitorInfo;

    /**
     * Taken once when the collector is built. Each updateRequestInfo stamps its 2150 entry with
     * this value, while every other entry takes the current time.
     */
    public long mInitTime;

    public QAdReportCollecter() {
        mInitTime = System.currentTimeMillis();
    }

    /**
     * Replaces any state left from an earlier request without uploading it. The two opening
     * entries differ only in their code and start time: 2150 uses mInitTime and 2151 uses the
     * current time.
     */
    public synchronized void updateRequestInfo(QAdRequestInfo requestInfo) {
        mMonitorInfo = new QAdMonitorInfo();
        mRequestInfo = requestInfo;

        mMonitorInfo.addReportItem(getReportInfo(2150, mInitTime));

        mMonitorInfo.addReportItem(getReportInfo(2151));
    }

    /**
     * Ignored when info is null or no request is active. Because of the putAll order, a material
     * field would overwrite errorcode or starttime on a key clash, but the keys used here do not
     * overlap.
     */
    public synchronized void updateMaterialInfo(QAdMaterialReportInfo info) {
        if(info == null || mMonitorInfo == null) {
            return;
        }

        mMonitorInfo.materialReportInfo = info;

        HashMap<String, String> dict = new HashMap<>();
        dict.putAll(getReportInfo(2250));
        dict.putAll(mMonitorInfo.loadAdMaterialReportDict());

        mMonitorInfo.addReportItem(dict);
    }

    /**
     * Maps each step number to one entry. Steps 9 and 11, and step 0 with a non-empty ad, only
     * append and keep monitoring. Steps 1, 3, 4, 5, 7, 8, 10, 12, 13 and 14, and step 0 with an
     * empty ad, upload the whole trail and clear the state. Unknown steps do nothing.
     */
    public synchronized void updateReportStepInfo(QAdReportStepInfo stepReportInfo) {

        if(stepReportInfo == null) {
            return;
        }

        if(mMonitorInfo == null) {
            return;
        }

        switch (stepReportInfo.mAdReportStep) {
            // 请求返回
            case 0: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2152));
                dict.put(QAdMonitorInfo.MonitorInfoReportKey.QAdMonitorInfoReportKey_IsEmptyAd, stepReportInfo.mIsEmptyAd ? "1" : "0");
                mMonitorInfo.addReportItem(dict);

                // An empty ad ends the request here, so the trail is sent at once with isEmpty "1"
                // in its last entry.
                if(stepReportInfo.mIsEmptyAd) {
                    reportMonitorInfo(mMonitorInfo);
                    removeInfo();
                }

                break;
            }

            // 请求出错
            case 1: {
                mMonitorInfo.addReportItem(getReportInfo(2100));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            case 4: {
                mMonitorInfo.addReportItem(getReportInfo(2104));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            case 5: {
                mMonitorInfo.addReportItem(getReportInfo(2108));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 播放模式不出广告
            case 3: {
                // The entry is chosen from the page's play mode. Modes other than 4, 6, 10 and 12
                // add nothing, but the trail is still uploaded.
                updatePlayModeNotAd(mRequestInfo.adPageInfo.adPlayMode);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 素材检查失败
            case 7: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2200));
                dict.putAll(mMonitorInfo.checkAdMaterialFailedReportDict());

                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 素材等待超时
            case 8: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2201));
                dict.putAll(mMonitorInfo.loadAdMaterialTimeOutReportDict());

                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 开始播放
            case 9: {
                // Set before the entry is built. Cancelling later checks this flag to choose
                // between the after-show and before-show close entries.
                mMonitorInfo.mDidShow = true;

                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2350));
                dict.putAll(mMonitorInfo.startPlayAdReportDict());

                mMonitorInfo.addReportItem(dict);
                break;
            }

            // 播放失败
            case 10: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2300));
                dict.putAll(mMonitorInfo.playAdFailedReportDict());

                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 点击广告
            case 11: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2451));
                dict.putAll(mMonitorInfo.clickAdReportDict(mRequestInfo.screenMode));
                mMonitorInfo.addReportItem(dict);
                break;
            }

            // 用户关闭
            case 12: {
                // Set before building the close entry so closeAfterShowAdReportDict writes
                // userclose "1".
                mMonitorInfo.mIsUserClose = true;
                updateCloseAfterShowAdReportDict(mMonitorInfo);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }

            // 取消监播
            case 13: {
                cancleMonitor(mMonitorInfo);
                break;
            }

            // 播放出错
            case 14: {
                HashMap<String, String> dict = new HashMap<>();
                dict.putAll(getReportInfo(2551));
                dict.put(QAdMonitorInfo.MonitorInfoReportKey.QAdMonitorInfoReportKey_ErrorName, QAdStringUtil.safeString(String.valueOf(stepReportInfo.mErrCode)));

                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ends monitoring with an after-show entry (2550) when step 9 has been seen, and with a
     * before-show entry (2202) otherwise, then uploads and clears the state. Example: a cancel
     * right after material arrives, with no step 9, records 2202 with only adid and oid.
     */
    private synchronized void cancleMonitor(QAdMonitorInfo monitorInfo) {
        if(monitorInfo == null) {
            return;
        }

        if(monitorInfo.mDidShow) {
            updateCloseAfterShowAdReportDict(monitorInfo);
        } else {
            updateCloseBeforShowAdReportDict(monitorInfo);
        }

        reportMonitorInfo(mMonitorInfo);
        removeInfo();
    }

    private synchronized void updateCloseBeforShowAdReportDict(QAdMonitorInfo monitorInfo) {
        if(monitorInfo == null) {
            return;
        }

        HashMap<String, String> dict = new HashMap<>();
        dict.putAll(getReportInfo(2202));
        dict.putAll(monitorInfo.closeBeforeShowAdReportDict());

        monitorInfo.addReportItem(dict);
    }

    private synchronized void updateCloseAfterShowAdReportDict(QAdMonitorInfo monitorInfo) {
        if(monitorInfo == null) {
            return;
        }

        HashMap<String, String> dict = new HashMap<>();
        dict.putAll(getReportInfo(2550));
        dict.putAll(monitorInfo.closeAfterShowAdReportDict());

        monitorInfo.addReportItem(dict);
    }

    /**
     * Builds the upload body from the common request fields plus a body key holding every entry in
     * order, converts it to JSON with Gson and posts it. A null map from coreAdxReportDict stops
     * the upload, while an empty one still sends. An empty entry list just leaves out body. The
     * configured dp3ServerUrl is used when non-empty; otherwise a fixed default is used.
     */
    public synchronized void reportMonitorInfo(QAdMonitorInfo monitorInfo) {
        if(monitorInfo == null) {
            QAdLog.i(TAG, "reportMonitorInfo null");
            return;
        }

        HashMap<String, Object> bodyDict = new HashMap<>();

        /**
         * 拼装dp3Body
         */
        HashMap<String, String> reportDict = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, null, "10021010");
        if(reportDict == null) {
            return;
        }

        if(!reportDict.isEmpty()) {
            bodyDict.putAll(reportDict);
        }

        if(monitorInfo.mReportList != null && monitorInfo.mReportList.size() != 0) {
            bodyDict.put(QAdMonitorInfo.MonitorInfoReportKey.QAdMonitorInfoReportKey_Body, monitorInfo.mReportList);
        }

        //data转json
        Gson gson = new Gson();
        String jsonString = gson.toJson(bodyDict);
        QAdLog.d(TAG, "dp3 report,info = " + jsonString);

        String url ;
        QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        if(serverInfoConfig != null && serverInfoConfig.dp3ServerUrl != null && serverInfoConfig.dp3ServerUrl.length() != 0) {
            url = serverInfoConfig.dp3ServerUrl;
        } else {
            url = "http://report.example/stdlog";
        }

        QAdReporter.reportUrlPost(url, jsonString);
    }

    /**
     * Every entry starts with these two keys: errorcode as the decimal event code and starttime in
     * epoch milliseconds. Callers putAll their own fields after this map.
     */
    private synchronized HashMap<String, String> getReportInfo(int adxErrorCode, long startTime) {
        HashMap<String, String> dataDict = new HashMap<String, String>();
        dataDict.put(QAdMonitorInfo.MonitorInfoReportKey.QAdMonitorInfoReportKey_Errorcode, String.valueOf(adxErrorCode));
        dataDict.put(QAdMonitorInfo.MonitorInfoReportKey.QAdMonitorInfoReportKey_Starttime, String.valueOf(startTime));
        return dataDict;
    }

    private synchronized HashMap<String, String> getReportInfo(int adxErrorCode) {
        return getReportInfo(adxErrorCode, System.currentTimeMillis());
    }

    /**
     * Adds no entry when mMonitorInfo is null or the mode has no matching case.
     */
    private synchronized void updatePlayModeNotAd(int adLoidPlayMode) {
        if(mMonitorInfo == null) {
            return;
        }

        switch (adLoidPlayMode) {
            case 4: {
                mMonitorInfo.addReportItem(getReportInfo(2103));
                break;
            }

            case 6: {
                mMonitorInfo.addReportItem(getReportInfo(2104));
                break;
            }

            case 10: {
                mMonitorInfo.addReportItem(getReportInfo(2106));
                break;
            }
            case 12: {
                mMonitorInfo.addReportItem(getReportInfo(2107));
                break;
            }
        }
    }

    /**
     * After this, material and step updates return early until updateRequestInfo creates a new
     * monitor.
     */
    private synchronized void removeInfo() {
        mMonitorInfo = null;
    }
}
