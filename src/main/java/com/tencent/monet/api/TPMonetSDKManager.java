/*
 * Loads the Monet native library once per process and reports whether loading succeeded. init
 * marks itself initialized before loading and clears the flag if ensureLoaded throws
 * UnsupportedOperationException, so a failed call can be retried and later calls return true
 * without reloading. setLogListener forwards to the logging utility.
 */
package com.tencent.monet.api;

import android.content.Context;

import com.tencent.monet.TPMonetNativeLibraryLoader;
import com.tencent.monet.utils.TPMonetLog;
import com.tencent.monet.utils.TPMonetLogListener;

/**
 * 提供SDK启用入口
 */
public class TPMonetSDKManager {
    private static Context appContext;
    private static boolean initialized = false;
    private static boolean sdkEnabled = false;
    public static boolean init(Context context) {
        if (!initialized) {
            appContext = context;
            initialized = true;
            try {
                TPMonetNativeLibraryLoader.ensureLoaded(context);
            } catch (UnsupportedOperationException e) {
                initialized = false;
                e.printStackTrace();
            }
        }
        return initialized;
    }

    public static void setLogListener(TPMonetLogListener  listener) {
        TPMonetLog.setListener(listener);
    }
}
