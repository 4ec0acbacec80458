// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/** The share entry point, under the member names its callers use. */
public interface IWeiboShareAPI {

    /** Whether the Weibo app is installed. */
    boolean a();

    /** Registers the app with the Weibo app; true when it took. */
    boolean b();

    /** Hands a Weibo answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    /** Sends the share to the Weibo app; false when it could not be sent. */
    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);
}
