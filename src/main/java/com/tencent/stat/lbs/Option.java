/*
 * Base for operation options: subclasses supply the endpoint URL, and the callback is returned as
 * stored.
 */
package com.tencent.stat.lbs;

/**
 * SDK操作的基础配置
 * 
 */
public abstract class Option {
    String url = null;
    StatLbsCallback callback = null;

    /**
     * 通知统计SDK接口地址
     */
    public abstract String getUrl();

    /**
     * 操作完成后回调
     */
    public StatLbsCallback getCallback() {
        return callback;
    }
}
