/*
 * Compiles a vertex and a fragment shader and links them into a GL program, returning 0 on
 * failure. Each error path after the program is created deletes the GL objects made so far. On
 * success the shaders are flagged for deletion at once, because the linked program keeps them
 * alive until the program itself is deleted. A GL context must be current on the calling thread.
 */
package com.tencent.monet.gles;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.tencent.monet.utils.TPMonetLog;

public class TPMonetGLShaderUtils {
    private static String logTag = "[Monet]TPMonetGLShaderUtils";

    public static int createProgram(String vertexShader, String fragmentShader){
        // Null or empty source returns 0 without any GL call.
        if (TextUtils.isEmpty(vertexShader) || TextUtils.isEmpty(fragmentShader)) {
            return 0;
        }

        int program, vertexShaderId, fragmentShaderId;
        program = GLES20.glCreateProgram();
        // GL returns 0 when it cannot create the object, so a result of 0 or less is treated as
        // failure.
        if (program <= 0) {
            TPMonetLog.error(logTag, "Shader Create Program!");
            return 0;
        }

        // vertex shader
        vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        // compileShader has already deleted a shader that failed to compile, so only the program
        // is freed here.
        if (vertexShaderId <= 0) {
            GLES20.glDeleteProgram(program);
            TPMonetLog.error(logTag, "Shader Create Vertex Shader Failed!");
            return 0;
        }

        // fragment shader
        fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (fragmentShaderId <= 0) {
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteProgram(program);
            TPMonetLog.error(logTag, "Shader Create fragment Shader Failed!");
            return 0;
        }

        GLES20.glAttachShader(program, vertexShaderId);
        GLES20.glAttachShader(program, fragmentShaderId);
        GLES20.glLinkProgram(program);

        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        TPMonetLog.info(logTag, "linkStatus:" + status[0]);
        // A failed link frees both shaders and the program, so nothing is left behind.
        if (status[0] == 0) {
            TPMonetLog.error(logTag, "Compile Program err:"
                    + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteShader(fragmentShaderId);
            GLES20.glDeleteProgram(program);
            return 0;
        }
        // Shaders attached to a program and flagged for deletion are freed only when that program
        // is deleted, so the returned program still works.
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
        TPMonetLog.info(logTag, "Create Program Sucess! id = " + program);
        return program;
    }

    private static int compileShader(int shaderType,  String shaderString){
        int shaderId = GLES20.glCreateShader(shaderType);
        if (shaderId <= 0) {
            TPMonetLog.error(logTag, "Shader Create failed. Shader Type:" + shaderType);
            return 0;
        }

        GLES20.glShaderSource(shaderId, shaderString);
        GLES20.glCompileShader(shaderId);

        int[] status = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);
        // The info log is written whether or not compilation succeeded, so warnings appear too.
        TPMonetLog.info(logTag,"shader compile info:" +  GLES20.glGetShaderInfoLog(shaderId));
        if (status[0] == 0) {
            GLES20.glDeleteShader(shaderId);
            TPMonetLog.error(logTag, "Shader Compile Failed! Shader:" + shaderString);
            return 0;
        }
        return shaderId;
    }
}
