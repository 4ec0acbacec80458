/*
 * Describes one piece of engine data: its texture, format and kind. New instances default to
 * RGBA8888 GL textures with no texture set.
 */
package com.tencent.monet.core;

public class TPMonetData {

    public enum TPMonetDataType {
        GL_TEXTURE,
        RAW_DATA
    }

    public enum TPMonetDataFormat {
        RGBA8888,
        R8,
        RG8,
        RGBA32F
    }

    public TPMonetTexture texture;
    public TPMonetDataFormat format;
    public TPMonetDataType dataType;

    public TPMonetData() {
        format = TPMonetDataFormat.RGBA8888;
        dataType = TPMonetDataType.GL_TEXTURE;
    }
}
