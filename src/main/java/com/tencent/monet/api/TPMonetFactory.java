package com.tencent.monet.api;

import android.content.Context;

import com.tencent.monet.core.TPMonetProcessCore;

/**
 * 创建Monet流程图入口工厂类，该类可以创建{@link ITPMonetProcessCore}入口类
 */
public class TPMonetFactory {

    /**
     * 用于创建一个处理流程入口。
     * @param context Android Context
     * @return 返回{@link ITPMonetProcessCore}实例
     */
    public static ITPMonetProcessCore createProcessCore(Context context) {
        // Each call starts a new "TP-Monet" thread; call release() on the result to stop it.
        return new TPMonetProcessCore(context);
    }
}
