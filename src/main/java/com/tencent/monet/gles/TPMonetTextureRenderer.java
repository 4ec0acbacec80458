/*
 * Draws a texture as a full-viewport quad into a framebuffer, 0 for the default surface. The GL
 * program is built lazily on the first draw and rebuilt whenever the texture type changes, since
 * 2D and external OES textures need different samplers in the fragment shader. Vertex and
 * texture-coordinate buffers are direct, native-order float buffers created with each program, and
 * drawWithBuffers can replace them for one call. The GL context that built the program must be
 * current for every call.
 */
package com.tencent.monet.gles;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.monet.utils.TPMonetLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TPMonetTextureRenderer {

    private int program = -1;
    private int textureUniformLocation;
    private int texCoordLocation;
    private int positionLocation;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordBuffer;
    private boolean initialized = false;
    /**
     * Starts at 10000, which is neither TEXTURE_2D nor TEXTURE_EXTERNAL_OES, so the first draw
     * always builds a program.
     */
    private int textureType = 10000;

    private static final int TEXTURE_2D = 10001;
    private static final int TEXTURE_EXTERNAL_OES = 10002;

    /**
     * (s, t) pairs in the same order as vertices: (-1,-1) maps to (0,0), (-1,1) to (0,1), (1,-1)
     * to (1,0) and (1,1) to (1,1).
     */
    private float[] textureCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f,     1.0f, 1.0f};


    /**
     * Four (x, y) clip-space corners covering the whole viewport, ordered for a triangle strip.
     */
    private float[] vertices = new float[]{-1, -1, -1, 1, 1, -1, 1, 1};
    private Context context;

    /**
     * The first %s takes an optional extension directive and the second the declaration of the
     * sampler vTexture; setupProgram fills both.
     */
    private String fragmentShaderTemplate =
            "%s\n" +
                    "precision mediump float;\n" +
                    "%s\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "    vec4 color = texture2D(vTexture, v_TexCoordinate);\n" +
                    "    gl_FragColor = color;\n" +
                    "}";

    /**
     * Passes positions through unchanged and forwards only the xy of the texture coordinate.
     */
    private String vertexShader = "" +
            "attribute vec4 vPosition;\n" +
            "attribute vec4 vTexCoordinate;\n" +
            "varying vec2 v_TexCoordinate;\n" +
            "void main () {\n" +
            "    v_TexCoordinate = vTexCoordinate.xy;\n" +
            "    gl_Position = vPosition;\n" +
            "}";

    public TPMonetTextureRenderer(Context context) {
        this.context = context;
        initialized = false;
    }

    private boolean setupProgram(int textureType) {
        String fragmentShader;
        // Any type other than external OES, unknown values included, uses sampler2D with no
        // extension line.
        if (textureType == TEXTURE_2D) {
            fragmentShader = String.format(fragmentShaderTemplate,
                    "", "uniform sampler2D vTexture;");

        } else if (textureType == TEXTURE_EXTERNAL_OES) {
            fragmentShader = String.format(fragmentShaderTemplate,
                    "#extension GL_OES_EGL_image_external : require",
                    "uniform samplerExternalOES vTexture;");

        } else {
            fragmentShader = String.format(fragmentShaderTemplate,
                    "", "uniform sampler2D vTexture;");
        }
        // The previous program is deleted before a new one is built, so switching texture types
        // does not pile up programs.
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
        program = TPMonetGLShaderUtils.createProgram(vertexShader, fragmentShader);
        if (program <= 0) {
            TPMonetLog.error("[Monet]TPMonetTextureRenderer",
                    "Program create error! program = " + program);
            return false;
        }
        GLES20.glUseProgram(program);

        // Locations are found by the names used in the shader sources above.
        textureUniformLocation = GLES20.glGetUniformLocation(program, "vTexture");
        texCoordLocation = GLES20.glGetAttribLocation(program, "vTexCoordinate");
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");

        // 4 bytes per float, so 8 floats make a 32-byte direct buffer; native byte order matches
        // what GL reads.
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        // Position reset to 0 so glVertexAttribPointer starts reading at the first float.
        vertexBuffer.position(0);

        buffer = ByteBuffer.allocateDirect(textureCoords.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        textureCoordBuffer = buffer.asFloatBuffer();
        textureCoordBuffer.put(textureCoords);
        textureCoordBuffer.position(0);

        TPMonetLog.info("[Monet]TPMonetTextureRenderer",
                "Program create, program = " + program);
        return true;
    }


    public void drawTexture(int texture, int textureType, int width, int height) {
        drawToFramebuffer(texture, textureType, width, height, 0);
    }

    public void drawToFramebuffer(int texture, int textureType, int width, int height, int frameBuffer) {
        // A failed setup leaves initialized false, so every later draw retries setupProgram; the
        // type is stored either way.
        if (!initialized || textureType != this.textureType) {
            if (setupProgram(textureType)) {
                initialized = true;
            }else {
                initialized = false;
            }
            this.textureType = textureType;
        }
        // After a failed setup, createProgram has returned 0, so the draw is skipped and logged.
        if (program <= 0) {
            TPMonetLog.error("[Monet]TPMonetTextureRenderer", "Program  error! no draw!");
            return;
        }
        drawQuad(texture, textureType, width, height, frameBuffer, vertexBuffer, textureCoordBuffer);
    }

    public void drawWithBuffers(int texture, int textureType, int width, int height, int frameBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        if (!initialized || textureType != this.textureType) {
            if (setupProgram(textureType)) {
                initialized = true;
            }else {
                initialized = false;
            }
            this.textureType = textureType;
        }
        if (program <= 0) {
            TPMonetLog.error("[Monet]TPMonetTextureRenderer", "Program  error! no draw!");
            return;
        }
        // Null buffers fall back to the renderer's own full-screen quad and coordinates.
        drawQuad(texture, textureType, width, height, frameBuffer,
                vertexBuffer == null ? this.vertexBuffer : vertexBuffer,
                texCoordBuffer == null ? textureCoordBuffer : texCoordBuffer);
    }

    private void drawQuad(int texture, int textureType,int width, int height, int frameBuffer, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        // Binds the target framebuffer, clears it to transparent black and draws, then rebinds
        // framebuffer 0 so later GL work targets the default surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Two floats per vertex, tightly packed with stride 0.
        GLES20.glVertexAttribPointer(
                positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                vertexBuffer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Matches the sampler chosen in setupProgram: only TEXTURE_EXTERNAL_OES binds the external
        // target.
        if (textureType == TEXTURE_2D){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }else if (textureType == TEXTURE_EXTERNAL_OES){
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        }else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }

        // The sampler reads texture unit 0, the unit made active above.
        GLES20.glUniform1i(textureUniformLocation, 0);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(
                texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Four strip vertices form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        // Only the program is a GL object here; the float buffers are Java memory.
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
    }

}
