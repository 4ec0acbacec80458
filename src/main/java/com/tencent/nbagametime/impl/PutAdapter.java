/*
 * Base PutCallback that ignores success and logs each error's message at error level under the tag
 * field.
 */
package com.tencent.nbagametime.impl;

import android.util.Log;

public class PutAdapter implements PutCallback {
    private String tag;
    @Override
    public void onSuccess() {}

    @Override
    public void onError(Exception e) {
        Log.e(tag, "onFailure " + e.getMessage());
    }
}
