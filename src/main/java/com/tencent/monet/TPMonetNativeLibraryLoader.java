/*
 * Loads the "tpmonet" native library at most once per process and checks that the native core
 * reports a version compatible with the Java side. ensureLoaded holds a static lock and a loaded
 * flag. It delegates to loadLibraries, which uses the external loader when one is set and
 * otherwise calls System.loadLibrary. loadLibraries then reads the version through the native
 * _getMonetCoreVersion and compares it with versionMatches. Any failure in loading or in the
 * version check makes ensureLoaded throw UnsupportedOperationException.
 */
package com.tencent.monet;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetNativeLibraryLoader {

    private static final String TAG = "[Monet]TPMonetNativeLibraryLoader";

    /**
     * Becomes true only after both the load and the version check succeed, so a failed attempt is
     * retried on the next ensureLoaded call.
     */
    private static boolean loaded = false;
    private static Object lock = new Object();
    private static ITPMonetNativeExternalLoader externalLoader = null;

    /**
     * We need this to ensure that the lib "tpmonet" being used is Monet's lib.
     * @param context Android context.
     * @throws UnsupportedOperationException This is thrown when failed to load lib or version check failed.
     */
    public static void ensureLoaded(Context context) throws UnsupportedOperationException {
        synchronized (lock) {
            if (!loaded) {
                loaded = loadLibraries(context);
                if (loaded) {
                    TPMonetLog.info(TAG, "TPMonetNativeLibraryLoader load lib successfully");
                } else {
                    TPMonetLog.info(TAG, "TPMonetNativeLibraryLoader load lib failed");
                }
            }
            if (!loaded) {
                throw new UnsupportedOperationException("Failed to load native library");
            }
        }
    }

    /**
     * Any Throwable from the native call is turned into "unknown", for example an
     * UnsatisfiedLinkError when the library has not been loaded.
     */
    public static String getCoreVersion() {
        try {
            return _getMonetCoreVersion();
        } catch (Throwable e) {
            TPMonetLog.info(TAG, e.getMessage());
            return "unknown";
        }
    }

    /**
     * Returns false at the first failing step, and the version is read only after a successful
     * load, because the native method needs the library.
     */
    private static boolean loadLibraries(Context context) {
        boolean ret;
        if (externalLoader != null) {
            ret = externalLoader.loadNativeLibrary("tpmonet");
        } else {
            ret = loadLibrary("tpmonet", context);
        }

        String nativeCoreVer = "";
        if (ret) {
            nativeCoreVer = getCoreVersion();
            // Example: "1.0.0.0008" against a native "1.0.3.0001" compares "1.0." with "1.0." and
            // passes; a native "unknown" fails.
            ret = versionMatches("1.0.0.0008", nativeCoreVer);
            if (!ret) {
                TPMonetLog.info(TAG, "nativeMonetCoreVer(" + nativeCoreVer + ") doesn't match javaMonetCoreVer:(1.0.0.0008)");
            }
        }

        if (ret) {
            TPMonetLog.info(TAG, "Native libs loaded successfully");
        } else {
            TPMonetLog.info(TAG, "Failed to load native libs");
        }

        return ret;
    }

    /**
     * Catches any Throwable from System.loadLibrary, such as UnsatisfiedLinkError, logs it and
     * reports false instead of throwing.
     */
    private static boolean loadLibrary(String name, Context context) {
        boolean ok = false;
        Throwable error = null;

        try {
            TPMonetLog.info(TAG, "loadLibDefault loading " + name);
            System.loadLibrary(name);
            ok = true;
            TPMonetLog.info(TAG, "loadLibDefault " + name + " loaded successfully");
        } catch (Throwable e) {
            error = e;
            TPMonetLog.info(TAG, "loadLibDefault failed to load " + name + "," + error.getMessage());
        }

        return ok;
    }

    // Only the first four characters of the versions are compared, ignoring case.
    private static boolean versionMatches(String javaVer, String nativeVer) {
        // Empty strings fail, and so does a native version shorter than four characters, because
        // regionMatches returns false when the region runs past the string.
        return !TextUtils.isEmpty(javaVer) && !TextUtils.isEmpty(nativeVer) && javaVer.regionMatches(true, 0, nativeVer, 0, 4);
    }

    private static native String _getMonetCoreVersion();
}
