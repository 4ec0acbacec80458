package com.tencent.monet.api;

import android.view.Surface;

import com.tencent.monet.core.TPMonetTexture;

/**
 * 用于渲染模块，接收纹理后将纹理渲染到对应的GLES节点上。
 */
public interface ITPMonetRenderModel {
    /**
     * 将纹理输入渲染的流程
     *
     * @param textureId 需要渲染的纹理
     */
    void render(TPMonetTexture textureId);

    /**
     * 释放当前对象渲染过程需要的资源
     */
    void release();

    /**
     * 设置输出渲染Surface
     *
     * @param surface 用于渲染结果的Surface
     */
    void setSurface(Surface surface);

    /**
     * 获取时间戳
     */
    long getTimestamp();
}
