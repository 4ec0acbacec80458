/*
 * Callback for a write that returns no data: success or an exception.
 */
package com.tencent.nbagametime.impl;

/**
 * 插入数据回调
 */

public interface PutCallback {
    void onSuccess();

    void onError(Exception e);
}
