/*
 * Variant of QAdOpenAppActionHandler for double link mode, where packageAction.url is treated as
 * the package name of the app to open. Validation requires only that url. The install check also
 * fills in appName from the url when it is missing. doClickWhenNeedParse sets useOpenFailedAction
 * before handing over to the parent.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * @Description 双链路模式的复用保价页直接唤端
 */

public class QAdDoubleLinkOpenAppActionHandler extends QAdOpenAppActionHandler {
    public QAdDoubleLinkOpenAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    protected boolean isOpenAppValid(QAdReportBaseInfo qAdReportBaseInfo) {
        return null != qAdReportBaseInfo
                && null != qadCoreActionInfo
                && null != qadCoreActionInfo.adActionItem
                && null != qadCoreActionInfo.adActionItem.adOpenApp
                && null != qadCoreActionInfo.adActionItem.adOpenApp.packageAction
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
    }

    @Override
    protected boolean checkAppCanBeOpen() {
        AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        if (null != openAppItem && null != openAppItem.packageAction) {
            String packageName = openAppItem.packageAction.url;
            // appName is written back into the shared AdOpenAppItem, so later readers of the same
            // item see the derived name.
            if (TextUtils.isEmpty(openAppItem.appName)) {
                openAppItem.appName = OpenAppUtil.getAppNameFromUrl(this.mContext, openAppItem.packageAction.url);
            }
            return OpenAppUtil.isAppInstall(mContext, packageName);
        }
        return false;
    }

    /**
     * 双链路模式点击，直接在展示了复用保价页的情况下唤端
     */
    @Override
    protected void doClickWhenNeedParse(QAdReportBaseInfo qAdReportBaseInfo, ReportListener reportListener) {
        //禁用解析
        qadCoreActionInfo.useOpenFailedAction = true;
        // The flag is set before delegating, so the parent reads it during this click. It stays
        // set on the shared qadCoreActionInfo afterwards.
        super.doClickWhenNeedParse(qAdReportBaseInfo, reportListener);
    }
}
