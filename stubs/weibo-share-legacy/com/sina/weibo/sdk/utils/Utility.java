// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A new unique id for a shared object. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
