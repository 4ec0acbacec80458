/*
 * Pairs a login flag with a message; the constructor overwrites the false initializer on mIsLogin.
 */
package com.tencent.nbagametime.model.event;

public class EventLoginState {
    public boolean mIsLogin = false;
    public String mMsg ;

    public EventLoginState(boolean mIsLogin, String mMsg) {
        this.mIsLogin = mIsLogin;
        this.mMsg = mMsg;
    }
}
