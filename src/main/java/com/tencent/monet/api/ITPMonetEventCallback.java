package com.tencent.monet.api;

/**
 * 定义Monet引擎内部运行过程中，向上层反馈的异步信号类型
 */
public interface ITPMonetEventCallback {
    /**
     * 异步回调的通知事件
     * @param eventCode 事件类型
     * @param arg1 反馈的异步参数值1
     * @param arg2 反馈的异步参数值2
     * @param obj 反馈的异步参数对象（如有）
     */
    void onEvent(int eventCode, long arg1, long arg2, Object obj);
}
