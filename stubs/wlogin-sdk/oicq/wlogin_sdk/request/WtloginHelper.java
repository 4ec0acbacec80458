// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * The sign-in entry point. Nothing was signed in before (no last account, no tickets); a ticket exchange
 * or a quick sign-in through the QQ app is answered with NOT_AVAILABLE, also through the listener.
 */
public class WtloginHelper {
    public static final int NOT_AVAILABLE = -1;

    private WtloginListener listener = new WtloginListener();

    /** What a quick sign-in asks for: the app ids, the ticket kinds and where the tickets go. */
    public static class QuickLoginParam {
        public long appid;
        public long subAppid;
        public int sigMap;
        public String userAccount;
        public WUserSigInfo userSigInfo = new WUserSigInfo();
    }

    public WtloginHelper(Context context) {
    }

    public void SetImgType(int type) {
    }

    public void SetPicType(int type) {
    }

    public void SetListener(WtloginListener listener) {
        this.listener = listener;
    }

    public WloginLastLoginInfo GetLastLoginInfo() {
        return null;
    }

    public int GetStWithoutPasswd(String uin, long srcAppId, long dstAppId, int dstAppPri, int mainSigMap,
                                  WUserSigInfo userSigInfo) {
        listener.OnGetStWithoutPasswd(uin, srcAppId, dstAppId, mainSigMap, 0, userSigInfo, NOT_AVAILABLE,
                new ErrMsg("QQ sign-in is not available"));
        return NOT_AVAILABLE;
    }

    public boolean GetBasicUserInfo(String uin, WloginSimpleInfo info) {
        return false;
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo userSigInfo, int type) {
        return null;
    }

    public int quickLogin(Activity activity, long appid, long subAppid, String appVersion, QuickLoginParam param) {
        listener.onQuickLogin(param.userAccount, param, NOT_AVAILABLE, new ErrMsg("QQ sign-in is not available"));
        return NOT_AVAILABLE;
    }

    /** The tickets a quick sign-in's answer carries: none, no QQ app signed anyone in. */
    public WUserSigInfo ResolveQloginIntent(Intent data) {
        return null;
    }

    public int onQuickLoginActivityResultData(QuickLoginParam param, Intent data) {
        return NOT_AVAILABLE;
    }

    public void ClearUserLoginData(String uin, long appid) {
    }

    /** A sign-in with account and password: answered NOT_AVAILABLE, also through the listener. */
    public int GetStWithPasswd(String userAccount, long appid, int sigMap, String password, WUserSigInfo userSigInfo) {
        listener.OnGetStWithPasswd(userAccount, appid, sigMap, userSigInfo, NOT_AVAILABLE,
                new ErrMsg("QQ sign-in is not available"));
        return NOT_AVAILABLE;
    }

    /** The intent that asks the QQ app to sign in: none, no QQ app is installed here. */
    public Intent PrepareQloginIntent(long appid, long subAppid, String appVersion) {
        return null;
    }

    /** A new picture code for the account: answered NOT_AVAILABLE, also through the listener. */
    public int RefreshPictureData(String userAccount, WUserSigInfo userSigInfo) {
        listener.OnRefreshPictureData(userAccount, userSigInfo, null, NOT_AVAILABLE,
                new ErrMsg("QQ sign-in is not available"));
        return NOT_AVAILABLE;
    }

    /** The typed picture code checked and the tickets asked for: answered NOT_AVAILABLE, also through the listener. */
    public int CheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo) {
        listener.OnCheckPictureAndGetSt(userAccount, userInput, userSigInfo, NOT_AVAILABLE,
                new ErrMsg("QQ sign-in is not available"));
        return NOT_AVAILABLE;
    }
}
