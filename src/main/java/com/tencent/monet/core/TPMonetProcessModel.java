/*
 * Java side of one processing graph. Every call to the native wrapper is queued on the worker
 * handler shared with the process core, so native work happens on one thread in submission order.
 * The constructor, texture creation and release use postAndWait, while registerProtocol,
 * setArgument and run2 use plain post. Textures are created natively and their fields copied into
 * an object the caller already holds, and createData wraps that texture with a format taken from
 * the data definition.
 */
package com.tencent.monet.core;

import android.content.Context;

import com.tencent.monet.api.ITPMonetEventCallback;
import com.tencent.monet.api.ITPMonetProcessModel;
import com.tencent.monet.protocol.TPMonetProtocol;
import com.tencent.monet.utils.TPMonetHandler;
import com.tencent.monet.utils.TPMonetLog;

public class TPMonetProcessModel implements ITPMonetProcessModel {
    private TPMonetHandler handler = null;
    private Context context = null;
    /**
     * Package-private so helpers in this package, such as the setData runnable, can reach it
     * directly.
     */
    TPMonetProcessNativeWrapper nativeWrapper = null;
    private ITPMonetEventCallback eventCallback = null;
    /**
     * Wall-clock milliseconds of the most recent native run, written on the worker thread.
     * Volatile so that getRunTime on another thread sees the latest value.
     */
    public volatile long runTime;
    private boolean running;
    /**
     * Empty callback registered with the native wrapper at construction.
     */
    private ITPMonetProcessCallback processCallback = new ITPMonetProcessCallback() {
    };

    public TPMonetProcessModel(Context context, TPMonetHandler handler) {
        this.handler = handler;
        this.context = context;
        nativeWrapper = new TPMonetProcessNativeWrapper();
        // Registration is posted with postAndWait, unlike the plain posts used for protocol,
        // argument and run calls.
        this.handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                nativeWrapper.registerCallback(processCallback);
            }
        });
    }

    @Override
    public void registerProtocol(final String name, final TPMonetProtocol.NetDef netDef) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                TPMonetLog.info("Monet", "register monet protocol");
                // The NetDef is serialized to bytes on the worker thread when the runnable runs,
                // not at the call.
                nativeWrapper.registerProtocol(name, netDef.toByteArray());
            }
        });
    }


    @Override
    public void setArgument(final String operatorName, final TPMonetProtocol.Argument argument) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                nativeWrapper.setParams(operatorName, argument.toByteArray());
            }
        });
    }

    @Override
    public boolean run2(final String operatorName) {
        running = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The elapsed time covers only the native run call; for example, a start of 1000
                // and an end of 1016 store 16.
                long startTime = System.currentTimeMillis();
                running = nativeWrapper.run(operatorName);
                long endTime = System.currentTimeMillis();
                runTime = endTime - startTime;
            }
        });
        return running;
    }

    @Override
    public long getRunTime() {
        return runTime;
    }

    @Override
    public void setEventCallback(ITPMonetEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public TPMonetTexture createTexture(final String textureName, final int textureWidth,
                                        final int textureHeight, final int internalFormat,
                                        final int format) {

        // The caller keeps this reference, and the worker thread fills its fields in place because
        // a posted runnable cannot return a value.
        final TPMonetTexture dst = new TPMonetTexture();

        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                fillTexture(textureName, textureWidth, textureHeight, internalFormat, format, dst);
            }
        });

        return dst;
    }

    /**
     * Same as createTexture, but it passes the serialized DataDef to native; the internal format
     * is forwarded unchanged.
     */
    public TPMonetTexture createTextureWithProto(final String textureName, final TPMonetProtocol.DataDef dataDef,
                                        final int textureWidth,
                                        final int textureHeight, final int internalFormat) {
        final TPMonetTexture dst = new TPMonetTexture();
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                fillTextureWithProto(textureName, dataDef, textureWidth, textureHeight,
                        internalFormat, dst);
            }
        });

        return dst;
    }

    @Override
    public TPMonetData createData(String textureName, TPMonetProtocol.DataDef dataDef,
                                  int textureWidth, int textureHeight, int internalFormat) {
        TPMonetData data = new TPMonetData();
        data.texture = createTextureWithProto(textureName, dataDef, textureWidth, textureHeight, internalFormat);
        // Maps the protocol format to the Java enum by constant name, for example RGBA32F to
        // RGBA32F. A protocol name without a same-named constant makes valueOf throw
        // IllegalArgumentException.
        data.format = TPMonetData.TPMonetDataFormat.valueOf(dataDef.getFormat().name());
        return data;
    }

    private void fillTextureWithProto(final String textureName, final TPMonetProtocol.DataDef dataDef,
                              final int textureWidth,
                              final int textureHeight, final int internalFormat,
                              final TPMonetTexture dst) {
        try {
            // Copies each field from the native result into dst. When native returns null or a
            // NullPointerException is caught, dst is returned without these fields set.
            TPMonetTexture texture = nativeWrapper.createTextureWithProto(textureName, dataDef.toByteArray(),
                    textureWidth, textureHeight, internalFormat);
            if (texture == null) {
                return;
            }
            dst.textureType = texture.textureType;
            dst.textureId = texture.textureId;
            dst.height = texture.height;
            dst.width = texture.width;
            dst.internalFormat = texture.internalFormat;
            dst.name = texture.name;
            dst.format = texture.format;
        } catch (NullPointerException error) {
            TPMonetLog.error("[Monet]TPMonetProcessModel", "create monet texture failed, error: " + error);
        }
    }

    private void fillTexture(final String textureName, final int textureWidth,
                                        final int textureHeight, final int internalFormat,
                                        final int format, final TPMonetTexture dst) {
        try {
            TPMonetTexture texture = nativeWrapper.createTexture(textureName, textureWidth, textureHeight, internalFormat, format);
            if (texture == null) {
                return;
            }
            dst.textureType = texture.textureType;
            dst.textureId = texture.textureId;
            dst.height = texture.height;
            dst.width = texture.width;
            dst.internalFormat = texture.internalFormat;
            dst.name = texture.name;
            dst.format = texture.format;
        } catch (NullPointerException error) {
            TPMonetLog.error("[Monet]TPMonetProcessModel", "create monet texture failed, error: " + error);
        }
    }

    @Override
    public void release() {
        // Native resources are freed on the worker thread through postAndWait, after any work
        // queued before this call.
        TPMonetLog.info("[Monet]TPMonetProcessModel", "RenderModel release start!");
        handler.postAndWait(new Runnable() {
            @Override
            public void run() {
                TPMonetLog.info("[Monet]TPMonetProcessModel", "RenderModel release!");
                nativeWrapper.release();
            }
        });
        TPMonetLog.info("[Monet]TPMonetProcessModel", "ProcessModel release end!");
    }
}
