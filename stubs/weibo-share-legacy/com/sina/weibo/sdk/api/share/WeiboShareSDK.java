// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share, WeiboMessage, utils.Utility), which the
// served Weibo SDK 11.x no longer has. No Weibo app is reachable here: nothing is installed to share to.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    /** The share API for the app key: the Weibo app is not installed, so nothing registers or is sent. */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
                return false;
            }
        };
    }
}
