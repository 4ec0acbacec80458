/*
 * Holds ad-module settings in static fields: setData stores the application, debug flag, version
 * info and service handler, then initializes dependent modules. The getters return these stored
 * values, which stay null, false or 0 until setData runs.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Application;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.QAdLoginManager;

public class QADUtilsConfig {

    private static Application mApplication;
    private static boolean sIsDebug;
    private static int sVersionCode;
    private static String sVersionName;
    private static QADServiceHandler sQADServiceHandler;

    /**
     * 保存全局配置并初始化依赖模块
     *
     * @param application 传入 Application
     */
    public static void setData(Application application, boolean isDebug, int versionCode, String versionName, QADServiceHandler qADServiceHandler, String chid) {
        mApplication = application;
        sIsDebug = isDebug;
        sVersionCode = versionCode;
        sVersionName = versionName;
        sQADServiceHandler = qADServiceHandler;
        // The channel id goes to the app config manager and is not kept here.
        QAdAppConfigManager.getInstance().setChid(chid);
        // These initializers run after the fields are assigned, so any of them calling this
        // class's getters sees the new values.
        QADUtil.initParams(application);
        SdkDependency.initParams(application);
        QAdLoginManager.getInstance().init();
    }

    public static Application getAppContext() {
        return mApplication;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static QADServiceHandler getServiceHandler() {
        return sQADServiceHandler;
    }

    public static String getJcePackageName() {
        // The name comes from ONAAdFeedImagePoster's package, so it tracks wherever that class
        // lives.
        return ONAAdFeedImagePoster.class.getPackage().getName();
    }
}
