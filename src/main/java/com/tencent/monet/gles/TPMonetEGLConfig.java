/*
 * Picks one EGL config with 8-bit red, green, blue and alpha that can render OpenGL ES 2, or ES 2
 * and ES 3 when glesVersion is 3 or more. On request it also marks the config as Android
 * recordable.
 */
package com.tencent.monet.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetEGLConfig {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private int redSize;
    private int greenSize;
    private int blueSize;
    private int alphaSize;
    private int depthSize;
    private int stencilSize;

    public TPMonetEGLConfig(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int sencilSize) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = sencilSize;
    }


    public EGLConfig chooseConfig(EGLDisplay display, int extensionFlag, int glesVersion) {
        int renderType = EGL14.EGL_OPENGL_ES2_BIT;
        // Example: glesVersion 3 gives ES3_BIT_KHR | ES2_BIT, and 2 gives only ES2_BIT.
        if (glesVersion >= 3){
            renderType = EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT;
        }

        int[] attribs = new int[] {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderType, // value 为 OPENGL_ES2 or 3
                // slot for the optional recordable attribute
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };

        // Bit 0 fills the reserved pair at indices 10 and 11 with EGL_RECORDABLE_ANDROID = 1, and
        // the trailing EGL_NONE still ends the list. With flag 0 or 2, bit 0 is clear, so the list
        // ends at index 10.
        if ((extensionFlag & 0x1) != 0){
            attribs[10] = EGL_RECORDABLE_ANDROID;
            attribs[11] = 1;
        }

        // Room for one config, the first match in EGL's sorted order.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];

        // eglChooseConfig can succeed with zero matches, which leaves configs[0] null, so null is
        // returned in that case too.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs,
                0, configs.length, numConfigs, 0)) {
            TPMonetLog.error("[Monet]TPMonetEGLConfig", "unable to find RGB8888 / " + glesVersion + " EGLConfig");
            return null;
        }
        return configs[0];
    }
}
