// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/** A share request: its transaction id (a) and the message. */
public class SendMessageToWeiboRequest {
    public String a;
    public WeiboMessage message;
}
