// Stand-in for the QQ WT sign-in SDK (oicq.wlogin_sdk), which no registry serves. No QQ sign-in service
// runs here: no account was signed in before, and every sign-in request fails as not available.
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

/** The sign-in callbacks; each does nothing unless overridden. */
public class WtloginListener {
    public void OnException(ErrMsg errMsg, int cmd, WUserSigInfo userSigInfo) {
    }

    public void onQuickLogin(String uin, WtloginHelper.QuickLoginParam quickLoginParam, int ret, ErrMsg errMsg) {
    }

    public void OnGetStWithoutPasswd(String uin, long srcAppId, long dstAppId, int mainSigMap, long subDstAppId,
                                     WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }

    public void OnGetStWithPasswd(String userAccount, long appid, int sigMap, WUserSigInfo userSigInfo, int ret,
                                  ErrMsg errMsg) {
    }

    public void OnRefreshPictureData(String userAccount, WUserSigInfo userSigInfo, byte[] pictureData, int ret,
                                     ErrMsg errMsg) {
    }

    public void OnCheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, int ret,
                                       ErrMsg errMsg) {
    }
}
