/*
 * Entry object that owns one worker HandlerThread, its handler and a shared EGL context. It hands
 * that handler to every model and plugin it creates, so their work is queued onto the same thread.
 * initEGLContext must succeed before createProcessModel, createRenderModel or createPlugin return
 * anything but null. release tears down the EGL context on the worker thread and then stops that
 * thread.
 */
package com.tencent.monet.core;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.monet.api.ITPMonetPlugin;
import com.tencent.monet.api.ITPMonetProcessCore;
import com.tencent.monet.api.ITPMonetProcessModel;
import com.tencent.monet.api.ITPMonetRenderModel;
import com.tencent.monet.gles.TPMonetEGLContext;
import com.tencent.monet.plugin.TPMonetPluginFactory;
import com.tencent.monet.utils.TPMonetHandler;
import com.tencent.monet.utils.TPMonetLog;

public class TPMonetProcessCore implements ITPMonetProcessCore {
    /**
     * Volatile because it is written inside a runnable on the worker thread and read on the
     * caller's thread.
     */
    private volatile boolean initialized = false;
    private HandlerThread handlerThread = null;
    private TPMonetHandler handler = null;
    private TPMonetEGLContext eglContext = null;
    private Context context = null;

    public TPMonetProcessCore(Context context) {
        this.context = context;
        this.initialized = false;
        this.eglContext = new TPMonetEGLContext();
        try {
            this.handlerThread = new HandlerThread("TP-Monet");
            this.handlerThread.start();
            // Falls back to the main looper when the started thread yields none, so a handler
            // still exists.
            if (handlerThread.getLooper() != null) {
                handler = new TPMonetHandler(handlerThread.getLooper());
            } else {
                handler = new TPMonetHandler(Looper.getMainLooper());
            }
        } catch (Throwable t) {
            TPMonetLog.info("[Monet]TPMonetProcessCore", "create TPMonetProcessCore failed!");
        }
    }

    @Override
    public EGLContext initEGLContext(final EGLContext sharedContext) {
        // init runs on the worker thread, the same thread later used by models built with this
        // handler. Its result is read only after postAndWait returns.
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                initialized = eglContext.init(sharedContext, null);
            }
        });
        if (!initialized) {
            return null;
        }
        return eglContext.getEGLContext();
    }

    @Override
    public ITPMonetProcessModel createProcessModel() {
        if (!initialized) {
            TPMonetLog.info("[Monet]TPMonetProcessCore", "create createProcessModel failed! no init");
            return null;
        }
        return new TPMonetProcessModel(context, handler);
    }

    @Override
    public ITPMonetRenderModel createRenderModel() {
        if (!initialized) {
            TPMonetLog.info("[Monet]TPMonetProcessCore", "create createRenderModel failed! no init");
            return null;
        }
        return new TPMonetRenderModel(context, eglContext, handler);
    }

    @Override
    public ITPMonetPlugin createPlugin(int plugins) {
        if (!initialized) {
            TPMonetLog.info("[Monet]TPMonetProcessCore", "create createRenderModel failed! no init");
            return null;
        }
        return TPMonetPluginFactory.create(context, plugins, handler);
    }

    @Override
    public void release() {
        // Cleared first, so create calls made during or after release return null.
        initialized = false;
        TPMonetLog.info("[Monet]TPMonetProcessCore", "ProcessCore deinit start!");
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                TPMonetLog.info("[Monet]TPMonetProcessCore", "ProcessCore deinit!");
                eglContext.release();
            }
        });
        TPMonetLog.info("[Monet]TPMonetProcessCore", "ProcessCore deinit end!");
        if (handlerThread != null) {
            // quitSafely, available from API 18, lets messages already due finish before the
            // looper stops. quit on older versions discards pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            handlerThread = null;
        }
    }

    @Override
    public void post(Runnable runnable, boolean sync) {
        // Does nothing when the handler was never created.
        if (handler != null) {
            if (sync) {
                handler.postAndWait(runnable);
            } else {
                handler.post(runnable);
            }
        }
    }
}
