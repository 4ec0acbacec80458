/*
 * Alias-set callback that logs the outcome and shows a short success or failure toast.
 */
package com.midavel.push.tester;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.api.UPushAliasCallback;

class UPushAliasSetCallback implements UPushAliasCallback {

  /**
   * Must be assigned before onMessage runs, because the posted toast reads it when it executes.
   */
  Context context;

  @Override
  public void onMessage(boolean isSuccess, String message) {
    // The toast is posted to the main looper, so it is shown on the UI thread whatever thread
    // delivers the callback.
    new Handler(Looper.getMainLooper())
        .post(
            new Runnable() {
              @Override
              public void run() {
                String result = isSuccess ? "set alias success." : "set alias failure.";
                Toast.makeText(UPushAliasSetCallback.this.context, result, Toast.LENGTH_SHORT).show();
              }
            });
    Log.i("UPushAlias", "set success:" + isSuccess + " msg:" + message);
  }
}
