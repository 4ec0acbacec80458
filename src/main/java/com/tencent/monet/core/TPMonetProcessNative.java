/*
 * Thin holder for the native Monet process. The static initializer tries to load the native
 * library once per class load, and the instance methods wrap native calls. init and release catch
 * Throwable, so errors raised by the native side, including link errors, are logged instead of
 * propagated.
 */
package com.tencent.monet.core;

import com.tencent.monet.TPMonetNativeLibraryLoader;
import com.tencent.monet.utils.TPMonetLog;

import java.lang.ref.WeakReference;

public class TPMonetProcessNative {
    private static boolean libraryLoaded = false;
    private long nativeProcess = 0;
    private long nativeRender = 0;
    private ITPMonetProcessCallback processCallback = null;

    static {
        try {
            TPMonetNativeLibraryLoader.ensureLoaded(null);
            libraryLoaded = true;
        } catch (UnsupportedOperationException e) {
            TPMonetLog.error("[Monet]TPMonetProcessNative", "load monet" + e.toString());
            libraryLoaded = false;
        }
    }

    public TPMonetProcessNative() {
        TPMonetLog.info("[Monet]TPMonetProcessNative", "TPMonetProcessNative!");
    }

    public boolean init(ITPMonetProcessCallback callback) {
        try {
            this.processCallback = callback;
            // The callback is stored before the native call. Only a weak reference to this object
            // is passed to native, and that reference alone does not keep the object reachable.
            return initProcess(new WeakReference<>(this));
        } catch (Throwable e) {
            TPMonetLog.error("[Monet]TPMonetProcessNative", "initMonetProcess failed" + e.toString());
            return false;
        }
    }

    public void release() {
        try {
            // The callback is cleared before deInit, even if deInit then fails.
            processCallback = null;
            deInit();
        } catch (Throwable e) {
            TPMonetLog.error("[Monet]TPMonetProcessNative", "deInitMonetProcess failed" + e.toString());
        }
    }

    public native boolean initProcess(Object monetProcess);

    public native void deInit();

    public native boolean run(String name);

    public native boolean registerProcessProtocol(String name, byte[] buffer, int size);

    public native void setData(String name, TPMonetData data);

    public native void setParams(String name, byte[] buffer, int size);

    public native TPMonetTexture createMonetTexture(String name, int width, int height, int internalFormat, int format);

    public native TPMonetTexture createMonetTextureWithProto(String name, byte[] dataDef, int width, int height, int internalFormat, int format);
}
