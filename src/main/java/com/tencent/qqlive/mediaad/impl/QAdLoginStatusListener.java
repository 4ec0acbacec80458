/*
 * Receives login responses from the ad service and passes the current cookie and pu value to a
 * single callback, but only after login or logout finishes. handleLoginResponse maps the
 * loginAction field to a LoginAction constant. notifyLoginStatusChange then queries the service
 * handler for login status and pu. The callback is set through setListener and may be null.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

public class QAdLoginStatusListener extends AdServiceListener {

    private final static String TAG = "QAdLoginStatusListener";
    private ILoginStatusListener mListener;

    public void setListener(ILoginStatusListener mListener) {
        this.mListener = mListener;
    }


    @Override
    protected boolean handleLoginResponse(JSONObject jsonObject) {
        LoginAction loginAction;
        try {
            // An empty or unknown loginAction makes valueOf throw IllegalArgumentException, and
            // the response is ignored with false.
            loginAction = LoginAction.valueOf(jsonObject.optString("loginAction", ""));
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG, e);
            return false;
        }
        boolean isMainAccount = jsonObject.optBoolean("loginIsMainAccount");
        int type = jsonObject.optInt("loginType");
        int errCode = jsonObject.optInt("loginErrCode");
        String errMsg = jsonObject.optString("loginErrMessage");
        String userInfo = jsonObject.optString("loginUserInfo");
        QAdLog.d("TENCENT_AD","login callback:" + loginAction.name() + "-isMainAccount:" + isMainAccount + "-type:" + type + "-errCode:" + errCode + "-errMsg:" + errMsg + "-userInfo:" + userInfo);
        // Only loginFinish and logoutFinish notify; other actions are only logged.
        switch (loginAction) {
            case loginFinish:
                QAdLog.d(TAG," loginFinish");
                notifyLoginStatusChange();
                break;
            case loginCancel:
                QAdLog.d(TAG," loginCancel");
                break;
            case logoutFinish:
                QAdLog.d(TAG," logoutFinish");
                notifyLoginStatusChange();
                break;
            case getUserVIPInfoFinish:
                QAdLog.d(TAG," getUserVIPInfoFinish");
                break;
            case getTickTotalFinish:
                QAdLog.d(TAG," getTickTotalFinish");
                break;
            case refreshTokenFinish:
                QAdLog.d(TAG," refreshTokenFinish");
                break;
            default:
                break;
        }
        // Returns false for every action, including the two that notify.
        return false;
    }

    private void notifyLoginStatusChange() {
        // With no callback set, as after unRegisterLoginListener clears it, nothing is queried.
        if (mListener == null) {
            return;
        }
        String cookie;
        int puType;
        try {
            // The cookie comes from the cookie field of the login status JSON. A null handler,
            // invalid JSON or any other exception is logged, and the change is not reported.
            cookie = new JSONObject(
                    QADUtilsConfig.getServiceHandler().getLoginStatus()).optString("cookie");
            puType = QADUtilsConfig.getServiceHandler().getPu();
        } catch (Exception e) {
            QAdLog.e(TAG, e);
            return;
        }
        mListener.onLoginStatusChange(cookie, puType);
    }

    public interface ILoginStatusListener {

        /**
         * 登录信息发生变化
         */
        void onLoginStatusChange(String cookie, int puType);
    }
}
