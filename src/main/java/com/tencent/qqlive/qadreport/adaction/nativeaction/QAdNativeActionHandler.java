/*
 * Handles an ad click that jumps to a native page by passing the ad's url to the service handler
 * from QADUtilsConfig. doClick always emits event 10001 first. If the report info and url are
 * present, it asks handleIntentUri to open the url. On success the click report is sent and event
 * 10 follows; on failure only event 11 is sent. When validation fails, nothing happens after the
 * first event and no report is sent.
 */
package com.tencent.qqlive.qadreport.adaction.nativeaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

/**
 * @Description Native跳转到Native
 */

public class QAdNativeActionHandler extends QAdActionHandler {

  private static final String TAG = "QADNativeActionHandler";

  public QAdNativeActionHandler(QADCoreActionInfo qadCoreActionInfo) {
    super(qadCoreActionInfo);
  }

  public QAdNativeActionHandler(Context context,
      QADCoreActionInfo qadCoreActionInfo) {
    super(context, qadCoreActionInfo);
  }

  @Override
  public void doClick(QAdReportBaseInfo qAdReportBaseInfo,
      ReportListener reportListener) {
    QAdLog.i(TAG, "doClick");
    // This is sent before validation, so it fires even when the click does nothing else.
    sendEvent(10001);
    if (isNativeActionValid(qAdReportBaseInfo)) {
      if (openNativeByActionManager(qadCoreActionInfo.adActionItem.adUrl.url)) {
        // actionManager成功：send effect report
        qAdReportBaseInfo.sendReport(reportListener);
        sendEvent(10);
      } else {
        sendEvent(11);
      }
    }
  }

  private boolean isNativeActionValid(QAdReportBaseInfo qAdReportBaseInfo) {
    // Checks every link from the report info down to adUrl.url, because doClick dereferences that
    // chain directly once this returns true.
    return null != qAdReportBaseInfo
        && null != qadCoreActionInfo
        && null != qadCoreActionInfo.adActionItem
        && null != qadCoreActionInfo.adActionItem.adUrl
        && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adUrl.url);
  }

  private boolean openNativeByActionManager(String url) {
    // The boolean result is what doClick uses to choose between event 10 and event 11.
    return QADUtilsConfig.getServiceHandler().handleIntentUri(mContext, url);
  }

  private boolean openNativeByViewIntent(String url) {
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(Utils.makeNativeUrl(url)));
      mContext.startActivity(intent);
      return true;
    } catch (Throwable e) {
      QAdLog.e(TAG, "doClick URL:" + url + e);
      return false;
    }
  }
}
