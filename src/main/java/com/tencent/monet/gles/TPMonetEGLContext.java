/*
 * Owns one EGL display, config, context and current draw surface, creating them in init and
 * destroying them in release. init tries an ES3 config and context first and falls back to ES2. It
 * then builds a window surface for a given Surface, or a small pbuffer otherwise, and makes it
 * current. updateSurface replaces the draw surface on the same context, so GL objects made on the
 * context outlive surface changes. display acts as the initialized flag: updateSurface,
 * querySurface, release and swapBuffers return early while it is EGL_NO_DISPLAY.
 */
package com.tencent.monet.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetEGLContext {
    private static String logTag = "[Monet]TPMonetEGLContext";
    /**
     * Size of the offscreen pbuffer used whenever no valid window Surface is given.
     */
    private static int pbufferWidth = 128;
    private static int pbufferHeight = 128;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig eglConfig = null;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    /**
     * Window behind eglSurface, or null while a pbuffer is current; updateSurface compares against
     * it to skip rebinding the same window.
     */
    private Surface surface = null;

    public boolean init(EGLContext sharedContext,  Surface surface) {
        // EGL binding is per thread, and the context made current at the end of init is current
        // only on the calling thread.
        EGL14.eglBindAPI(EGL14.EGL_OPENGL_ES_API);

        // Display 0 is EGL_DEFAULT_DISPLAY.
        display = EGL14.eglGetDisplay(0);
        if (display == null) {
            TPMonetLog.error(logTag, "eglGetDisplay failed!");
            return false;
        }

        int[] version = new int[2];
        // Writes the major version to version[0] and the minor version to version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            TPMonetLog.error(logTag, "eglInitialize failed!");
            display = EGL14.EGL_NO_DISPLAY;
            return false;
        }
        TPMonetLog.info(logTag, "eglInitialize version major:" + version[0] + ":minor:" + version[1]);


        // First asks for an ES3-capable config; extensionFlag 0 leaves out the recordable
        // attribute.
        eglConfig = new TPMonetEGLConfig(8, 8, 8, 0, 16, 0)
                .chooseConfig(display, 0, 3);
        if (eglConfig == null) {
            TPMonetLog.warn(logTag, "create openGL ES 3.0 failed, try 2.0");
            // Fallback config is ES2 only; flag 2 has bit 0 clear, so it is not recordable either.
            eglConfig = new TPMonetEGLConfig(8, 8, 8, 0, 16, 0)
                    .chooseConfig(display, 2, 2);
        }

        // If both config attempts gave null, createEglContext returns EGL_NO_CONTEXT and init
        // stops here.
        eglContext = createContext(sharedContext);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            TPMonetLog.warn(logTag, "eglCreateContext create failed!");
            // Terminates the display and resets the fields, so later calls see an uninitialized
            // object.
            EGL14.eglTerminate(display);
            display = EGL14.EGL_NO_DISPLAY;
            eglContext = EGL14.EGL_NO_CONTEXT;
            return false;
        }

        // A non-null surface gives a window surface, and null gives a 128x128 pbuffer, so the
        // context can be made current without a window.
        eglSurface = createSurface(surface);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            TPMonetLog.error(logTag, "create EGLSurface failed! err=" + EGL14.eglGetError());
            EGL14.eglDestroyContext(display, eglContext);
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
            display = EGL14.EGL_NO_DISPLAY;
            return false;
        }

        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
            TPMonetLog.error(logTag, "eglMadeCurrent failed!err=" + EGL14.eglGetError());
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglDestroySurface(display, eglSurface);
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
            display = EGL14.EGL_NO_DISPLAY;
            return false;
        }

        TPMonetLog.info(logTag, "eglContext init success!");
        // Stored only after success, for updateSurface's same-window check.
        this.surface = surface;
        return true;
    }

    private EGLSurface createSurface(Surface surface){
        EGLSurface eglSurface;
        if (surface != null) {
            eglSurface = createWindowSurface(display, eglConfig, surface);
            TPMonetLog.info(logTag, "create eglCreateWindowSurface!");
        } else {
            eglSurface = createPbufferSurface(display, eglConfig);
            TPMonetLog.info(logTag, "create eglCreatePbufferSurface!");
        }
        return eglSurface;
    }

    private EGLContext createContext(EGLContext sharedContext){
        // Null is mapped to EGL_NO_CONTEXT, which means no sharing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        // Client version 3 is tried first and 2 only if that fails; both use the config chosen in
        // init.
        EGLContext eglContext = createEglContext(display, eglConfig, sharedContext, 3);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            TPMonetLog.warn(logTag, "eglCreateContext version 3 failed! try version 2");
            eglContext = createEglContext(display, eglConfig, sharedContext, 2);
        }
        return eglContext;
    }


    public void updateSurface(Surface surface) {
        if (display == EGL14.EGL_NO_DISPLAY) {
            TPMonetLog.warn(logTag, "updateSurface failed, no init!");
            return;
        }

        // Passing the same non-null window does nothing; null always goes on to build a new
        // pbuffer, even if one is already current.
        if (surface != null && surface == this.surface) {
            TPMonetLog.warn(logTag, "updateSurface failed, the same!");
            return;
        }

        EGLSurface newEGLSurface;
        // A window that is no longer valid falls back to a pbuffer, so the context stays current
        // on some surface.
        if (surface != null && surface.isValid()) {
            newEGLSurface = createWindowSurface(display, eglConfig, surface);
        } else {
             newEGLSurface = createPbufferSurface(display, eglConfig);
        }

        if (newEGLSurface == EGL14.EGL_NO_SURFACE) {
            TPMonetLog.warn(logTag, "updateSurface create failed!err=" + EGL14.eglGetError());
            return;
        }

        // The old surface is detached first, with the context kept current, so eglDestroySurface
        // can free it now rather than deferring until it stops being current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);

        EGL14.eglDestroySurface(display, eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;

        // The context and its GL objects are unchanged; only the draw and read target moves.
        EGL14.eglMakeCurrent(display, newEGLSurface, newEGLSurface, eglContext);
        eglSurface = newEGLSurface;
        this.surface = surface;
        TPMonetLog.info(logTag, "updateSurface!");
    }

    public EGLContext getEglContext(){
        return eglContext;
    }

    public int querySurface(int attr) {
        if (display == EGL14.EGL_NO_DISPLAY) {
            TPMonetLog.warn(logTag, "querySurface failed, no init!");
            return 0;
        }

        int[] lengths = new int[1];
        // Reads attributes such as EGL_WIDTH or EGL_HEIGHT from the current surface; a pbuffer
        // reports 128 by 128.
        EGL14.eglQuerySurface(display, eglSurface, attr, lengths, 0);
        return lengths[0];
    }

    public void release() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            TPMonetLog.warn(logTag, "no need release, no init!");
            return;
        }

        // Unbinds everything before destroying the surface and context, then terminates the
        // display and frees this thread's EGL state. The fields are reset afterwards, so a second
        // call only logs.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, eglSurface);
        EGL14.eglDestroyContext(display, eglContext);
        EGL14.eglTerminate(display);
        EGL14.eglReleaseThread();

        display =  EGL14.EGL_NO_DISPLAY;
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
    }

    public void swapBuffers(){
        if (display == EGL14.EGL_NO_DISPLAY) {
            TPMonetLog.warn(logTag, "swapEglBuffer failed, no init!");
            return;
         }
        // Presents the back buffer of a window surface; on a pbuffer the swap has no visible
        // effect.
        EGL14.eglSwapBuffers(display, eglSurface);
    }


    private EGLSurface createWindowSurface(EGLDisplay display, EGLConfig eglConfig, Surface surface){
        if (display == EGL14.EGL_NO_DISPLAY || eglConfig == null || surface == null) {
            TPMonetLog.warn(logTag, "create createWindowSurface failed!");
            return null;
        }


        // The attribute list holds only the terminating EGL_NONE.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, eglConfig, surface,
                new int[]{EGL14.EGL_NONE}, 0);
        TPMonetLog.info(logTag, "create eglCreateWindowSurface!");

        return eglSurface;
    }

    private EGLSurface createPbufferSurface(EGLDisplay display, EGLConfig eglConfig){
        if (display == EGL14.EGL_NO_DISPLAY || eglConfig == null) {
            TPMonetLog.warn(logTag, "create eglCreatePbufferSurface failed!");
            return null;
        }

        // create eglPbufferSurface to make eglContext valid
        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, pbufferWidth,
                EGL14.EGL_HEIGHT, pbufferHeight,
                EGL14.EGL_NONE
        };

        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display, eglConfig, surfaceAttribs, 0);
        TPMonetLog.info(logTag, "create eglCreatePbufferSurface!");

        return eglSurface;
    }

    /**
     * glesVersion becomes EGL_CONTEXT_CLIENT_VERSION. Missing inputs return EGL_NO_CONTEXT, the
     * same value eglCreateContext gives on failure, so callers test one value.
     */
    private EGLContext createEglContext(EGLDisplay display, EGLConfig eglConfig, EGLContext sharedContext, int glesVersion){
        if (display == EGL14.EGL_NO_DISPLAY || eglConfig == null) {
            TPMonetLog.warn(logTag, "create createEglContext failed!");
            return EGL14.EGL_NO_CONTEXT;
        }

        EGLContext eglContext = EGL14.eglCreateContext(display, eglConfig, sharedContext,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion, EGL14.EGL_NONE}, 0);
        return eglContext;
    }
}
