/*
 * Alias-add callback that only logs the success flag and message under the UPushAlias tag.
 */
package com.midavel.push.tester;

import android.util.Log;

import com.umeng.message.api.UPushAliasCallback;

class UPushAliasAddCallback implements UPushAliasCallback {
  @Override
  public void onMessage(boolean isSuccess, String message) {
    Log.i("UPushAlias", "add success:" + isSuccess + " msg:" + message);
  }
}
