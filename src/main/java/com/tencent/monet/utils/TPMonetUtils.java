/*
 * Holds GL and device helpers. createOesTexture generates one texture id, binds it to the external
 * OES target on texture unit 0 and sets its filters, returning a TPMonetTexture with only
 * textureId filled. It must run on a thread with a current GL context. isModelInBlacklist checks
 * the device model against a comma-separated list.
 */
package com.tencent.monet.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.monet.core.TPMonetTexture;

public class TPMonetUtils {
    public static TPMonetTexture createOesTexture() {
        int[] textureHandles = new int[1];
        GLES20.glGenTextures(1, textureHandles, 0);
        int textureHandle = textureHandles[0];

        // Unit 0 is selected first, so the binding and filter settings below apply there and the
        // texture stays bound on that unit afterwards.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Bind the texture handle to the external OES texture target.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureHandle);

        // Configure min/mag filtering, i.e. what scaling method do we use if what we're rendering
        // is smaller or larger than the source image.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        TPMonetTexture tex = new TPMonetTexture();
        tex.textureId = textureHandle;

        return tex;
    }

    /**
     * Entries are compared whole and case-insensitively, without trimming: model "abc" matches
     * "XYZ,ABC" but not "XYZ, ABC". An empty model or list, or any exception, returns false.
     */
    public static boolean isModelInBlacklist(String blacklist) {
        if(TextUtils.isEmpty(Build.MODEL) || TextUtils.isEmpty(blacklist)){
            return false;
        }
        try {
            String[] tempArray = blacklist.split(",");
            String model = Build.MODEL;
            TPMonetLog.info("[Monet]","" + blacklist);
            int len = tempArray.length;
            for(int i = 0;i < len;i++){
                String blockedModel = tempArray[i];
                if(model.equalsIgnoreCase(blockedModel)){
                    return true;
                }
            }
        } catch (Throwable t) {
            TPMonetLog.info("[Monet]","isInBlacklistForCrop:" + t.toString());
        }
        return false;
    }

}
