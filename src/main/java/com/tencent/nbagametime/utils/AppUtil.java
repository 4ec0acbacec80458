/*
 * Forwards each call unchanged to the library AppUtil, so older screens keep working through this
 * name. installApk is the one method that adds a step: it asks the library for the install intent
 * of the named file and starts it right away from the given context.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;

/** The older screens' name for {@link com.jalmetec.library.utils.AppUtil}. */
public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return com.jalmetec.library.utils.AppUtil.isAppInstalled(context, packageName);
    }

    public static String getVersionName(Context context) {
        return com.jalmetec.library.utils.AppUtil.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return com.jalmetec.library.utils.AppUtil.getVersionCode(context);
    }

    public static String getUpdateCheckKey(Context context) {
        return com.jalmetec.library.utils.AppUtil.getUpdateCheckKey(context);
    }

    /** Opens the installer for the APK DownloadService saved under this name. */
    public static void installApk(Context context, String fileName) {
        context.startActivity(com.jalmetec.library.utils.AppUtil.getInstallIntent(context, fileName));
    }
}
