// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.api;

/** What a share carries: one media object (a web page or a picture). */
public class WeiboMessage {
    public MediaObject mediaObject;
}
