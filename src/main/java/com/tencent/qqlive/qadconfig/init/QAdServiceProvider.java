/*
 * Implements the ad module's service handler on top of the host's networking, reporting and
 * lifecycle utilities. The constructor registers the instance with the shared QAdCommonLifeCycle
 * singleton, so each foreground or background switch detected there reaches onSwitchFront and
 * onSwitchBackground here. Those two methods relay the switch to listeners kept in this instance's
 * own ListenerMgr. JCE requests go through ProtocolManager and HTTP GET and POST through
 * HttpRequestManager, each wrapping the caller's listener in an adapter that drops the request id
 * and skips a null listener. Most remaining handler methods have empty bodies or return null,
 * false, 0 or an empty array.
 */
package com.tencent.qqlive.qadconfig.init;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.network.HttpRequestManager;
import com.tencent.qqlive.network.IHttpRequestTaskListener;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadconfig.report.QAdMtaReport;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * 对QADServiceHandler的的广告统一调用，在QADCommon模块的API供外部调用
 */
public class QAdServiceProvider implements QAdCommonLifeCycle.IFrontBackgroundSwitchListener, QADServiceHandler {

    /**
     * Each instance created registers itself with the lifecycle singleton, so every constructed
     * instance receives and relays switch events; the log callback is installed globally on QAdLog
     * at the same time.
     */
    public QAdServiceProvider() {
        QAdCommonLifeCycle.getInstance().register(this);
        QAdLog.setLogCallback(new QAdLoggerHandler());
    }

    // 前后台切换的监听器
    private ListenerMgr<QAdAppSwitchObserver.IFrontBackgroundSwitchListener> frontBackgroundSwitchListenerMgr = new ListenerMgr<>();

    @Override
    public void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        // Delegates straight to ListenerMgr, so how duplicates or null listeners are treated is
        // decided there, not here.
        frontBackgroundSwitchListenerMgr.register(listener);
    }

    @Override
    public void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.unregister(listener);
    }

    @Override
    public boolean isAppOnForeground() {
        // Answers with the lifecycle singleton's running-task check, not its resume and stop
        // bookkeeping, so the result can differ from the last switch event relayed. Before
        // QAdCommonLifeCycle.init has run, that check fails inside its own try and reports false.
        return QAdCommonLifeCycle.getInstance().isAppOnFront();
    }

    @Override
    public int sendJceRequest(JceStruct request, IQAdProtocolListener qAdProtocolListener) {
        // Sends the struct under a freshly created request id and returns whatever int
        // ProtocolManager.sendRequest gives back; that value is what cancelRequest accepts.
        return ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), request, new IProtocolListener() {
            @Override
            public void onProtocolRequestFinish(int type, int errCode, JceStruct jceStruct, JceStruct jceStruct1) {
                if (qAdProtocolListener != null) {
                    // The conditional yields errCode in both branches, so the code reaches the
                    // caller unchanged, and both structs are passed on in the order received.
                    qAdProtocolListener.onProtocolRequestFinish(type, errCode == 0 ? 0 : errCode, jceStruct, jceStruct1);
                }
            }
        });
    }

    @Override
    public int sendGetRequest(String url, HashMap<String, String> postData, IQADHttpRequestTaskListener qadHttpRequestTaskListener) {
        // postData is passed as the parameter map, and null fills the third argument of
        // sendGetRequest; the adapter drops requestId from the callback, so a caller that needs it
        // must keep the returned int.
        return HttpRequestManager.getInstance().sendGetRequest(url, postData, null, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int requestId, int errCode, HashMap<String, String> cookieHeaders, byte[] body) {
                // With a null listener the request still runs, but its result is discarded.
                if(qadHttpRequestTaskListener != null){
                    qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, cookieHeaders, body);
                }
            }
        });
    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> postData, IQADHttpRequestTaskListener qadHttpRequestTaskListener) {
        // Same adapter as the GET path, but the POST overload takes no third argument.
        return HttpRequestManager.getInstance().sendPostRequest(url, postData, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int requestId, int errCode, HashMap<String, String> cookieHeaders, byte[] body) {
                if(qadHttpRequestTaskListener != null){
                    qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, cookieHeaders, body);
                }
            }
        });
    }

    @Override
    public void cancelRequest(int requestId) {
        // Cancels through ProtocolManager, the manager that issued the ids returned by
        // sendJceRequest.
        ProtocolManager.getInstance().cancelRequest(requestId);
    }

    @Override
    public void reportUserEvent(String eventName, HashMap<String, String> props) {
        // Both reportUserEvent overloads forward to QAdMtaReport unchanged, one with a property
        // map and one with varargs.
        QAdMtaReport.reportUserEvent(eventName, props);
    }

    @Override
    public void reportUserEvent(String eventId, String... props) {
        QAdMtaReport.reportUserEvent(eventId, props);
    }

    @Override
    public void onSwitchFront() {
        // Fans each front switch out to every listener registered on this instance; repeated
        // notifications are filtered in QAdCommonLifeCycle before they get here, not in this
        // method.
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener iFrontBackgroundSwitchListener) {
                iFrontBackgroundSwitchListener.onSwitchFront();
            }
        });
    }

    @Override
    public void onSwitchBackground() {
        // Background counterpart of onSwitchFront, fed by the same registration made in the
        // constructor.
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener iFrontBackgroundSwitchListener) {
                iFrontBackgroundSwitchListener.onSwitchBackground();
            }
        });
    }

    @Override
    public Map<String, ?> getAll(SharedPreferences sp, Class cls) {
        // Returns null rather than a map, while getAllKeys below returns an empty array, so
        // callers see two different empty results.
        return null;
    }

    @Override
    public String[] getAllKeys(SharedPreferences sp) {
        return new String[0];
    }

    /**
     * Empty bodies like this one make the progress, login, download, share and activity hooks
     * no-ops here; listeners passed to them are neither stored nor called.
     */
    @Override
    public void hideProgressBar(Activity activity) {
    }

    @Override
    public String getLoginStatus() {
        // Login status, the landing-page activity name and similar string getters all return null,
        // so callers get no value.
        return null;
    }

    @Override
    public void showLoginPanel(Activity activity, String s, String s1) {
    }

    @Override
    public void registerLoginStatusListener(AdServiceListener adServiceListener) {
    }

    @Override
    public void unregisterLoginStatusListener(AdServiceListener adServiceListener) {
    }

    @Override
    public void downloadOrInstallAd(String s, String s1, String s2, String s3, String s4, Bitmap bitmap, boolean b, int i) {
    }

    /**
     * The query callback is never invoked, so a caller waiting on download info gets no answer.
     */
    @Override
    public void queryApkDownload(String s, String s1, int i, IQueryApkDownloadInfo iQueryApkDownloadInfo) {
    }

    @Override
    public void registerApkDownloadListener(IApkDownloadListener iApkDownloadListener) {
    }

    @Override
    public void unregisterApkDownloadListener(IApkDownloadListener iApkDownloadListener) {
    }

    @Override
    public void showSharePanel(Activity activity, String s, String s1, String s2, String s3, boolean b, AdServiceListener adServiceListener) {
    }

    @Override
    public String getAdLandPageH5ActivityName() {
        return null;
    }

    @Override
    public QADCommonLPTitleBar customTitleBar(Context context) {
        return null;
    }

    @Override
    public void shareToWXFriend(Activity activity, String s, String s1, String s2, String s3, AdServiceListener adServiceListener) {
    }

    @Override
    public void shareToWXTimeLine(Activity activity, String s, String s1, String s2, String s3, AdServiceListener adServiceListener) {
    }

    @Override
    public void unregisterShareListener(AdServiceListener adServiceListener) {
    }

    @Override
    public void downloadSpaAd(QAdAppInfo qAdAppInfo, String s, int i, AdReport adReport) {
    }

    @Override
    public void openAdLandPageH5Activity(Context context, String s, AdReport adReport, String s1, String s2, String s3, String s4, Map<String, String> map) {
    }

    @Override
    public boolean checkPermission(Context context, String s) {
        // Reports no permission, and requestPermission below never calls its listener, so a caller
        // gating on these two gets neither a grant nor a callback.
        return false;
    }

    @Override
    public void requestPermission(Activity activity, String s, AdServiceListener adServiceListener) {
    }

    @Override
    public void pauseActivity(Activity activity) {
    }

    @Override
    public void resumeActivity(Activity activity) {
    }

    @Override
    public String getSdtfrom() {
        return null;
    }

    @Override
    public boolean handleIntentUri(Context context, String s) {
        return false;
    }

    @Override
    public void setEnterBySplash(boolean b) {
    }

    @Override
    public boolean isBadTokenAppConfigEnable() {
        return false;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public void scanQRCode(Activity activity, AdServiceListener adServiceListener) {
    }

    @Override
    public void gotoGooglePlay(Activity activity, String s) {
    }

    @Override
    public void putActivity(FragmentActivity activity) {
    }

    @Override
    public void removeActivity(FragmentActivity activity) {
    }

    @Override
    public Dialog showCustomDialog(Activity activity, String s, String s1, DialogInterface.OnClickListener onClickListener, String s2, DialogInterface.OnClickListener onClickListener1, DialogInterface.OnCancelListener onCancelListener) {
        // No dialog is built; callers receive null and none of the click or cancel listeners can
        // fire.
        return null;
    }

    @Override
    public String getPlatform() {
        return null;
    }

    @Override
    public void showProgressBar(Activity activity, AdServiceListener adServiceListener) {
    }

    @Override
    public String getTMAssistantConstValue(int i) {
        return null;
    }

    @Override
    public Object getExtendInfo(String s) {
        return null;
    }

    @Override
    public int getPu() {
        // getPu and getCarrierFreeType both answer 0.
        return 0;
    }

    @Override
    public ISplitPagePlayer newSpitPagePlayer() {
        // The split-page player, web view, landing-page wrapper and loading-service factories all
        // return null, so callers must handle a missing object.
        return null;
    }

    @Override
    public IAdSplitPageWebView newAdSplitPageWebView() {
        return null;
    }

    @Override
    public QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity) {
        return null;
    }

    @Override
    public int getCarrierFreeType() {
        return 0;
    }

    @Override
    public String createUriFromVid(String s) {
        return null;
    }

    @Override
    public QADServiceHandler.LoadingService generateAdLoadingService() {
        return null;
    }

    @Override
    public WindowManager generateWindowManagerProxy(WindowManager wm) {
        // Returns null rather than wm itself, so a caller asking for a proxy gets nothing back.
        return null;
    }

}
