package com.tencent.stat.lbs;

/**
 * 异步回调
 * 
 */
public abstract class StatLbsCallback {
    /**
     * 异常时回调
     */
    public abstract void onError(int errorCode, String msg);
}
