// Stand-in for the XG (Tencent Mobile Push) SDK's XGPushConfig, which no registry serves. No XG push
// service runs here: the device was never registered, so it holds no token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    /** The device's push token: empty, as no registration took place. */
    public static String getToken(Context context) {
        return "";
    }
}
