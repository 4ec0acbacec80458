/*
 * Listens to action handler events and turns selected ones into standard click effect reports for
 * one ad order. createClickEffectReportInfo maps each event id to an action position string and
 * takes the click id from the event message; the report is then sent with no listener. Events with
 * other ids, or with a message of the wrong type, produce no report.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdDeepLinkOpenAppClickHandler implements QAdActionHandler.IActionHandlerEventListener {

  private static  final  String TAG = "QAdDeepLinkOpenAppClickHandler";
  /**
   * The order the reports belong to; when it is null, every event is ignored.
   */
  private AdOrderItem mAdOrderItem;

  QAdDeepLinkOpenAppClickHandler(AdOrderItem adOrderItem) {
    mAdOrderItem = adOrderItem;
  }

  @Override
  public void onEvent(ActionHandlerEvent event) {
    handleEffectReport(event);
  }

  private  void handleEffectReport(ActionHandlerEvent event) {
    if (mAdOrderItem != null) {
      QAdStandardClickEffectReportInfo info = createClickEffectReportInfo(mAdOrderItem, event);
      if (info != null) {
        info.sendReport(null);
      }
    }
  }

  /**
   * 创建 QAdStandardClickEffectReportInfo
   *
   * @param orderItem 广告
   * @param event 关注的事件
   * @return QAdStandardClickEffectReportInfo
   */
  private static QAdStandardClickEffectReportInfo createClickEffectReportInfo(
      AdOrderItem orderItem,
      ActionHandlerEvent event) {
    if (orderItem == null || event == null) {
      return null;
    }

    String actionPosition;
    String clickId = null;
    int type = event.getId();
    // For example, an event with id 7 yields action position "195". An id such as 5 hits the
    // default branch, which logs an error and returns null.
    switch (type) {
      case 6:
        actionPosition = "196";
        break;
      case 7:
        actionPosition = "195";
        break;
      case 8:
        actionPosition = "191";
        break;
      case 19:
        actionPosition = "187";
        break;
      default:
        QAdLog.e(TAG, "ActionHandlerEventConst type error");
        return null;
    }

    try {
      // A message that is not a QADClickAdReportResponseInfo throws ClassCastException, which is
      // caught and drops the report. A null message passes and leaves clickId null.
      QADClickAdReportResponseInfo response = (QADClickAdReportResponseInfo) event.getMessage();
      if (response != null) {
        clickId = response.clickId;
      }
    } catch (Exception e) {
      QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
      return null;
    }

    QAdLog.d(TAG, "[SPA][EffectReport] orderID:" + orderItem.orderId + " actionID:" +
            actionPosition + " clickID:" + clickId);
    return QAdStandardClickEffectReportInfo.createClickReportInfo(orderItem, actionPosition, clickId);
  }
}
