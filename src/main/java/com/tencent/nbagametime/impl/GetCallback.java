/*
 * Callback that receives fetched data of type T or the exception.
 */
package com.tencent.nbagametime.impl;

/**
 * 列表数据回调
 */

public interface GetCallback<T> {
    void onSuccess(T data);
    void onError(Exception e);

}
