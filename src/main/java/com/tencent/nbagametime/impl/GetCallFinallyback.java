/*
 * Callback receiving data on success or an exception on error, plus onFinally.
 */
package com.tencent.nbagametime.impl;

/**
 * 获取数据回调
 */

public interface GetCallFinallyback<T> {
    void onSuccess(T data);

    void onError(Exception e);

    void onFinally();
}
