/*
 * Wraps common OpenGL ES 2.0 steps as static helpers: compiling a shader, linking two compiled
 * shaders into a program with attribute slots bound by array position, creating an external OES
 * texture, and turning the GL error queue into log messages. Shader handles from compileShader are
 * meant to feed createAndLinkProgram. The only shared state is the constant identity matrix. Every
 * helper issues GL calls directly, so it must run on a thread with a current GL context.
 */
package com.tencent.qqlive.tvkplayer.vr.vrtools.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Build;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;

/**
 * GL UTILITY.
 */
public class TVKGLUtil {
    private static final String TAG = "MediaPlayerMgr[TVKGLUtil.java]";
    /**
     * A 4x4 identity matrix in the column-major layout android.opengl.Matrix uses; the array is
     * shared by all callers, so any write into it is seen everywhere.
     */
    public static final float[] sIdentityMatrix;

    static {
        sIdentityMatrix = new float[16];
        Matrix.setIdentityM(sIdentityMatrix, 0);
    }

    /**
     * GL ERROR CHECK.
     * @param op operation type
     */
    public static void glCheck(String op) {
        // glGetError returns one queued error per call, so this loop keeps reading until
        // GL_NO_ERROR and logs each error, including errors left by earlier calls, under this op
        // label.
        for ( ; ; ) {
            int error = GLES20.glGetError();
            if (error == GLES20.GL_NO_ERROR) {
                break;
            }
            String msg = op + ": glError ";
            // Below API level 14 the message carries only the label, without the error text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                msg += getEGlErrorString(error);
            }
            TVKLogUtil.e(TAG, msg);
        }
    }

    /**
     * Load shader.
     *
     * @param type shader type, GL_VERTEX_SHADER GL_FRAGMENT_SHADER
     * @param source shader source
     * @return shader handle
     */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] tmp = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, tmp, 0);
            // A zero status means the compile failed: the info log is written out and the shader
            // is deleted before the exception, so callers get either a compiled handle or a
            // RuntimeException.
            if (tmp[0] == 0) {
                TVKLogUtil.e(TAG, "compiling shader: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        if (shader == 0) {
            throw new RuntimeException("creating shader error.");
        }
        return shader;
    }

    /**
     * Link shader to program.
     *
     * @param vertexShader vertex shader handle
     * @param fragmentShader fregment shader handle
     * @param attributes attributes associate with shader
     * @return program handle
     */
    public static int createAndLinkProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            if (attributes != null) {
                final int size = attributes.length;
                // Each name is bound to its array index, for example attributes[0] to location 0;
                // this must come before glLinkProgram because bindings only take effect at link
                // time.
                for (int i = 0; i < size; i++) {
                    GLES20.glBindAttribLocation(program, i, attributes[i]);
                }
            }
            GLES20.glLinkProgram(program);
            int[] tmp = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, tmp, 0);
            // On link failure the program is deleted and the 0 handle leads to the exception; the
            // attached shaders are not deleted here and remain the caller's to release.
            if (tmp[0] == 0) {
                TVKLogUtil.e(TAG, "compiling program error " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        if (program == 0) {
            TVKLogUtil.e(TAG, "creating program error.");
            throw new RuntimeException("creating program error!");
        }
        return program;
    }

    /**
     * Generate an OES texture.
     *
     * @return texture id
     */
    public static int generateOESTexture() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        // As a side effect this leaves texture unit 0 active, with the new texture bound to the
        // external OES target.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        // set proper parameters
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        return texture[0];
    }

    /**
     * Get the message corresponding to a given error code.
     *
     * @param error
     *            an error code
     * @return the message from GLUtils, or a fallback string if the device OS is older than API level 14.
     */
    public static String getEGlErrorString(int error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return GLUtils.getEGLErrorString(error);
        } else {
            return "err: " + error;
        }
    }

    /**
     * Reads a single entry from the GL error queue, unlike glCheck, and logs it at info level even
     * when there is no error; it returns the same label plus tag that it logs.
     */
    public static String checkError(String tag) {
        String errorTag;
        int errorResult = GLES20.glGetError();

        switch (errorResult) {
            case GLES20.GL_NO_ERROR:
                errorTag = "Render No ERROR in ";
                break;
            case GLES20.GL_INVALID_ENUM:
                errorTag = "Render ERROR INVALID_ENUM in ";
                break;
            case GLES20.GL_INVALID_VALUE:
                errorTag = "Render ERROR INVALID_VALUE in ";
                break;
            case GLES20.GL_INVALID_OPERATION:
                errorTag = "Render ERROR INVALID_OPERATION in ";
                break;
            case GLES20.GL_OUT_OF_MEMORY:
                errorTag = "Render ERROR OUT_OF_MEMORY in ";
                break;
            default:
                errorTag = "Unknown ERROR in ";
                break;
        }

        TVKLogUtil.i(TAG, errorTag + tag);

        return errorTag + tag;
    }
}
