/*
 * Thin facade over a TPMonetEGLContext passed in by its user. Each method checks that the context
 * is set, logs and returns a neutral value if it is not, and otherwise forwards the call. getWidth
 * and getHeight query the context's current surface, so they follow whatever updateSurface last
 * bound.
 */
package com.tencent.monet.gles;

import android.opengl.EGL14;
import android.view.Surface;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetEGLSurface {
    /**
     * Not owned here: it is passed in and never released by this class.
     */
    private TPMonetEGLContext eglContext;

    public TPMonetEGLSurface(TPMonetEGLContext eglContext){
        this.eglContext = eglContext;
    }

    public void updateSurface(Surface surface) {
        if (eglContext == null) {
            TPMonetLog.warn("[Monet]TPMonetEGLSurface", "updateSurface failed! no init");
            return;
        }
        eglContext.updateSurface(surface);
    }

    public int getWidth() {
        if (eglContext == null) {
            TPMonetLog.warn("[Monet]TPMonetEGLSurface", "getWidth failed! no init");
            return 0;
        }
        return eglContext.querySurface(EGL14.EGL_WIDTH);
    }

    public int getHeight() {
        if (eglContext == null) {
            TPMonetLog.warn("[Monet]TPMonetEGLSurface", "getHeight failed! no init");
            return 0;
        }
        return eglContext.querySurface(EGL14.EGL_HEIGHT);
    }

    public void destroySurface() {
        if (eglContext == null) {
            TPMonetLog.warn("[Monet]TPMonetEGLSurface", "destroySurface failed! no init");
            return;
        }
    }

    public void swapBuffers(){
        if (eglContext == null) {
            TPMonetLog.warn("[Monet]TPMonetEGLSurface", "swapEglSurfaceBuffer failed! no init");
            return;
        }
        eglContext.swapBuffers();
    }
}
