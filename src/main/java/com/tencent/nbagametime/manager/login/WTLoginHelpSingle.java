/*
 * Holds process-wide WT login state: one WtloginHelper, set up on first use with image and picture
 * types and SDK logging, and one set of quick-login parameters carrying the app id, ticket mask
 * and domains. Both are created lazily and never reset.
 */
package com.tencent.nbagametime.manager.login;

import android.content.Context;

import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.util;

public class WTLoginHelpSingle {
    private static WtloginHelper wtloginHelper;
    private static WtloginHelper.QuickLoginParam quickLoginParam;

    /**
     * LoginManager's password sign-in and its cleanup on logout also use this id.
     */
    public static long appId = 1600000691L;

    private WTLoginHelpSingle() {
    }

    public static WtloginHelper getHelper(Context context) {
        if (wtloginHelper == null) {
            wtloginHelper = new WtloginHelper(context);
            wtloginHelper.SetImgType(4);
            util.LOGCAT_OUT = true;
            wtloginHelper.SetPicType(2);
        }
        return wtloginHelper;
    }

    public static WtloginHelper.QuickLoginParam getQuickLoginParam() {
        if (quickLoginParam == null) {
            quickLoginParam = new WtloginHelper.QuickLoginParam();
            quickLoginParam.appid = appId;
            quickLoginParam.sigMap = 133493474;
            quickLoginParam.userSigInfo._domains.add("");
            quickLoginParam.userSigInfo._domains.add("");
            quickLoginParam.userSigInfo._domains.add("");
        }
        return quickLoginParam;
    }
}
