/*
 * Declares the services the host app must provide to the ad core on top of AdCoreServiceHandler:
 * preferences, JCE and HTTP requests, event reports, APK downloads and install queries, landing
 * page activities, title bars, loading views, activity lifecycle hooks and app foreground and
 * background switching. The ad code reaches the host only through an implementation of this
 * interface. Three parent methods are restated with @Override and add no new members. A loading
 * service is produced by generateAdLoadingService and defined by the nested LoadingService
 * interface.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;

import java.util.HashMap;
import java.util.Map;

/*
 * 广告Core-Service层，需要实现接口
 */
public interface QADServiceHandler extends AdCoreServiceHandler {
    void setEnterBySplash(boolean enterBySplash);

    SharedPreferences getSharedPreferences(String prefName);

    Map<String, ?> getAll(SharedPreferences sharedPreferences, Class clazz);

    String[] getAllKeys(SharedPreferences sharedPreferences);

    ISplitPagePlayer newSpitPagePlayer();

    IAdSplitPageWebView newAdSplitPageWebView();

    void downloadSpaAd(QAdAppInfo adAppInfo, String downloadUrl, int action, AdReport adReport);

    /**
     * Each send method returns an int, and cancelRequest takes an int request id to stop a
     * request.
     */
    int sendJceRequest(JceStruct request, IQAdProtocolListener listener);

    int sendPostRequest(String url, HashMap<String, String> headerParamMap, IQADHttpRequestTaskListener listener);

    int sendGetRequest(String url, HashMap<String, String> headerParamMap, IQADHttpRequestTaskListener listener);

    void cancelRequest(int requestId);

    void reportUserEvent(String eventName, HashMap<String, String> params);

    /**
     * Varargs overload of the map-based report; how the strings pair into keys and values is up to
     * the implementation.
     */
    void reportUserEvent(String eventName, String... params);

    WindowManager generateWindowManagerProxy(WindowManager windowManager);

    String createUriFromVid(String vid);

    String getAdLandPageH5ActivityName();

    boolean isBadTokenAppConfigEnable();

    boolean isAppOnForeground();

    /**
     * Register and unregister come as a pair; a listener should be unregistered with the same
     * instance that was registered.
     */
    void registerApkDownloadListener(IApkDownloadListener downloadListener);

    void unregisterApkDownloadListener(IApkDownloadListener downloadListener);

    void downloadOrInstallAd(String url, String packageName, String appName, String from,
                             String adId, Bitmap icon, boolean requestPermission, int downMode);

    void queryApkDownload(String pkgName, String url, int downloadMode, IQueryApkDownloadInfo listener);

    void openAdLandPageH5Activity(Context context, String url, AdReport adReport, String adId, String categoryId, String logo,
        String lpField, Map<String, String> clickExtraArgs);

    String getSdtfrom();

    int getPu();

    int getCarrierFreeType();

    /**
     * Pairs with removeActivity; each activity put here should be removed again when it goes away.
     */
    void putActivity(FragmentActivity activity);

    void removeActivity(FragmentActivity activity);

    String getTMAssistantConstValue(int assistKey);

    QADCommonLPTitleBar customTitleBar(Context context);

    QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity);

    /**
     * Restated from AdCoreServiceHandler with the same signature; adds no behaviour of its own.
     */
    @Override
    boolean checkPermission(Context context, String permission);

    @Override
    boolean handleIntentUri(Context context, String uri);

    @Override
    void requestPermission(Activity activity, String permission, AdServiceListener adServiceListener);

    /**
     * 显示等待进度
     */
    void showProgressBar(Activity context, AdServiceListener adServiceListener);

    /**
     * 隐藏等待进度
     */
    void hideProgressBar(Activity context);

    /**
     * pauseActivity and resumeActivity let the host run its own lifecycle handling for ad
     * activities.
     */
    void pauseActivity(Activity activity);

    void resumeActivity(Activity activity);

    String getVersionName();

    String getPlatform();

    /**
     * Returns a fresh LoadingService, whose view and start and stop calls are defined below.
     */
    LoadingService generateAdLoadingService();

    /**
     * switch app foreground or background listener
     */
    void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener frontBackgroundSwitchListener);

    void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener frontBackgroundSwitchListener);

    /**
     * The constant names are lowercase and are used by their names as they stand.
     */
    enum Data {
        action,
        scanUri,
    }

    /**
     * Supplies a loading view for a context, and startLoading and stopLoading drive it.
     */
    interface LoadingService {
        View getLoadingView(Context context);

        void startLoading();

        void stopLoading();
    }
}
