/*
 * Static facade that forwards init and getGuid to the shared GuidClient instance, with its
 * exceptions and run-once init.
 */
package com.tencent.oma.push.guid;

import android.content.Context;

public class GuidService {
    public static void init(Context ctx, String appId) throws GuidSdkException {
        GuidClient.getInstance().init(ctx, appId);
    }

    public static String getGuid(Context ctx) throws GuidSdkException {
        return GuidClient.getInstance().getGuid(ctx);
    }
}
