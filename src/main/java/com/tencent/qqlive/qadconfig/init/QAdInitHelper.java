/*
 * Starts the ad SDK in two phases. syncInit sets up utility config, networking, lifecycle tracking
 * and forced SDK web actions on the calling thread, then queues asyncInit on ThreadManager.
 * asyncInit sets up MTA reporting, the cookie and report recovery, and finally requests fresh ad
 * config.
 */
package com.tencent.qqlive.qadconfig.init;

import android.app.Application;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadconfig.report.QAdMtaReport;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.network.QAdNetworkModuleInit;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlive.utils.UtilsConfig;

public class QAdInitHelper {
    public static void syncInit(Application application, boolean isDebug, int versionCode, String versionName) {
        UtilsConfig.setData(application, isDebug, versionCode, versionName);
        QADUtilsConfig.setData(application, isDebug, versionCode, versionName, new QAdServiceProvider(), "0");
        QAdNetworkModuleInit.init();
        QAdCommonLifeCycle.getInstance().init(application);
        QADWebActionHandler.forceUseSdk(true);
        // syncInit returns before this task runs, so MTA, cookie and config work may still be
        // pending when the caller continues.
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                asyncInit(application, isDebug, versionCode, versionName);
            }
        });
    }

    /**
     * Also public, so it can be called directly without the setup done in syncInit.
     */
    public static void asyncInit(Application application, boolean isDebug, int versionCode, String versionName) {
        // 初始化广告 MTA 上报
        QAdMtaReport.initMTAConfig(application, isDebug);

        // 初始化 cookie 并恢复未完成的上报
        configQAd();

        // 更新广告的相关配置
        QAdCommonConfigManager.shareInstance().updataConfig();
    }

    /**
     * The cookie is initialised before pending reports are recovered.
     */
    private static void configQAd() {
        QADCoreCookie.getInstance().initCookie();
        ReportManager.INSTANCE.recoverReport();
    }
}
