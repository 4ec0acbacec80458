/*
 * Keeps, in one lazily created instance, the pending data needed to open an app right after it is
 * installed from an ad. A click first stores its params with saveTranstionOpenAppParams. When the
 * click response arrives, saveOpenAppParamsWithClickId copies the click id into those params and
 * files them under the package name, if the names match. A receiver for package-added broadcasts,
 * registered on the application context, then looks up the installed package, builds an action
 * handler with a QAdDeepLinkOpenAppClickHandler listener, runs its doClick and removes the entry.
 * The public methods that touch the params synchronize on the instance, and so does the receiver.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdDeepLinkOpenAppParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.UtilsConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 信息流点击打开app管理类
 */

public class QAdDeepLinkOpenAppManager {

  private static final String TAG = "QAdDeepLinkOpenAppManager";

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile QAdDeepLinkOpenAppManager sQAdDeepOpenAppManager = null;

  public static QAdDeepLinkOpenAppManager getInstance() {
    if (sQAdDeepOpenAppManager == null) {
      synchronized (QAdDeepLinkOpenAppManager.class) {
        if (sQAdDeepOpenAppManager == null) {
          sQAdDeepOpenAppManager = new QAdDeepLinkOpenAppManager();
        }
      }
    }
    return sQAdDeepOpenAppManager;
  }

  /**
   * 保存request 过程传来的广告信息和实际点击效果信息，等待clickresponse返回来匹配
   */
  private QAdDeepLinkOpenAppParams mTranstionOpenAppParams;

  /**
   * 保存response回包时匹配到的参数，准备打开app后续上报
   * 会根据安装结果，匹配上报参数
   * 长驻内存，安装成功后删除
   * 根据packagename获取
   */
  private ConcurrentHashMap<String, QAdDeepLinkOpenAppParams> mOpenAppParamsMap;


  /**
   * The receiver is registered once, for the lifetime of the singleton. A failed registration is
   * only logged, after which no install broadcast reaches this manager.
   */
  private QAdDeepLinkOpenAppManager()  {
    QAdLog.d(TAG, "init  QAdDeepLinkOpenAppManager");
    mOpenAppParamsMap = new ConcurrentHashMap<>();

    InstalledReceiver receiver = new InstalledReceiver();  //创建InstalledReceiver
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
    // Package broadcasts carry a package: data uri, so without this scheme the filter would match
    // none of them.
    filter.addDataScheme("package");
    try {
      QADUtilsConfig.getAppContext().registerReceiver(receiver, filter);
    } catch (Throwable e) {
      QAdLog.e(TAG, e);
    }
  }

  public  class InstalledReceiver extends BroadcastReceiver {  //继承自BroadcastReceiver
    @Override
    public void onReceive(Context context, Intent intent) {//重写方法receiver
      if (intent == null || intent.getAction() == null || intent.getData() == null) {
        return;
      }
      String action = intent.getAction();
      if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
        // For a data uri such as package:com.example.app, the scheme-specific part is the bare
        // package name used as the map key.
        String packageName = intent.getData().getSchemeSpecificPart();
        QAdLog.d(TAG, "installed packagename: " + packageName);
        synchronized (QAdDeepLinkOpenAppManager.this) {
          if (!Utils.isEmpty(mOpenAppParamsMap) && (mOpenAppParamsMap.containsKey(packageName))) {
            QAdDeepLinkOpenAppParams params = mOpenAppParamsMap.get(packageName);
            // An entry with no click id returns early and stays in the map, so it is neither
            // opened nor removed.
            if (TextUtils.isEmpty(params.getClickId())) {
              QAdLog.d(TAG, "clickId is null, not direct");
              return;
            }
            // 开始直接唤端
            QADCoreActionInfo qadCoreActionInfo = params.getQADCoreActionInfo();
            QAdReportBaseInfo qAdReportBaseInfo = params.getQAdReportBaseInfo();
            QAdActionHandler actionHandler = initActionHandler(qadCoreActionInfo, qAdReportBaseInfo);
            if (actionHandler != null) {
              QAdLog.d(TAG, "deep link, start open app ");
              actionHandler.doClick(qAdReportBaseInfo, null);
            }
            // Removal happens whether or not a handler was built, so each saved entry triggers at
            // most one open.
            mOpenAppParamsMap.remove(packageName);
          }
        }
      }
    }
  }

  private QAdActionHandler initActionHandler(QADCoreActionInfo qadCoreActionInfo,
      QAdReportBaseInfo qAdReportBaseInfo) {
    if (qadCoreActionInfo == null || qAdReportBaseInfo == null) {
      return null;
    }
    // The order item carries the effect report built from the saved report key and params, so
    // events from the new handler are reported against the original ad.
    AdOrderItem adOrderItem = QAdInsideDeepLinkOpenAppHelper.generateOrderItem(
            QAdInsideDeepLinkOpenAppHelper.generateEffectActionReport(qadCoreActionInfo.effectReport,
                    qAdReportBaseInfo.adReportKey, qAdReportBaseInfo.adReportParams),
            qAdReportBaseInfo.adPos, qAdReportBaseInfo.adId);
    QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(
            qadCoreActionInfo, UtilsConfig.getAppContext());
    QAdDeepLinkOpenAppClickHandler openAppClickHandler = new QAdDeepLinkOpenAppClickHandler(adOrderItem);
    actionHandler.setActionHandlerEventListener(openAppClickHandler);
    return actionHandler;
  }

  /**
   * 保存一个跳转参数，参数是当前需要打开app的广告，上报可直接里面取， packagename可能为null
   * @param params
   */
  public synchronized void saveTranstionOpenAppParams(QAdDeepLinkOpenAppParams params) {
    // Replaces any earlier pending params, so only the latest click can later be matched to a
    // click id.
    mTranstionOpenAppParams = params;
  }

  /**
   * 填上需要唤端广告的packagename和clickid
   * @param packageName
   * @param clickId
   */
  public synchronized void saveOpenAppParamsWithClickId(String packageName, String clickId) {
    if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(clickId)) {
      return;
    }
    QAdLog.d(TAG, "saveOpenAppParamsWithClickId, packageName = "
            + packageName + ",clickId = "+ clickId );
    // The click id is attached only when the response's package name equals the pending one;
    // otherwise the call is ignored. The pending params object itself is what gets stored in the
    // map.
    if (mTranstionOpenAppParams != null && mOpenAppParamsMap != null
            && mTranstionOpenAppParams.getPackageName() != null
            && packageName.equals(mTranstionOpenAppParams.getPackageName())) {
      mTranstionOpenAppParams.setClickId(clickId);
      mOpenAppParamsMap.put(packageName, mTranstionOpenAppParams);
    }
  }

  public synchronized String getClickIdFromOpenAppParams(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      // An empty name, or a package with no saved entry, yields an empty string.
      return  "";
    }
    QAdLog.d(TAG, "getClickIdFromOpenAppParams, packageName = "+ packageName);
    if (mOpenAppParamsMap != null && mOpenAppParamsMap.containsKey(packageName)) {
      return mOpenAppParamsMap.get(packageName).getClickId();
    }
    return "";
  }
}
