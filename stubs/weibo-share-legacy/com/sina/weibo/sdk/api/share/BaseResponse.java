// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.api.share;

/** Weibo's answer to a share: errCode 0 done, 1 cancelled, 2 failed. */
public class BaseResponse {
    public int errCode;
}
