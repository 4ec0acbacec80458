package com.tencent.monet.api;

import android.opengl.EGLContext;

/**
 * 提供Monet引擎处理层创建功能
 */
public interface ITPMonetProcessCore {
    /**
     * 初始化EGLContext上下文。
     *
     * @param context 共享的EGLContext
     * @return Monet内部使用的EGLContext，初始化失败时返回null
     */
    EGLContext initEGLContext(EGLContext context);

    /**
     * 创建处理类{@link ITPMonetProcessModel}，用于绑定处理过程等功能。
     *
     * @return TPMonetProcessModel 返回处理类实例
     */
    ITPMonetProcessModel createProcessModel();

    /**
     * 创建渲染类{@link ITPMonetRenderModel}，用于绑定渲染相关功能。
     *
     * @return TPRenderModel 返回渲染类实例
     */
    ITPMonetRenderModel createRenderModel();

    /**
     * 创建插件操作流程{@link ITPMonetPlugin}定义接收数据后自定义的操作。
     *
     * @param plugins 插件类型
     * @return TPMonetPlugin 返回插件实例
     */
    ITPMonetPlugin createPlugin(int plugins);

    /**
     * 释放内部操作资源
     */
    void release();

    /**
     * 提供通用Runnable的操作方式，由使用方创建Runnable经由Monet内部执行相关逻辑。
     *
     * @param runnable ：待执行的Runnable
     * @param sync ： 同步/异步
     */
    void post(Runnable runnable, boolean sync);
}
