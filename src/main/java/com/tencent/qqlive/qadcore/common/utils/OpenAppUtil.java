/*
 * Helpers for leaving the app to open another app from an ad. openAppWithDialog shows a confirm
 * dialog and then fires an ACTION_VIEW intent for a scheme URL. Other helpers check whether a
 * scheme resolves to an activity in an expected package, and read per-package accept and cancel
 * state from preferences. The last one matches URLs against a prefix whitelist from the shared ad
 * config. The methods that take an AdCoreItem read its scheme, package and flags and pass them to
 * the string-based checks.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdCoreItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class OpenAppUtil {

    private static final String TAG = OpenAppUtil.class.getSimpleName();
    /**
     * Preference keys are built from this prefix plus the package: "openapp_<pkg>" holds "true" or
     * "false", "openapp_<pkg>_cancel" a count, and "openapp_<pkg>_cancel_time" a millisecond time.
     */
    private static final String OPEN_APP_ACCEPT_KEY = "openapp_";
    private static final String OPEN_APP_CANCEL_COUNT_KEY= "_cancel";
    private static final String OPEN_APP_CANCEL_TIME_KEY = "_cancel_time";
    private static final String OPEN_APP_ACCEPT = "true";
    private static final String OPEN_APP_CANCEL = "false";

    /**
     * On confirm, onOpenConfirm fires and then onOpenFinish with the launch result; the cancel
     * button and cancelling the dialog both fire onOpenCancel.
     */
    public interface OpenAppWithDialogListener {
        public void onOpenConfirm();
        public void onOpenCancel();
        public void onOpenFinish(boolean success);
    }
    /**
     * 弹窗显示提示，打开或安装应用
     * @param context
     * @param openAppSchemeUrl app url scheme
     * @param openAppName      app name
     * @param installFinished   安装成功与否
     * @param listener          OpenAppWithDialogListener
     */
    public static Dialog openAppWithDialog(final Context context, final String openAppSchemeUrl, final String openAppName,
                                        boolean installFinished, final OpenAppWithDialogListener listener) {
        try {
            String title = "";
            // installFinished only picks the wording; both titles end with the quoted app name.
            if (installFinished) {
                title = "已安装完成，是否" + "\n" + "打开" + "\"" + openAppName + "\"";
            } else {
                title = "即将离开腾讯视频" + "\n" + "打开" + "\"" + openAppName + "\"";
            }

            DialogInterface.OnClickListener openListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onOpenConfirm();
                    }

                    try {
                        // Any exception from parsing or starting the activity, for example when no
                        // app handles the scheme, is reported as onOpenFinish(false) instead of
                        // being thrown.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openAppSchemeUrl));
                        // NEW_TASK lets the launch work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The same "isOpenApp" extra is set here and in openSchemeUrl.
                        intent.putExtra("isOpenApp", true);
                        context.startActivity(intent);
                        if (listener != null) {
                            listener.onOpenFinish(true);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onOpenFinish(false);
                        }
                    }
                }
            };
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };
            // Handles dismissal without a button, such as the back key, the same way as the cancel
            // button.
            DialogInterface.OnCancelListener cListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };
            String openButtonText = "打开";
            String cancelButtonText = "取消";
            Dialog dialog = null;
            // A dialog from the host's service handler comes first; the AlertDialog below is built
            // only when there is no handler or it returns null.
            AdCoreServiceHandler handler = QADUtilsConfig.getServiceHandler();
            // A non-Activity context becomes null here and is passed on as is.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (handler != null)
                dialog = handler.showCustomDialog(activity, title, openButtonText, openListener, cancelButtonText, cancelListener, cListener);
            if (dialog == null) {
                try {
                    // Any failure while building or showing the fallback dialog is logged, and
                    // dialog stays null.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(title).
                            setPositiveButton(openButtonText, openListener).setNegativeButton(cancelButtonText, cancelListener).setOnCancelListener(cListener);
                    AlertDialog alertDialog  = builder.show();
                    // Centres the message text of the fallback dialog.
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setGravity(Gravity.CENTER);
                    }
                    // Only the fallback dialog gets this; a dialog from the service handler keeps
                    // its own setting.
                    alertDialog.setCanceledOnTouchOutside(false);
                    dialog = alertDialog;
                } catch (Throwable e) {
                    QAdLog.e(TAG, "openAppWithDialog, create dialog error." + e.getMessage());
                }
            }
            // May be null when neither dialog could be shown.
            return dialog;
        } catch (Throwable e) {
            QAdLog.e(TAG, "open app failed" +e.getMessage());
        }
        return null;
    }

    /**
     * Returns true as soon as startActivity returns without throwing; a null or empty URL returns
     * false without trying.
     */
    public static boolean openSchemeUrl(final Context context, final String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isOpenApp", true);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean checkIsAcceptOpenApp(String packageName) {
        String key = OPEN_APP_ACCEPT_KEY + packageName;
        // A missing key defaults to "false", so a package counts as accepted only once "true" has
        // been stored.
        String value = AdCoreUtils.getPreference(key, OPEN_APP_CANCEL);
        return OPEN_APP_ACCEPT.equals(value);
    }

    /**
     * Returns true only if the package isn't accepted, has a cancel count of at least 3, and its
     * stored cancel time is under 7 days old.
     */
    public static boolean checkIsCancel3Times(String packageName) {
        // Despite the name, this holds the key of the cancel count.
        String value = OPEN_APP_ACCEPT_KEY + packageName + OPEN_APP_CANCEL_COUNT_KEY;
        String time = OPEN_APP_ACCEPT_KEY + packageName + OPEN_APP_CANCEL_TIME_KEY;
        if (checkIsAcceptOpenApp(packageName)) {
            return false;
        }
        long cancelTimes = AdCoreUtils.getPreference(value, 0l);
        // With no stored time the default is now, so a count of 3 or more with no time always
        // counts as recent.
        long cancelTime = AdCoreUtils.getPreference(time, System.currentTimeMillis());
        if (cancelTimes >= 3l) {
            // 7*24*3600 is 604800 as int, and times 1000L gives 604,800,000 ms as a long.
            if ((System.currentTimeMillis() - cancelTime) < 7 * 24 * 3600 * 1000l) {
                return true;
            } else {
                // After 7 days only the count is reset to 0; the time key keeps its old value, and
                // the call returns false.
                AdCoreUtils.putPreference(value, 0l);
            }
        }
        return false;
    }

    public static boolean checkAppShouldBeOpen(String packageName) {
        String key = OPEN_APP_ACCEPT_KEY + packageName;
        // Same check as checkIsAcceptOpenApp.
        String value = AdCoreUtils.getPreference(key, OPEN_APP_CANCEL);
        return OPEN_APP_ACCEPT.equals(value);
    }

    /**
     * 检查url和包名是否能被打开的，不包括判断是否已安装
     * @param url
     * @param packageName
     * @return
     */
    public static boolean checkUrlCanBeOpen(Context context, String url, String packageName) {
        // Checks run in this order: context, empty URL, blacklist, then whether the URL resolves
        // to an activity in packageName.
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (checkIsInBlackList(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return checkIntentCanBeOpen(context, intent, packageName);
    }

    /**
     *
     * @param url
     * @return true代表是黑名单中的scheme，false代表不是
     */
    public static boolean checkIsInBlackList(String url) {
        String blackListStr = "";
        QAdLog.i(TAG, "checkUrlCanBeOpen black list: " + blackListStr);
        if (!TextUtils.isEmpty(blackListStr)) {
            try {
                // The blacklist is a comma-separated list of prefixes, and a URL matches if it
                // starts with any of them.
                String[] blackUrlList = blackListStr.split(",");
                if (blackUrlList.length > 0) {
                    for(String blackUrl: blackUrlList) {
                        if (url.startsWith(blackUrl)) {
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Throwable throwable) {
                QAdLog.e(TAG, throwable);
                return false;
            }
        }
        return false;
    }

    public static boolean checkIsInstallApp(Context context, String url, String packageName) {
        // Same resolve-and-match as checkUrlCanBeOpen, without the null, empty or blacklist
        // checks.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return checkIntentCanBeOpen(context, intent, packageName);
    }

    public static boolean checkIntentCanBeOpen(Context context, Intent intent, String packageName) {
        if (context != null && intent != null) {
            // A URL that several apps handle with no default set may resolve to the system chooser
            // instead, which then fails the package match.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                String componentPackageName = componentName.getPackageName();
                if (componentPackageName != null) {
                    // Exact package equality; a null packageName never matches.
                    if (componentPackageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        // Unlike checkIntentCanBeOpen, any app that handles the URL counts; the package isn't
        // checked.
        return componentName != null && !TextUtils.isEmpty(componentName.getPackageName());
    }

    public static String getAppNameFromUrl(Context context, String url) {
        if (context == null || url == null) {
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        PackageManager pm = context.getPackageManager();
        ComponentName componentName = intent.resolveActivity(pm);
        if (componentName != null) {

            try {
                // A resolved package with no installed application info is logged, and the method
                // returns an empty name.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(componentName.getPackageName(), 0);
                return pm.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String generateAppNameWithUrl(Context context, String openAppName, String url){
        // A caller-given name wins; only a null or empty one triggers the package-manager lookup.
        if (!TextUtils.isEmpty(openAppName)) {
            return openAppName;
        } else {
            return getAppNameFromUrl(context, url);
        }
    }

    public static boolean isOpenAppEnable(AdCoreItem correspondSslot, Context context) {
        if (correspondSslot.isOpenAppEnable()) {
            // The item's flag must be on, and then its scheme must pass the full checkUrlCanBeOpen
            // checks, blacklist included.
            return checkUrlCanBeOpen(context, correspondSslot.getOpenAppScheme(), correspondSslot.getOpenAppPackage());
        }
        return false;
    }

    public static boolean isOpenAppEnableButNotInstall(AdCoreItem correspondSslot, Context context) {
        if (correspondSslot.isOpenAppEnable()) {
            // True when the scheme doesn't resolve to the expected package, including when a
            // different app handles it; the blacklist isn't checked here.
            return !checkIsInstallApp(context, correspondSslot.getOpenAppScheme(), correspondSslot.getOpenAppPackage());
        }
        return false;
    }

    public static boolean isShouldOpenApp(AdCoreItem correspondSslot, Context context) {
        if (!isOpenAppEnable(correspondSslot, context)) {
            return false;
        }
        // Needs both the resolvable-scheme check and a stored "true" accept value for the package.
        return checkAppShouldBeOpen(correspondSslot.getOpenAppPackage());
    }

    public static boolean isCancel3Times(AdCoreItem correspondSslot) {
        return checkIsCancel3Times(correspondSslot.getOpenAppPackage());
    }

    public static boolean isOpenNativeUrl(AdCoreItem correspondSslot) {
        // Only checks that the native URL is non-empty.
        return !TextUtils.isEmpty(correspondSslot.getNativeUrl());
    }


    /**
     * 判断应用url是否在应用白名单中
     *
     * @return
     */
    public static boolean checkAppConformWhiteList(String url) {
        QAdLog.i(TAG, "checkAppConformWhiteList --> url = " + url);
        QAdAppConfig adConf = QAdCommonConfigManager.shareInstance().getAppConfig();
        // A missing config, or an empty or null list below, means no URL is whitelisted.
        if (adConf == null) {
            return false;
        }

        ArrayList<String> whitePrefixs = adConf.appJumpNativeAppConformWhiteList;
        if (whitePrefixs == null || whitePrefixs.size() == 0) {
            QAdLog.i(TAG, "checkAppConformWhiteList --> white list is empty. url = " + url);
            return false;
        }

        // 判断是否存在前缀匹配
        for (int i = 0; i < whitePrefixs.size(); i++) {
            String prefix = whitePrefixs.get(i);
            // Plain prefix match; the first matching entry returns true.
            if (url.startsWith(prefix)) {
                QAdLog.i(TAG, "checkAppConformWhiteList --> match white list, item = " + prefix + " , url = " + url);
                return true;
            }
        }
        QAdLog.i(TAG, "checkAppConformWhiteList --> do not match white list, white list = "
                + whitePrefixs + " , url = " + url);

        return false;
    }

}
