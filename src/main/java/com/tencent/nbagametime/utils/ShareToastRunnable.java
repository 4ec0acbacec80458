/*
 * Replaces any toast held in ShareUtil.toast with a new short toast built from the activity and
 * message fields, which must be set before run.
 */
package com.tencent.nbagametime.utils;

import android.app.Activity;
import android.widget.Toast;

final class ShareToastRunnable implements Runnable {

    String message = null;
    Activity activity = null;


    @Override
    public void run() {
        if (ShareUtil.toast != null) {
            ShareUtil.toast.cancel();
            ShareUtil.toast = null;
        }
        ShareUtil.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        ShareUtil.toast.show();
    }
}
