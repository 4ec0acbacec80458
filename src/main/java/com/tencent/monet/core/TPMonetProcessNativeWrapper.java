/*
 * Wraps each call on one TPMonetProcessNative instance in a try/catch on Throwable. Any error is
 * logged under a single tag, and the caller gets a neutral value instead of an exception: false,
 * null or a plain return. The instance is created in the constructor and shared by every method.
 * release is forwarded like any other call, and nothing here blocks calls made after it.
 */
package com.tencent.monet.core;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetProcessNativeWrapper {

    private TPMonetProcessNative processNative = null;

    public TPMonetProcessNativeWrapper() {
        processNative = new TPMonetProcessNative();
    }

    /**
     * Returns what init reports; false also means init threw and the error was logged.
     */
    public boolean registerCallback(ITPMonetProcessCallback callback) {
        try {
            return processNative.init(callback);
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
        return false;
    }

    /**
     * data.length is read inside the try, so a null array throws there, is logged, and the method
     * returns false.
     */
    public boolean registerProtocol(String protocolID, byte[] data) {
        try {
            return processNative.registerProcessProtocol(protocolID, data, data.length);
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
        return false;
    }

    /**
     * A null result is either what the callee returned or a sign that it threw.
     */
    public TPMonetTexture createTexture(String dataID, int width, int height, int format,
            int roateMode) {
        try {
            return processNative
                    .createMonetTexture(dataID, width, height, format, roateMode);
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
        return null;
    }

    /**
     * model.length is taken inside the try, so a null model is logged and yields null.
     */
    public TPMonetTexture createTextureWithProto(String dataOutlet, byte[] model, int width,
            int height, int format) {
        try {
            return processNative
                    .createMonetTextureWithProto(dataOutlet, model, model.length, width, height, format);
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
        return null;
    }


    /**
     * params.length is read inside the try; a null array is logged and the call returns silently.
     */
    public void setParams(String protoID, byte[] params) {
        try {
            processNative.setParams(protoID, params, params.length);
            return;
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
    }


    public void release() {
        try {
            processNative.release();
            return;
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
    }

    public boolean run(String name) {
        try {
            return processNative.run(name);
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
        return false;
    }

    /**
     * Failures are only logged; the caller cannot tell whether the data was delivered.
     */
    public void setData(String dataSwitcher, TPMonetData data) {
        try {
            processNative.setData(dataSwitcher, data);
            return;
        } catch (Throwable t) {
            TPMonetLog.error("[Monet]TPMonetProcessNativeWrapper", t.toString());
        }
    }
}
