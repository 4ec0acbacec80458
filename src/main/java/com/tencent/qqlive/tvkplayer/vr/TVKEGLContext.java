/*
 * Owns one EGL display, context and surface for OpenGL ES 2 rendering on the calling thread.
 * initGL chooses a config through TVKAndroidConfigChooserV2, first with FASTEST settings, then
 * BEST, then a fixed RGB565 attribute list. It then creates an ES2 context with a 100x100 pbuffer
 * and makes it current, and it stores the EGL10 handle in mEgl only when every step succeeds.
 * makeCurrent, getWidth, getHeight and swapbuffer all go through that handle, so initGL must
 * succeed before they are called; destroyGL releases everything and clears the handle.
 */
package com.tencent.qqlive.tvkplayer.vr;

import android.opengl.EGL14;
import android.view.Surface;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vr.tools.TVKAndroidConfigChooserV2;
import com.tencent.qqlive.tvkplayer.vr.tools.TVKAppSettings;
import com.tencent.qqlive.tvkplayer.vr.vrtools.utils.TVKGLUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class TVKEGLContext {

    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;

    /**
     * Size of the offscreen pbuffer created by initGL and by makeCurrent(null); getWidth and
     * getHeight on such a surface read back 100.
     */
    private int mbpWidth = 100;
    private int mbpHeight = 100;
    /**
     * Single slot for the chosen config; every later surface, window or pbuffer, is created with
     * configs[0] so that it matches the context.
     */
    private EGLConfig[] configs = new EGLConfig[1];
    /**
     * Set only at the end of a successful initGL and cleared by destroyGL; destroyGL uses its null
     * state to decide whether there is anything to release.
     */
    private EGL10 mEgl = null;

    private static final String TAG = "TVKPlayer[TVKEGLContext]";

    public TVKEGLContext() {
        TVKLogUtil.i(TAG, "--------TVKEGLContext -------");
    }

    public boolean initGL() {
        TVKLogUtil.i(TAG, "--------initGL start-------");
        EGL10 egl = (EGL10) EGLContext.getEGL();

        mEglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // Without a display nothing else can be set up, so a failure here returns at once.
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            TVKLogUtil.e(TAG, "--------initGL, eglGetdisplay failed-------");
            int errorCode = egl.eglGetError();
            TVKLogUtil.e(TAG, TVKGLUtil.getEGlErrorString(errorCode));
            return false;
        }

        int versions[] = new int[2];
        if (!egl.eglInitialize(mEglDisplay, versions)) {
            TVKLogUtil.e(TAG, "--------initGL, eglInitialize failed-------");
            int errorCode = egl.eglGetError();
            TVKLogUtil.e(TAG, TVKGLUtil.getEGlErrorString(errorCode));
        }

        // fallback config: any buffer size, RGB565, no alpha, ES2, window and pbuffer surface
        int mConfigSpec[] = new int[] {
                EGL10.EGL_BUFFER_SIZE, -1,
                EGL10.EGL_ALPHA_SIZE, 0,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT | EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        TVKAppSettings appSettings = new TVKAppSettings("FASTEST");
        TVKAndroidConfigChooserV2 configChooserV2 = new TVKAndroidConfigChooserV2(appSettings);
        // The chooser's config is used only when chooseConfigManually reports success; otherwise
        // the next, broader attempt runs.
        if (configChooserV2.chooseConfigManually(egl, mEglDisplay)) {
            configs[0] = configChooserV2.getMyConfig();
        } else {
            TVKLogUtil.e(TAG, "setEGLConfigChooser, unable to find fastest EGL config, need not set chooser");

            configChooserV2 = new TVKAndroidConfigChooserV2(new TVKAppSettings("BEST"));
            if (configChooserV2.chooseConfigManually(egl, mEglDisplay)) {
                configs[0] = configChooserV2.getMyConfig();
            } else {
                TVKLogUtil.e(TAG, "setEGLConfigChooser, unable to find best EGL config, need not set chooser");
                int[] num_config = new int[1];

                // Last resort: eglChooseConfig writes at most one matching config directly into
                // configs[0].
                if (!egl.eglChooseConfig(mEglDisplay, mConfigSpec, configs, 1, num_config)) {
                    TVKLogUtil.e(TAG, "eglChooseConfig failed:" + TVKGLUtil.getEGlErrorString(egl.eglGetError()));
                    return false;
                }
            }
        }

        // Requests client version 2 to match the ES2 renderable bit that the configs are chosen
        // for.
        int contextAttrs[] = new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE
        };
        // Passing EGL_NO_CONTEXT as the share context means this context shares no GL objects with
        // any other context.
        mEglContext = egl.eglCreateContext(mEglDisplay, configs[0], EGL10.EGL_NO_CONTEXT, contextAttrs);
        if (mEglContext == EGL10.EGL_NO_CONTEXT) {
            TVKLogUtil.e(TAG, "--initGL start eglCreateContext error --");
            return false;
        }

        // The catch retries with the same 100x100 attributes; if the second attempt also throws,
        // the exception propagates out of initGL.
        try {
            int[] attrib_list = {
                    EGL10.EGL_WIDTH, mbpWidth,
                    EGL10.EGL_HEIGHT, mbpHeight,
                    EGL10.EGL_NONE
            };
            mEglSurface = egl.eglCreatePbufferSurface(mEglDisplay, configs[0], attrib_list);
        } catch (Throwable error) {
            TVKLogUtil.e(TAG, "--initGL start eglCreatePbufferSurface error retry--" + error.toString());
            int[] attrib_list = {
                    EGL10.EGL_WIDTH, mbpWidth,
                    EGL10.EGL_HEIGHT, mbpHeight,
                    EGL10.EGL_NONE
            };
            mEglSurface = egl.eglCreatePbufferSurface(mEglDisplay, configs[0], attrib_list);
        }

        // Both branches differ only in logging: the surface and context are destroyed and the
        // context handle is cleared.
        if (mEglSurface == EGL10.EGL_NO_SURFACE || mEglContext == EGL10.EGL_NO_CONTEXT) {
            // The error is read right after the surface creation, with no EGL call in between, so
            // the logged code belongs to that failure.
            int error = egl.eglGetError();

            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                TVKLogUtil.e(TAG, "--------initGL, eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW.-------");
                TVKLogUtil.e(TAG, "eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW.");
                egl.eglDestroySurface(mEglDisplay, mEglSurface);
                egl.eglDestroyContext(mEglDisplay, mEglContext);
                mEglContext = EGL10.EGL_NO_CONTEXT;
                return false;
            } else {
                TVKLogUtil.e(TAG, "--------initGL, eglCreateWindowSurface failed.-------");
                TVKLogUtil.e(TAG, "eglCreateWindowSurface failed:"
                        + TVKGLUtil.getEGlErrorString(error));
                egl.eglDestroySurface(mEglDisplay, mEglSurface);
                egl.eglDestroyContext(mEglDisplay, mEglContext);
                mEglContext = EGL10.EGL_NO_CONTEXT;
                return false;
            }
        } else {
            // The pbuffer serves as both the draw and the read surface, so the context has a
            // current target on this thread without any window.
            if (!egl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                TVKLogUtil.e(TAG, "--------initGL eglMakeCurrent failed -------");
                TVKLogUtil.e(TAG,
                        "eglMakeCurrent failed : " + TVKGLUtil.getEGlErrorString(egl.eglGetError()));
                egl.eglDestroySurface(mEglDisplay, mEglSurface);
                egl.eglDestroyContext(mEglDisplay, mEglContext);
                mEglContext = EGL10.EGL_NO_CONTEXT;
                mEglSurface = EGL10.EGL_NO_SURFACE;
                return false;
            }
            // Binding is confirmed by comparing against the thread's current context; only then is
            // the EGL handle kept for the other methods to use.
            if (mEglContext != null && mEglContext.equals(egl.eglGetCurrentContext())) {
                TVKLogUtil.i(TAG, "--------initGL done-------");
                mEgl = egl;
                return true;
            } else {
                TVKLogUtil.e(TAG, "--------initGL mEglContext not equal currentcontext -------");
                TVKLogUtil.e(TAG, "mEglContext not equal currentcontext : "
                        + TVKGLUtil.getEGlErrorString(egl.eglGetError()));
                egl.eglDestroySurface(mEglDisplay, mEglSurface);
                egl.eglDestroyContext(mEglDisplay, mEglContext);
                mEglContext = EGL10.EGL_NO_CONTEXT;
                mEglSurface = EGL10.EGL_NO_SURFACE;
                return false;
            }
        }
    }

    /**
     * Does nothing if initGL never succeeded or destroyGL already ran, because mEgl is null in
     * both cases.
     */
    public void destroyGL() {
        TVKLogUtil.i(TAG, "destroyGL");
        if (mEgl != null) {
            // Unbinds everything from this thread first, so the destroy calls below free the
            // context and surface now instead of waiting until they stop being current.
            mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            // 释放当前线程
            mEgl.eglDestroyContext(mEglDisplay, mEglContext);
            mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
            mEglContext = EGL10.EGL_NO_CONTEXT;
            mEglSurface = EGL10.EGL_NO_SURFACE;
            mEgl = null;
        }
        TVKLogUtil.i(TAG, "--------destroyGL-------");
    }

    /**
     * Replaces the context's target: a null Surface gives a fresh 100x100 pbuffer, and any other
     * Surface gets a window surface. Needs a prior successful initGL, because every call goes
     * through mEgl.
     */
    public boolean makeCurrent(Surface surface) {
        EGLSurface newSurface;
        try {
            if (surface == null) {
                int[] attrib_list = {
                        EGL10.EGL_WIDTH, mbpWidth,
                        EGL10.EGL_HEIGHT, mbpHeight,
                        EGL10.EGL_NONE
                };
                newSurface = mEgl.eglCreatePbufferSurface(mEglDisplay, configs[0], attrib_list);
            } else {
                newSurface = mEgl.eglCreateWindowSurface(mEglDisplay, configs[0], surface, null);
            }
        } catch (Throwable error) {
            TVKLogUtil.e(TAG, "--------initGL start, error when createWindowSurface-------" + error.toString());
            return false;
        }

        // On this early return the old surface stays current and untouched.
        if (newSurface == EGL10.EGL_NO_SURFACE || mEglContext == EGL10.EGL_NO_CONTEXT) {
            TVKLogUtil.e(TAG, "--------initGL, eglCreateWindowSurface failed.-------");
            return false;
        }

        // release current surface
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, mEglContext);
        // The old surface is destroyed only after the context is detached from it, so EGL frees it
        // at once instead of deferring the release.
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);

        // set new surface to mEglSurface
        mEglSurface = newSurface;

        // If this bind fails, mEglSurface already refers to the new surface and the old one is
        // gone, so later calls act on the new, unbound surface.
        if (!mEgl.eglMakeCurrent(mEglDisplay, newSurface, newSurface, mEglContext)) {
            TVKLogUtil.e(TAG, "------- eglMakeCurrent failed -------");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Queries the current surface's width, for example 100 for the initGL pbuffer, or the window's
     * width after makeCurrent with a Surface.
     */
    public int getWidth() {
        int[] rect = new int[1];
        mEgl.eglQuerySurface(mEglDisplay, mEglSurface, EGL10.EGL_WIDTH, rect);
        return rect[0];
    }

    /**
     * Same query as getWidth, reading EGL_HEIGHT instead.
     */
    public int getHeight() {
        int[] rect = new int[1];
        mEgl.eglQuerySurface(mEglDisplay, mEglSurface, EGL10.EGL_HEIGHT, rect);
        return rect[0];
    }

    /**
     * Posts the back buffer of the current surface; for a window surface this presents the frame,
     * while for a pbuffer the swap has no effect.
     */
    public void swapbuffer() {
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
    }
}
