/*
 * Draws textures onto an EGL surface by posting each GL step to the supplied handler, so the work
 * runs wherever that handler executes rather than on the calling thread. The surface wrapper is
 * built around the shared EGL context in the constructor. The texture renderer is created lazily
 * on the first render inside a posted task and torn down in release. Time spent drawing and
 * swapping is measured in each render and exposed through getTimestamp.
 */
package com.tencent.monet.core;

import android.content.Context;
import android.view.Surface;

import com.tencent.monet.api.ITPMonetRenderModel;
import com.tencent.monet.gles.TPMonetEGLContext;
import com.tencent.monet.gles.TPMonetEGLSurface;
import com.tencent.monet.gles.TPMonetTextureRenderer;
import com.tencent.monet.utils.TPMonetHandler;
import com.tencent.monet.utils.TPMonetLog;

public class TPMonetRenderModel implements ITPMonetRenderModel {

    private TPMonetHandler handler = null;
    TPMonetEGLSurface eglSurface = null;
    TPMonetTextureRenderer textureRenderer = null;
    Context context = null;
    /**
     * Milliseconds taken by the latest draw plus swap; volatile because it is written inside the
     * posted task and read by getTimestamp.
     */
    volatile long lastRenderCost;

    public TPMonetRenderModel(Context context, TPMonetEGLContext eglContext, TPMonetHandler handler) {
        this.context = context;
        this.handler = handler;
        eglSurface = new TPMonetEGLSurface(eglContext);
    }


    @Override
    public void setSurface(final Surface surface) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (eglSurface != null) {
                    eglSurface.updateSurface(surface);
                }
            }
        };
        // Switching to a null surface waits until the context has moved to a pbuffer and dropped
        // the old window surface; a new surface is posted without waiting.
        if (surface == null) {
            handler.postAndWait(runnable);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void render(TPMonetTexture texture) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Created inside the posted task; its GL program is compiled at its first draw.
                if (textureRenderer == null) {
                    textureRenderer = new TPMonetTextureRenderer(context);
                }
                long time = System.currentTimeMillis();
                // 10001 selects the renderer's plain 2D sampler path; width and height are queried
                // at draw time, so the viewport follows whichever surface is current.
                textureRenderer.drawTexture(texture.textureId, 10001,
                        eglSurface.getWidth(), eglSurface.getHeight());
                eglSurface.swapBuffers();
                long u = System.currentTimeMillis();
                lastRenderCost = u - time;
            }
        });
    }

    @Override
    public long getTimestamp() {
        // Returns a duration in milliseconds, not a clock value; 0 until a render has finished.
        return lastRenderCost;
    }

    @Override
    public void release() {
        TPMonetLog.info("[Monet]TPMonetRenderModel", "RenderModel release start!");
        // Blocks until the renderer's program is deleted, so that work finishes before release
        // returns.
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                TPMonetLog.info("[Monet]TPMonetRenderModel", "RenderModel release!");
                if (textureRenderer != null) {
                    textureRenderer.release();
                    textureRenderer = null;
                }
                eglSurface.destroySurface();
            }
        });
        TPMonetLog.info("[Monet]TPMonetRenderModel", "RenderModel release end!");
    }
}
