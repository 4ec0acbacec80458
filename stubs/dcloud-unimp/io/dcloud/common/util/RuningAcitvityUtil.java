// Stand-in for the DCloud SDK's RuningAcitvityUtil (the mini-program runtime is not served): the current process name.
package io.dcloud.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class RuningAcitvityUtil {
    public static String getAppName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return context.getPackageName();
    }
}
