/*
 * Builds and sends an Adx wisdom ping for one action code. reportWisdom takes the server address
 * from the shared server-info config and fills a parameter map with the action code, the order id,
 * the encrypted request data and the app identity fields. It then merges any caller extras,
 * flattens the map into a query string and hands the finished URL to a QAdWisdomReportInfo to
 * send. The public constants are the action codes that callers pass as actionId, and the class
 * keeps no state between calls.
 */
package com.tencent.qqlive.qadreport.adwisdomreport;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdWisdomReportInfo;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**!
 * Adx 智汇上报，拼接上报参数并发送。
 */
public class QAdAdxWisdomReporter {

    //点击封面的智汇上报
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_TITLE_CLICK = "81000";//标题
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_SMALL_VIEW_CLICK = "81001";//小视窗
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_MUTE_CLICK = "81002";//mute
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_DETAIL_CLICK = "81003";//详情点
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_SHARE_CLICK = "81004";//分享

    //播放进度的智汇上报
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_0 = "81005";//播放进度0%
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_25 = "81006";//播放进度25%
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_50 = "81007";//播放进度50%
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_75 = "81008";//播放进度75%
    public static final String QADWISDOM_ACTID_TYPE_POSTERAD_PLAY_100 = "81009";//播放进度100%


    private static final String TAG = "QAdAdxWisdomReporter";
    /*****wisdom上报相关key值****/
    private static final String kQdOpenAppMindActionKey_ActionId = "actid";
    private static final String kQdOpenAppMindActionKey_Mid = "mid";

    /**
     * The codes from here down are in the 1000xxx monitor range and are passed as actionId in the
     * same way as the 81xxx poster codes above.
     */
    public static final String QADMonitorInfoReportKey_CanvasScrollToBottom = "1000001";//最后一页上报
    public static final String QADMonitorInfoReportKey_ClickCanvasActionId = "1000002";//点击落地页上报


    public static final String QADMonitorInfoReportKey_OpenAppUninstallActionId = "1000019";//未安装对应的APP
    public static final String QADMonitorInfoReportKey_OpenAppCancelActionId ="1000020";//安装app取消
    public static final String QADMonitorInfoReportKey_OpenAppComfirnActionId ="1000021";//安装app确定


    public static final String QADMonitorInfoReportKey_OpenMiniProgramUninstallActionId = "1000011";//未安装对应的APP
    public static final String QADMonitorInfoReportKey_OpenMiniProgramCancelActionId = "1000012";//打开小程序取消
    public static final String QADMonitorInfoReportKey_OpenMiniProgramComfirnActionId = "1000013";//打开小程序确定


    public static final String QADMonitorInfoReportKey_OpenWxActionId = "10851";//打开微信

    public static final String QADMonitorInfoReportKey_LiveCornerCloseActionId = "1000031";//画中画点击关闭上报

    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_0 = "1000003";//视频播放0%上报
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_25 = "1000004";//视频播放25%上报
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_50 = "1000005";//视频播放50%上报
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_75 = "1000006";//视频播放75%上报
    public static final String QADMonitorInfoReportKey_VideoInSertAdPlayed_100 = "1000007";//视频播放100%上报


    /**
     * Same ping with no extra parameters.
     */
    public static void reportWisdom(String actionId, String oid, String requestId) {
        reportWisdom(actionId, oid, requestId, null);
    }
    /**
     * actionId, oid and requestId may each be null and are sent as empty strings; extentMap may be
     * null and is then skipped.
     */
    public static void reportWisdom(String actionId, String oid, String requestId, Map<String, String> extentMap) {
        QAdServerInfoConfig urlConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // Falls back to the built-in address when the config, its URL or the URL text is missing
        // or empty.
        String baseServerAddress = (null != urlConfig && null != urlConfig.wisdomServerUrl && urlConfig.wisdomServerUrl.length() != 0) ? urlConfig.wisdomServerUrl : "http://report.example/ping?t=s";
        HashMap<String, String> paramDictionary = new HashMap<>();
        paramDictionary.put(kQdOpenAppMindActionKey_ActionId, null == actionId ? "" : actionId);
        paramDictionary.put("oid", null == oid ? "" : oid);
        // mid carries the same value as oid, so a null oid gives empty strings for both keys.
        paramDictionary.put(kQdOpenAppMindActionKey_Mid, null == oid ? "" : oid);
        // The request id is sent only in encrypted form, and a null encryption result becomes an
        // empty value.
        String encryData =  QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        paramDictionary.put("data", null == encryData ? "" : encryData);
        paramDictionary.put("chid", QAdAppConfigManager.getInstance().getChid());
        paramDictionary.put("pf", "aphone");
        paramDictionary.put("appversion", QAdDeviceUtils.getSdkVersion());
        if (null != extentMap){
            // Extras are merged last, so a key that also exists in the base set wins; for example,
            // extentMap {"pf":"x"} sends pf=x instead of aphone.
            paramDictionary.putAll(extentMap);
        }
        String urlParam = QAdDictionaryUtil.dictionaryToUrl(paramDictionary);

        // The parameters are joined with '&' and no '?' check, so the base address must already
        // carry a query string.
        String finalUrl = new StringBuffer(baseServerAddress).append("&").append(urlParam).toString();
        QAdLog.d(TAG,"AdxWisdom report info = " + finalUrl);
        QAdWisdomReportInfo wisdomReportInfo = QAdWisdomReportInfo.createWisdomReportInfo(finalUrl);
        // A null listener means the caller gets no callback on the outcome.
        wisdomReportInfo.sendReport(null);
    }
}
