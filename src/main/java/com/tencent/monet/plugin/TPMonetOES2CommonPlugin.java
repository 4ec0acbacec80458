/*
 * Draws a stored OES input texture into an output texture on the handler's thread, sampling only
 * the crop region set through setParams. createTexture builds each OES texture on the handler
 * thread, waits for it, and keeps it in a list so release can delete it. render only stores the
 * latest input. consumeTexture posts a reused runnable that fires event 20001 and then draws the
 * stored input with the current texture-coordinate buffer. setParams swaps in a new coordinate
 * buffer that the next draw picks up, and release frees the renderer and the listed textures on
 * the handler thread.
 */
package com.tencent.monet.plugin;

import android.content.Context;
import android.opengl.GLES20;

import com.tencent.monet.api.ITPMonetEventCallback;
import com.tencent.monet.api.ITPMonetPlugin;
import com.tencent.monet.core.TPMonetTexture;
import com.tencent.monet.gles.TPMonetTextureRenderer;
import com.tencent.monet.utils.TPMonetHandler;
import com.tencent.monet.utils.TPMonetLog;
import com.tencent.monet.utils.TPMonetUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * 简单的OES纹理裁剪渲染插件
 */
public class TPMonetOES2CommonPlugin implements ITPMonetPlugin {
    /**
     * Latest texture given to render; the draw runnable reads it on the handler thread and draws
     * nothing while it is null.
     */
    private TPMonetTexture inputTexture = null;

    private TPMonetHandler handler = null;
    private TPMonetTextureRenderer renderer = null;
    private Context context = null;
    /**
     * Every texture returned by createTexture, kept so release can delete their GL ids.
     */
    private ArrayList<TPMonetTexture> textures = new ArrayList<>();
    private ITPMonetEventCallback eventCallback = null;
    private ClipInfo clipInfo = null;
    private Runnable renderRunnable = null;

    /**
     * Default coordinates sample the whole texture; setParams rebuilds the array in the same
     * vertex order: bottom left, top left, bottom right, top right.
     */
    private float[] texCoords = {
            0.0f, 1.0f,         // 0 bottom left
            0.0f, 0.0f,         // 1 top left
            1.0f, 1.0f,         // 2 bottom right
            1.0f, 0.0f          // 3 top right
    };
    /**
     * Volatile because setParams replaces this reference on the caller's thread while the draw
     * runnable reads it on the handler thread.
     */
    private volatile FloatBuffer texCoordBuffer;

    public TPMonetOES2CommonPlugin(Context context, TPMonetHandler handler) {
        this.handler = handler;

        TPMonetLog.info("[Monet]TPMonetOES2CommonPlugin", "create OES2Common Plugin!");

        this.context = context;

        // 4 bytes per float, so 8 coordinates take 32 bytes; the direct native-order buffer is
        // what GL reads, and position(0) rewinds it after put so reading starts at the first
        // coordinate.
        ByteBuffer bbTex = ByteBuffer.allocateDirect(texCoords.length * 4);
        bbTex.order(ByteOrder.nativeOrder());
        texCoordBuffer = bbTex.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    @Override
    public TPMonetTexture createTexture(final String name, final int format, final int width, final int height) {
        final TPMonetTexture texture = new TPMonetTexture();
        // initTexture runs on the handler's looper thread; postAndWait blocks until it notifies or
        // its 2000 ms wait ends, and the texture is then listed on the caller's thread.
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                initTexture(name, format, width, height, texture);
            }
        });
        textures.add(texture);
        return texture;
    }

    private void initTexture(String name, int format, int width, int height, TPMonetTexture tgtTexture) {
        // Only the GL id and matrix come from the generated texture; size, format and name come
        // from the caller, and type 10002 is the same value consumeTexture passes to the renderer.
        TPMonetTexture genTestTexture = TPMonetUtils.createOesTexture();
        tgtTexture.matrix = genTestTexture.matrix;
        tgtTexture.textureId = genTestTexture.textureId;

        tgtTexture.height = height;
        tgtTexture.width = width;
        tgtTexture.format = format;
        tgtTexture.name = name;
        tgtTexture.type = 10002;
    }

    @Override
    public void render(final TPMonetTexture tptexture) {
        inputTexture = tptexture;
    }

    @Override
    public void consumeTexture(final TPMonetTexture outputTexture) {
        // The runnable is built once and captures the outputTexture of the first call, so later
        // calls post the same runnable and draw into that first texture.
        if (renderRunnable == null) {
            renderRunnable = new Runnable() {
                @Override
                public void run() {
                    // The event fires before the null check, so the callback gets 20001 on every
                    // run even when no input has been rendered yet.
                    if (eventCallback != null) {
                        eventCallback.onEvent(20001, 0L, 0L, null);
                    }

                    if (inputTexture == null) {
                        return;
                    }

                    // Created lazily on the handler thread at the first draw; release frees it on
                    // the same thread.
                    if (renderer == null) {
                        renderer = new TPMonetTextureRenderer(context);
                    }
                    renderer.render(outputTexture.textureId, 10002, inputTexture.width, inputTexture.height,
                            inputTexture.matrix, null, texCoordBuffer);
                }
            };
        }
        handler.post(renderRunnable);
    }

    @Override
    public void setParams(Object p) {
        TPMonetLog.info("[Monet]TPMonetOES2CommonPlugin", "Monet set parameter");
        // A ClipInfo whose four edges are all zero is ignored and the previous crop stays; any
        // other argument type skips this block and recomputes from the stored clipInfo.
        if (p instanceof ClipInfo) {
            ClipInfo tmpInfo = (ClipInfo) p;
            if (tmpInfo.bottom != 0 || tmpInfo.top != 0 || tmpInfo.right != 0 || tmpInfo.left != 0) {
                clipInfo = tmpInfo;
            } else {
                return;
            }
        }

        // right and bottom are the last included pixel. Example: width 100, height 50, left 10,
        // right 89, top 5, bottom 44 gives left 0.1, bottom 1 - 5/50 = 0.9, right 1 - 10/100 =
        // 0.9, top 0.1.
        float left = 0 + (float)clipInfo.left/clipInfo.width;
        float bottom = 1 - (float)(clipInfo.height - clipInfo.bottom - 1)/clipInfo.height;
        float right = 1 - (float)(clipInfo.width - clipInfo.right - 1)/clipInfo.width;
        float top = 0 + (float)clipInfo.top/clipInfo.height;
        texCoords = new float[]{
                left, bottom,         // 0 bottom left
                left, top,            // 1 top left
                right, bottom,        // 2 bottom right
                right, top            // 3 top right
        };
        // The new buffer is filled and rewound before the field is swapped, so the draw runnable
        // sees either the old buffer or the complete new one.
        ByteBuffer bbTex = ByteBuffer.allocateDirect(texCoords.length * 4);
        bbTex.order(ByteOrder.nativeOrder());
        FloatBuffer newTexCoordBuffer = bbTex.asFloatBuffer();
        newTexCoordBuffer.put(texCoords);
        newTexCoordBuffer.position(0);
        texCoordBuffer.clear();
        texCoordBuffer = newTexCoordBuffer;
    }

    @Override
    public void release() {
        TPMonetLog.info("[Monet]TPMonetOES2CommonPlugin", "Plugin release start!");
        // The renderer and GL textures are freed on the handler thread, where they were created.
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                TPMonetLog.info("[Monet]TPMonetOES2CommonPlugin", "Plugin release!");
                if (renderer != null) {
                    renderer.release();
                }

                for (int i = 0; i < textures.size(); ++i) {
                    int[] texs = new int[]{textures.get(i).textureId};
                    GLES20.glDeleteTextures(1, texs, 0);
                }
            }
        });
        TPMonetLog.info("[Monet]TPMonetOES2CommonPlugin", "Plugin release end!");

        clipInfo = null;
    }

    @Override
    public void setEventCallback(ITPMonetEventCallback callback) {
        eventCallback = callback;
    }

    /**
     * 裁剪结构体
     */
    public static class ClipInfo {
        /**
         * width and height are the full frame size in pixels and the divisors in setParams; left
         * and top are the first included pixel, right and bottom the last.
         */
        public int width = 0;
        public int height = 0;
        public int left = 0;
        public int right = 0;
        public int top = 0;
        public int bottom = 0;
    }
}
