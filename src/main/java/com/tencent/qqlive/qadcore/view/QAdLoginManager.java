/*
 * Keeps the ad modules' login state in step with the host app. After init registers the singleton
 * as a login-status listener on the service handler, each login result copies the uin and cookie
 * into both QAdUserInfoManager and AdCoreStore. Each logout clears the uin in both and stores the
 * given cookie. The single instance is created by the holder class on the first getInstance call.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdLoginManager extends AdServiceListener {

    private QAdLoginManager() {

    }

    public void init() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.registerLoginStatusListener(this);
        }
    }

    @Override
    protected void handleLoginFinish(boolean isSuccess, int loginType, int closeReason, String loginUin, String extParams, String cookie) {

        // The uin comes only from the "uin" key of the extParams JSON. Null extParams, malformed
        // JSON or a missing key leave it empty, and it is written even when isSuccess is false.
        String uin = "";
        if (extParams != null) {
            try {
                JSONObject jsonObject = new JSONObject(extParams);
                uin = jsonObject.optString("uin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QAdUserInfoManager.getInstance().setUin(uin);
        AdCoreStore.getInstance().setUin(uin);

        QAdUserInfoManager.getInstance().setLoginCookie(cookie);
        AdCoreStore.getInstance().setLoginCookie(cookie);
    }

    @Override
    protected void handleLogoutFinish(boolean isSuccess, int loginType, int closeReason, String cookie) {
        QAdUserInfoManager.getInstance().setUin("");
        AdCoreStore.getInstance().setUin("");

        QAdUserInfoManager.getInstance().setLoginCookie(cookie);
        AdCoreStore.getInstance().setLoginCookie(cookie);
    }

    private static class QAdLoginManagerHolder {
        private static QAdLoginManager INSTANCE = new QAdLoginManager();
    }

    public static QAdLoginManager getInstance() {
        return QAdLoginManagerHolder.INSTANCE;
    }

}
