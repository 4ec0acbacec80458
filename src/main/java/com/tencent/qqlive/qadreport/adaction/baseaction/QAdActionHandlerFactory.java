/*
 * Maps the eAdActionType code on a QADCoreActionInfo to the handler that will run the click,
 * building a new instance with the given context on every call. Codes 0, 3 and 100 share the web
 * handler, and 1, 2, 4, 101, 102 and 103 each map to one other handler. For example, code 4 yields
 * QAdDoubleLinkOpenAppActionHandler. actionInfo must not be null, because its type field is read
 * before anything else.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;

public class QAdActionHandlerFactory {
    public static QAdActionHandler buildActionHandleWithActionInfo(
            QADCoreActionInfo actionInfo, Context context) {
        QAdActionHandler actionHandler = null;
        switch (actionInfo.eAdActionType) {
        case 0:
        case 3:
        case 100:
            actionHandler = new QADWebActionHandler(context, actionInfo);
            break;
        case 1:
            actionHandler = new QADDownloadActionHandler(context, actionInfo);
            break;
        case 2:
            actionHandler = new QAdOpenAppActionHandler(context, actionInfo);
            break;
        case 4:
            actionHandler = new QAdDoubleLinkOpenAppActionHandler(context, actionInfo);
            break;
        case 101:
            actionHandler = new QAdNativeActionHandler(context, actionInfo);
            break;
        case 102:
            actionHandler = new QADMiniProgramActionHandler(context, actionInfo);
            break;
        case 103:
            actionHandler = new QADCanvasActionHandler(context, actionInfo);
            break;
        // Any unlisted code, including negative ones, gets the no-action handler, so this method
        // never returns null.
        default:
            actionHandler = new QAdNoActionHandler(context, actionInfo);
            break;
        }
        return actionHandler;
    }
}
