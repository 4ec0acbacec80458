/*
 * Base GetCallback that ignores every successful result and logs each error's message under the
 * tag field.
 */
package com.tencent.nbagametime.impl;

import android.util.Log;

public class GetAdapter<T> implements GetCallback<T> {
    private String tag;
    @Override
    public void onSuccess(T res) {

    }

    @Override
    public void onError(Exception e) {
        Log.e(tag, "onFailure " + e.getMessage());
    }
}
