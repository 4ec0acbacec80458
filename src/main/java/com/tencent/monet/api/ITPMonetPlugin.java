package com.tencent.monet.api;

import com.tencent.monet.core.TPMonetTexture;

/**
 * 自定义插件操作扩展接口，实现自定义处理逻辑和渲染流程
 */
public interface ITPMonetPlugin {
    /**
     * 创建GLES纹理，用于自定义算法中使用的纹理对象
     *
     * @param name 自定义名称
     * @param width 宽
     * @param height 高
     * @param format 格式
     * @return 返回自定义GL纹理
     */
    TPMonetTexture createTexture(String name, int width, int height, int format);

    /**
     * 释放纹理所占资源
     *
     * @param texture 需要释放的已有纹理
     */
    void consumeTexture(TPMonetTexture texture);

    /**
     * 设置自定义参数
     * @param params 自定义参数，类型{@link Object}
     */
    void setParams(Object params);

    /**
     * 对当前纹理执行插件的处理流程
     *
     * @param renderingTexture 当前处理的纹理
     */
    void render(TPMonetTexture renderingTexture);

    /**
     * 用于拦截Plugin运行过程中需要反馈的异步消息
     *
     * @param callback 回调函数
     */
    void setEventCallback(ITPMonetEventCallback callback);

    /**
     * 释放当前对象的操作资源
     */
    void release();
}
