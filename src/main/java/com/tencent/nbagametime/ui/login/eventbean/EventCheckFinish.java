package com.tencent.nbagametime.ui.login.eventbean;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * Event ending the picture-code check: the account, the sign-in answer (0 signed in, else an
 * error code), its error message and the tickets it carries.
 */
public class EventCheckFinish {
    public EventCheckFinish(String account, int resultCode, ErrMsg errMsg, WUserSigInfo userSigInfo) {
        this.account = account;
        this.resultCode = resultCode;
        this.errMsg = errMsg;
        this.userSigInfo = userSigInfo;
    }

    String account;
    int resultCode;
    ErrMsg errMsg;
    WUserSigInfo userSigInfo;

    public String getAccount() {
        return account;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ErrMsg getErrMsg() {
        return errMsg;
    }

    public WUserSigInfo getUserSigInfo() {
        return userSigInfo;
    }
}
