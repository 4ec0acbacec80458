/*
 * Holds the app's one sign-in state and drives three ways to sign in: QQ through the WT login
 * SDK's tickets or through the QQ open SDK, and WeChat through an OAuth code. Each path writes its
 * credentials into the shared LoginInfo, then calls loginNbaWithTencent. The server's answer marks
 * the NBA sign-in and starts the switch-config fetch, which in turn starts the custom-show fetch.
 * Results and failures reach the screens as EventBus events. The login type stored in LoginInfo (0
 * for QQ, 1 for WeChat) decides how refreshLogin renews credentials and which cookie
 * getCookieString builds.
 */
package com.tencent.nbagametime.manager.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.ServerConfig;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.LoginBean;
import com.tencent.nbagametime.model.LoginInfo;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.model.MyCenterConfig;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.TTBean;
import com.tencent.nbagametime.model.WxAccessResp;
import com.tencent.nbagametime.model.event.EventLoginErr;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.more.login.LoginDialogActivity;
import com.tencent.nbagametime.ui.more.login.LoginHelperActivity;
import com.tencent.nbagametime.ui.login.eventbean.EventCheckFinish;
import com.tencent.nbagametime.ui.login.eventbean.EventCodeCheck;
import com.tencent.nbagametime.ui.login.eventbean.EventErr;
import com.tencent.nbagametime.utils.AppsFlyerUtil;
import com.tencent.nbagametime.utils.Debug;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginLastLoginInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginManager {
    /**
     * For login type 0, true makes refreshLogin and getCookieString use the QQ SDK session instead
     * of WT tickets, and makes checkAndRefreshLogin skip its expiry check.
     */
    public static boolean useQqSdk = false;
    /**
     * Created lazily by either getInstance overload, so whichever runs first fixes the Context the
     * manager keeps.
     */
    private static LoginManager instance;
    /**
     * Persisted sign-in fields that every login path writes; getLoginInfo recreates them if this
     * is null.
     */
    LoginInfo loginInfo;
    /**
     * Ticket mask passed to every WT ticket request; quickLogin and refreshLogin also copy it into
     * the quick-login parameters.
     */
    public static int sigMap = 133493474;
    private final Context context;

    /**
     * The instance comes from WTLoginHelpSingle, which owns it; this class only attaches its
     * listener to it.
     */
    private WtloginHelper wtloginHelper;
    private Tencent tencent;
    private IWXAPI wxApi;

    /**
     * Receives the WT SDK's answers. Each success path ends in saveLoginTickets, and failures
     * become EventBus events for the UI.
     */
    WtloginListener wtloginListener = new WtloginListener() {
        @Override
        public void OnException(ErrMsg ers, int code, WUserSigInfo wUserSigInfo) {
            super.OnException(ers, code, wUserSigInfo);
        }

        @Override
        public void onQuickLogin(String uin, WtloginHelper.QuickLoginParam quickLoginParam, int retCode, ErrMsg errMsg) {
            //retCode是返回结果
            //uin是即将登录的qq号，如果有trim相关操作请注意
            //quickLoginParam是快速登录参数
            //quickLoginParam.userSigInfo是返回的登录态信息
            if (retCode == 0) {
                // A successful quick sign-in goes through the same save-and-sign-in path as the
                // other WT successes.
                saveLoginTickets(uin, quickLoginParam.userSigInfo);
            } else {
                // Any nonzero code is reported as a generic login error; the SDK's message is not
                // passed on.
                EventBus.getDefault().post(new EventLoginErr(""));
            }
        }

        @Override
        public void OnGetStWithoutPasswd(String uin, long srcAppId, long dstAppId, int mainSigMap, long subDstAppId, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
            // uin交换ticket回包
            //ret是返回结果
            //uin用户号码，即入参
            //userSigInfo保存有各票据数据
            if (ret == 0) {
                // This is the answer to refreshLogin's ticket exchange for the last account.
                saveLoginTickets(uin, userSigInfo);
            } else if (ret == 15) {
                // Code 15 posts an error and a toast but leaves the stored WT data alone, unlike
                // other failures, which handleWtloginError both reports and clears.
                EventBus.getDefault().post(new EventLoginErr(""));
                ToastUtils.showShort("");
            } else {
                handleWtloginError(uin, dstAppId, errMsg);
            }
        }

        @Override
        public void OnGetStWithPasswd(String userAccount, long appid, int sigMap, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
            // The legacy login screen's sign-in with a password or quick-login tickets: saved, or
            // its error message to the screen.
            if (ret == 0) {
                saveLoginTickets(userAccount, userSigInfo);
            } else {
                // getErrorMessage trims the SDK's text before the screen shows it.
                EventBus.getDefault().post(new EventErr(getErrorMessage(errMsg.getMessage())));
            }
        }

        @Override
        public void OnRefreshPictureData(String userAccount, WUserSigInfo userSigInfo, byte[] pictureData, int ret, ErrMsg errMsg) {
            // A new picture for the code page, or the end of the check with the error.
            if (ret == 0) {
                EventBus.getDefault().post(new EventCodeCheck("", pictureData, false));
            } else {
                EventBus.getDefault().post(new EventCheckFinish(userAccount, ret, errMsg, userSigInfo));
            }
        }

        @Override
        public void OnCheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
            // The code page hands the answer to the login screen, which saves the tickets on 0.
            EventBus.getDefault().post(new EventCheckFinish(userAccount, ret, errMsg, userSigInfo));
        }
    };

    /**
     * The Context is used only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    /**
     * Falls back to the App instance, so callers without a Context still get the same singleton.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager(App.getInstance());
        }
        return instance;
    }

    /**
     * Builds LoginInfo first, then the three SDK clients. Calling this constructor directly
     * bypasses the singleton but still shares the WT helper held by WTLoginHelpSingle.
     */
    public LoginManager(Context context) {
        this.context = context;
        loginInfo = new LoginInfo(context);
        initWtloginHelper();
        initTencent();
        initWxApi();
    }

    /**
     * loginWithWechat's install check and request both rely on this registration.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(App.getInstance(), "", true);
        wxApi.registerApp("");
    }

    public void loginWithWechat() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.err_msg_wechat_app_not_installed);
            return;
        }

        // The current time in milliseconds fills state, so each request carries a fresh value;
        // handleWxCode takes the code that results.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    /**
     * Trades a WeChat auth code for tokens through LoginWxHelper; on success onWxAccessResult
     * saves them and starts the NBA sign-in.
     */
    public void handleWxCode(String code) {
        LoginWxHelper.getInstance().requestWxAccess(code, new AccessCallback() {
            @Override
            public void onSuccess(WxAccessResp result) {
                onWxAccessResult(result);
            }

            @Override
            public void onError(Exception e) {
                // Half-written state is cleared only when no NBA sign-in exists, so a user who is
                // already signed in keeps the session.
                if (!loginInfo.isNBALogin()) {
                    loginInfo.clear();
                }
                EventBus.getDefault().post(new EventLoginErr(""));
            }
        });
    }


    /**
     * The null check keeps repeated calls from creating a second client.
     */
    private void initTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("", App.getInstance(), "com.tencent.nbagametime.fileprovider");
        }
    }

    /**
     * The listener is attached only when this manager has no helper yet, so repeated calls neither
     * fetch the helper again nor reattach it.
     */
    private WtloginHelper initWtloginHelper() {
        if (wtloginHelper == null) {
            wtloginHelper = WTLoginHelpSingle.getHelper(context.getApplicationContext());
            wtloginHelper.SetListener(wtloginListener);
        }
        return wtloginHelper;
    }

    /**
     * Renews credentials by login type. Type 0 either checks the stored QQ SDK session or asks WT
     * for new tickets for the last account. Type 1 refreshes the WeChat token. Any other type does
     * nothing.
     */
    public void refreshLogin() {
        if (getInstance().getLoginInfo().getLoginType() == 0) {
            if (useQqSdk) {
                JSONObject jsonObject = tencent.loadSession("");
                tencent.initSessionCache(jsonObject);
                // An invalid session signs the user out instead of retrying.
                if (!tencent.isSessionValid()) {
                    ToastUtils.show("授权过期，请拉起手Q授权登录");
                    getInstance().logout();
                }
            } else {
                WloginLastLoginInfo wloginLastLoginInfo = wtloginHelper.GetLastLoginInfo();
                // With no previous WT account there is nothing to refresh, and the method returns
                // silently.
                if (wloginLastLoginInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(wloginLastLoginInfo.mAccount)) {
                    // Uses the shared quick-login parameters with this class's sigMap; the answer
                    // arrives in OnGetStWithoutPasswd.
                    WtloginHelper.QuickLoginParam quickLoginParam = WTLoginHelpSingle.getQuickLoginParam();
                    quickLoginParam.sigMap = sigMap;
                    wtloginHelper.GetStWithoutPasswd(wloginLastLoginInfo.mAccount, quickLoginParam.appid, quickLoginParam.appid, 1, quickLoginParam.sigMap, quickLoginParam.userSigInfo);
                }
            }
        } else if (getInstance().getLoginInfo().getLoginType() == 1) {
            // The stored refresh token is exchanged. Success only saves the new tokens and does
            // not run the NBA sign-in again.
            LoginWxHelper.getInstance().refreshToken(getInstance().getLoginInfo().getWxRefreshToken(), new AccessCallback() {
                @Override
                public void onSuccess(WxAccessResp result) {
                    saveWxAccess(result);
                }

                @Override
                public void onError(Exception e) {
                    // A failed refresh signs the user out.
                    ToastUtils.show("");
                    LoginManager.getInstance().logout();
                }
            });
        }
    }

    /**
     * Runs before requests: it does nothing unless signed in, then refreshes only when the
     * credentials look expired.
     */
    public void checkAndRefreshLogin() {
        //请求之前，先检查是否登录
        if (!isNbaLogin()) return;
        if (loginInfo == null) return;
        if (getInstance().getLoginInfo().getLoginType() == 0) {
            // With the QQ SDK in use, no expiry check happens here.
            if (!useQqSdk) {

                // A zero expiry means a ticket was missing when saved, since saveLoginTickets
                // stores 0 then, so the tickets are refreshed at once.
                if (loginInfo.getSkeyExpireTime() == 0 || loginInfo.getLskeyExpireTime() == 0) {
                    refreshLogin();
                    return;
                }
                // The stored expiries are treated as seconds and scaled by 1000L to milliseconds,
                // for example 1700000000 becomes 1700000000000.
                LocalDateTime now = new LocalDateTime(System.currentTimeMillis());
                LocalDateTime lskeyExpireTime = new LocalDateTime(loginInfo.getLskeyExpireTime() * 1000L);
                LocalDateTime skeyExpireTime = new LocalDateTime(loginInfo.getSkeyExpireTime() * 1000L);
                // If either ticket is past due, refreshLogin runs once.
                if (lskeyExpireTime.isBefore(now) || skeyExpireTime.isBefore(now)) {
                    refreshLogin();
                }
            }
        } else if (getInstance().getLoginInfo().getLoginType() == 1) {
            // Asks the server whether the WeChat access token is still valid. A nonzero errcode in
            // the answer triggers a refresh, while a failed check is only logged.
            LoginWxHelper.getInstance().checkAccessToken(new AccessCallback() {
                @Override
                public void onSuccess(WxAccessResp result) {
                    if (result.getErrcode() != 0) {
                        refreshLogin();
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    /**
     * Recreates LoginInfo from the context when it is null, so this never returns null.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = new LoginInfo(context);
        }
        return loginInfo;
    }

    /**
     * Reads the user's profile and two tickets from the WT result, stores them as login type 0,
     * then starts the NBA sign-in. A missing ticket is stored as an empty string with expiry 0,
     * which checkAndRefreshLogin later treats as needing a refresh.
     */
    private void saveLoginTickets(String uin, WUserSigInfo userSigInfo) {
        WloginSimpleInfo wloginSimpleInfo = new WloginSimpleInfo();
        wtloginHelper.GetBasicUserInfo(uin, wloginSimpleInfo);

        String lskey = "";
        long lskeyExpireTime = 0;
        // The ticket read with type 512 fills lskey and the one read with 4096 fills skey. Their
        // bytes become Strings in the platform's default charset.
        Ticket lskeyTicket = WtloginHelper.GetUserSigInfoTicket(userSigInfo, 512);
        if (lskeyTicket != null) {
            lskey = new String(lskeyTicket._sig);
            lskeyExpireTime = lskeyTicket._expire_time;
        }
        String skey = "";
        long skeyExpireTime = 0;
        Ticket skeyTicket = WtloginHelper.GetUserSigInfoTicket(userSigInfo, 4096);
        if (skeyTicket != null) {
            skey = new String(skeyTicket._sig);
            skeyExpireTime = skeyTicket._expire_time;
        }
        saveQuickLoginInfo(wloginSimpleInfo, lskey, skey, lskeyExpireTime, skeyExpireTime);

        loginNbaWithTencent();
    }

    /**
     * Posts result events by default.
     */
    public void loginNbaWithTencent() {
        loginNbaWithTencent(true);
    }

    /**
     * Asks the NBA server for the sign-in that matches the stored credentials. Passing false for
     * sendEvent suppresses both the result event and the error event.
     */
    public void loginNbaWithTencent(final boolean sendEvent) {
        TencentApi.getLoginInfo(context)
                .subscribe(nbaResponse -> onNbaLoginResponse(sendEvent, nbaResponse),
                        e -> onNbaLoginError(sendEvent, e));
    }

    private void onNbaLoginResponse(final boolean sendEvent, NBAResponse nbaResponse) {
        applyLoginBean((LoginBean) nbaResponse.data, sendEvent);
    }

    /**
     * Stored credentials are cleared only when no NBA sign-in exists yet, so a failing background
     * call does not sign out a signed-in user.
     */
    private void onNbaLoginError(final boolean sendEvent, Throwable e) {
        if (!loginInfo.isNBALogin()) {
            loginInfo.clear();
        }
        if (sendEvent) {
            EventBus.getDefault().post(new EventLoginErr(""));
        }
    }

    /**
     * A needJump of "0" means registration is skipped: the user becomes signed in with the
     * server's profile, token and VIP flag. Any other value stores only the vendor id. The whole
     * bean is posted when sendEvent is true, whatever needJump is.
     */
    private void applyLoginBean(LoginBean loginBean, boolean sendEvent) {
        loginInfo.setVendor_id(loginBean.getVendor());
        if (TextUtils.equals(loginBean.getNeedJump(), "0")) {//跳过注册
            loginInfo.setNBALogin(true);
            loginInfo.setIcon(loginBean.getUserInfo().getAvatar());
            loginInfo.setNick(loginBean.getUserInfo().getNick());
            loginInfo.setOpenId(loginBean.getUserToken());
            // When the switch is 0, empty points credentials are stored; otherwise the server's
            // uuid and secret are kept.
            if (loginBean.getMerkleConfigSwitch() == 0) {
                loginInfo.setUuid("");
                loginInfo.setSecret("");
            } else {
                loginInfo.setUuid(loginBean.getUuid());
                loginInfo.setSecret(loginBean.getSecret());
            }
            // The config fetch is asynchronous and starts before the VIP flag is stored.
            fetchServerConfig();
            loginInfo.setIsVip(loginBean.getIsVip());
        }
        if (sendEvent) {
            EventBus.getDefault().post(loginBean);
        }
        AppsFlyerUtil.INSTANCE.logVendorId(context, loginBean.getVendor());
    }


    /**
     * Skipped when offline. Both a success and a failure lead on to fetchCustomShow.
     */
    public void fetchServerConfig() {
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            return;
        }
        TencentApi.getSwitchStatus()
                .subscribe(nbaResponse -> onServerConfigResponse(nbaResponse),
                        e -> onServerConfigError(e));
    }

    private void onServerConfigResponse(NBAResponse nbaResponse) {
        @SuppressWarnings("unchecked")
        List<MyCenterConfig> configList = (List<MyCenterConfig>) nbaResponse.data;
        // Only a list of exactly three entries is applied. Entry 2 gives the initial count, entry
        // 0 the center config and entry 1 the default config, and then the points credentials are
        // applied.
        if (!configList.isEmpty() && configList.size() == 3) {
            ServerConfig.initialCount = configList.get(2).getToast();
            ServerConfig.setMyCenterConfig(configList.get(0));
            ServerConfig.setDefaultMyCenterConfig(configList.get(1));

            MerkleApi.applyPointsCredentials();
        }

        // Called on both the success path and the error path, so the custom id is requested after
        // any config answer.
        fetchCustomShow();
    }

    private void onServerConfigError(Throwable e) {
        fetchCustomShow();
    }

    private void fetchCustomShow() {
        QMQApi.getCustomShow().subscribe(merkleResponse -> onCustomShowResponse(merkleResponse), (Action1<Throwable>) Throwable::printStackTrace);
    }


    /**
     * Prefers loyalty_id and falls back to id when it is empty; null data leaves the stored custom
     * id unchanged.
     */
    private static void onCustomShowResponse(MerkleResponse merkleResponse) {
        if (merkleResponse.data != null) {
            String loyaltyId = ((CustomShowRes) merkleResponse.data).loyalty_id;
            if (TextUtils.isEmpty(loyaltyId)) {
                loyaltyId = ((CustomShowRes) merkleResponse.data).id;
            }
            String customId = loyaltyId;
            getInstance().getLoginInfo().setCustomId(customId);
        }
    }

    /**
     * Sets login type 0 and stores the WT profile and tickets; the profile's byte arrays become
     * Strings in the platform's default charset.
     */
    private void saveQuickLoginInfo(WloginSimpleInfo wloginSimpleInfo, String lskey, String skey, long lskeyExpireTime, long skeyExpireTime) {
        loginInfo.setLoginType(0);
        loginInfo.setIcon(new String(wloginSimpleInfo._img_url));
        loginInfo.setLskey(lskey);
        loginInfo.setSkey(skey);
        loginInfo.setNick(new String(wloginSimpleInfo._nick));
        loginInfo.setUin(String.format("", wloginSimpleInfo._uin));
        loginInfo.setSkeyExpireTime(skeyExpireTime);
        loginInfo.setLskeyExpireTime(lskeyExpireTime);
    }


    /**
     * Reads the flag that applyLoginBean sets once the server skips registration.
     */
    public boolean isNbaLogin() {
        return loginInfo != null && loginInfo.isNBALogin();
    }

    public boolean requireLogin(Context context) {
        return requireLogin(context, false);
    }

    /**
     * Returns the current state and, when not signed in, opens either the login dialog or the full
     * login screen.
     */
    public boolean requireLogin(Context context, boolean showDialog) {
        // The state is read before the lock, so the lock only serialises the launch of the screen.
        boolean isLogin = loginInfo != null && loginInfo.isNBALogin();
        synchronized (LoginManager.class) {
            if (!isLogin) {
                if (showDialog) {
                    LoginDialogActivity.start(context);
                } else {
                    LoginHelperActivity.launch(context);
                }
            }
        }
        return isLogin;
    }

    /**
     * 用于Fragment启动登录
     */
    public boolean requireLogin(Fragment fragment, int requestCode) {
        return requireLogin(fragment, requestCode, false);
    }

    /**
     * Same check as the Context variant, but the login screen is started for a result with
     * requestCode.
     */
    public boolean requireLogin(Fragment fragment, int requestCode, boolean showDialog) {
        boolean isLogin = loginInfo != null && loginInfo.isNBALogin();
        if (!isLogin) {
            if (showDialog) {
                LoginDialogActivity.start(fragment, requestCode);
            } else {
                LoginHelperActivity.launchForResult(fragment, requestCode);
            }
        }
        return isLogin;
    }

    public boolean requireLogin(Context context, Intent intent) {
        return requireLogin(context, intent, false);
    }

    /**
     * When not signed in, the intent is handed to the login screen. When signed in, the intent is
     * started here only if it carries click_needjump set to true.
     */
    public boolean requireLogin(Context context, Intent intent, boolean showDialog) {
        boolean isLogin = loginInfo != null && loginInfo.isNBALogin();
        if (!isLogin) {
            if (showDialog) {
                LoginDialogActivity.startWithIntent(context, intent);
            } else {
                LoginHelperActivity.launchWithIntent(context, intent);
            }
        } else {
            if (intent != null) {
                if (intent.getBooleanExtra("click_needjump", false)) {
                    context.startActivity(intent);
                }
            }
        }
        return isLogin;
    }


    /**
     * Shows the trimmed SDK message, then clears the stored WT login data for the account under
     * the given app id.
     */
    private void handleWtloginError(String uin, long smsAppId, ErrMsg errMsg) {
        String msg = errMsg.getMessage();
        ToastUtils.show(LoginUtils.trimLastChar(msg));
        if (wtloginHelper != null) {
            wtloginHelper.ClearUserLoginData(uin, smsAppId);
        }
    }


    /**
     * The sigMap is written into the caller's parameters, which are the ones handed to the SDK;
     * the app ids come from the shared parameters. A nonzero return is only logged.
     */
    public void quickLogin(Activity activity, WtloginHelper.QuickLoginParam quickLoginParam) {
        WtloginHelper.QuickLoginParam wtQuickLoginParam = WTLoginHelpSingle.getQuickLoginParam();
        quickLoginParam.sigMap = sigMap;
        int ret = wtloginHelper.quickLogin(activity, wtQuickLoginParam.appid, wtQuickLoginParam.subAppid,
                AppUtil.getVersionName(context), quickLoginParam);
        if (ret != 0) {
            Debug.logDebugWithTrace("", new Exception(), "quickLogin failed ret:" + ret);
        }
    }

    /**
     * When the QQ app is missing, a login error is posted; otherwise the QQ SDK's answer comes to
     * qqUiListener. Nothing happens if the client was never created.
     */
    public void qqLogin(Activity activity) {
        if (tencent != null) {
            boolean ready = tencent.isQQInstalled(activity);
            if (!ready) {
                EventBus.getDefault().post(new EventLoginErr(""));
                return;
            }
            tencent.login(activity, "", qqUiListener, true);
        }
    }

    /**
     * Passes the parsed QQ answer to saveQqLoginResult. Any exception there, such as a missing
     * key, clears partial state unless the user is signed in and then posts an error.
     */
    public IUiListener qqUiListener = new BaseUiListener() {
        @Override
        protected void onParsedComplete(JSONObject jsonObject) {
            try {
                saveQqLoginResult(jsonObject);
            } catch (Exception e) {
                if (!loginInfo.isNBALogin()) {
                    loginInfo.clear();
                }
                EventBus.getDefault().post(new EventLoginErr(""));
            }
        }
    };

    /**
     * getString throws when access_token, expires_in or openid is absent. The session goes to the
     * QQ SDK only when all three are non-empty, but the token and openid are stored and the NBA
     * sign-in starts either way.
     */
    private void saveQqLoginResult(JSONObject jsonObject) throws Exception {
        String accessToken = jsonObject.getString("access_token");
        String expiresIn = jsonObject.getString("expires_in");
        String openId = jsonObject.getString("openid");
        if (!TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(expiresIn)
                && !TextUtils.isEmpty(openId)) {
            if (tencent != null) {
                tencent.setAccessToken(accessToken, expiresIn);
                tencent.setOpenId(openId);
            }
        }
        loginInfo.setLoginType(0);
        loginInfo.setQQCToken(accessToken);
        loginInfo.setQQCOpenId(openId);
        loginNbaWithTencent();
    }

    /**
     * Unlike refreshLogin's WeChat path, a new code also starts the NBA sign-in.
     */
    private void onWxAccessResult(WxAccessResp result) {
        saveWxAccess(result);
        loginNbaWithTencent();
    }

    /**
     * Stores login type 1 with both tokens, the openid and an expiry of now plus expires_in
     * seconds.
     */
    private void saveWxAccess(WxAccessResp result) {
        loginInfo.setLoginType(1);
        loginInfo.setWxAccessToken(result.getAccess_token());
        loginInfo.setWxRefreshToken(result.getRefresh_token());
        // The expiry is kept as ISO local-time text, so expires_in 7200 at 10:00:00 gives
        // 12:00:00.
        LocalDateTime now = new LocalDateTime(System.currentTimeMillis());
        String expireTime = now.plusSeconds((int) result.getExpires_in()).toString();
        loginInfo.setWxTokenExpire(expireTime);
        loginInfo.setWxOpenId(result.getOpenid());
    }

    public void onQuickLoginActivityResult(Intent data) {
        int ret = wtloginHelper.onQuickLoginActivityResultData(WTLoginHelpSingle.getQuickLoginParam(), data);
        if (ret != -1001) {
            Debug.logDebugWithTrace("", new Exception(), "");
        }
    }


    /**
     * Clears the user id, LoginInfo and the last account's WT data, posts the signed-out state,
     * then wipes WebView cookies and ends the QQ SDK session.
     */
    public void logout() {
        Prefs.with(context).put("pref_user_id", "");
        loginInfo.clear();
        // The last account is saved to prefs before its WT data is cleared.
        if (wtloginHelper.GetLastLoginInfo() != null && wtloginHelper.GetLastLoginInfo().mAccount != null) {
            //反注册，清sig
            Prefs.with(context).put("pref_user_lastaccount", wtloginHelper.GetLastLoginInfo().mAccount);
            wtloginHelper.ClearUserLoginData(wtloginHelper.GetLastLoginInfo().mAccount, WTLoginHelpSingle.appId);
        }

        EventBus.getDefault().post(new EventLoginState(false, ""));

        // From Lollipop on, the asynchronous cookie calls are used; older versions use the
        // synchronous ones inside a try block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            try {
                CookieManager.getInstance().removeAllCookie();
                CookieManager.getInstance().removeSessionCookie();
                CookieManager.getInstance().removeExpiredCookie();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tencent != null) {
            tencent.logout(Utils.getContext());
        }

    }

    /**
     * Cookie templates for getCookieString; each %s takes one stored value in order.
     */
    private String qqCookieFormat = "uin=%s;lskey=%s;skey=%s;luin=%s";
    private String vqqCookieFormat = "vqq_appid=%s;vqq_openid=%s;vqq_access_token=%s";
    private String wxCookieFormat = "openid=%s;access_token=%s";

    /**
     * Type 1 gives the WeChat openid and token. Type 0 gives either the QQ SDK openid and token,
     * or the WT uin, lskey, skey and luin. Any other type gives an empty string.
     */
    public String getCookieString() {
        String cookie = "";
        if (getLoginInfo().getLoginType() == 1) {
            if (loginInfo != null) {
                cookie = String.format(wxCookieFormat, loginInfo.getWxOpenId(), loginInfo.getWxAccessToken());
            }
        } else if (getLoginInfo().getLoginType() == 0) {
            if (useQqSdk) {
                //qq的vqq_openid对应openId vqq_access_token对应qqCToken
                if (loginInfo != null) {
                    cookie = String.format(vqqCookieFormat, "", loginInfo.getQQCOpenId(), loginInfo.getQQCToken());
                }
            } else {
                if (loginInfo != null) {
                    cookie = String.format(qqCookieFormat, loginInfo.getUin(), loginInfo.getLskey(), loginInfo.getSkey(), loginInfo.getLuin());
                }
            }
        }
        return cookie;

    }

    public String getUin() {
        return loginInfo != null ? loginInfo.getUin() : "";
    }

    public interface TokenCallBack {
        void onSuccess(String token);

        void onFailure(String cause);
    }

    /**
     * Returns the cached token when it is non-empty and its expiry, parsed as yyyy-MM-dd HH:mm:ss,
     * is still ahead; otherwise it requests a new one. An empty or unparsable expiry counts as
     * expired.
     */
    public void fetchToken(TokenCallBack callBack) {
        boolean isExpire = true;
        try {
            String tokenExpire = loginInfo.getTokenExpire();
            if (!TextUtils.isEmpty(tokenExpire)) {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                // An expiry equal to the current instant also counts as expired, because
                // isAfterNow must hold.
                isExpire = !DateTime.parse(tokenExpire, formatter).isAfterNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String token = loginInfo.getToken();
        if (!TextUtils.isEmpty(token) && !isExpire) {
            if (callBack != null) {
                callBack.onSuccess(loginInfo.getToken());
            }
        } else {
            requestToken(callBack);
        }
    }

    /**
     * The answer is handled in onTokenResponse or onTokenError, which report to the callback.
     */
    private void requestToken(final TokenCallBack callBack) {
        QMQApi.getToken()
                .compose(RxTransformer.<MerkleResponse<TTBean.DataBean>>withIoMain(null))
                .subscribe(merkleResponse -> onTokenResponse(callBack, merkleResponse),
                        e -> onTokenError(callBack, e));
    }

    /**
     * An unsuccessful or empty answer reports failure and leaves the cache untouched. A good one
     * goes to the callback and is then cached with its expiry, so fetchToken reuses it until that
     * time.
     */
    private void onTokenResponse(TokenCallBack callBack, MerkleResponse<TTBean.DataBean> merkleResponse) {
        if (!merkleResponse.success || merkleResponse.data == null) {
            if (callBack != null) {
                callBack.onFailure("");
            }
        } else {
            if (callBack != null) {
                callBack.onSuccess(merkleResponse.data.getAuth_token());
            }
            loginInfo.setToken(merkleResponse.data.getAuth_token());
            loginInfo.setTokenExpire(merkleResponse.data.getExpiration_time());
        }
    }

    private static void onTokenError(TokenCallBack callBack, Throwable e) {
        if (callBack != null) {
            callBack.onFailure("");
        }
    }

    /**
     * Turns null or empty QQ answers into login errors, clearing partial state unless the user is
     * signed in, so subclasses receive only non-empty JSON in onParsedComplete.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                if (!loginInfo.isNBALogin()) {
                    loginInfo.clear();
                }
                EventBus.getDefault().post(new EventLoginErr(""));
                return;
            }
            JSONObject response = (JSONObject) o;
            if (response != null && response.length() == 0) {
                if (!loginInfo.isNBALogin()) {
                    loginInfo.clear();
                }
                EventBus.getDefault().post(new EventLoginErr(""));
                return;
            }
            onParsedComplete(response);
        }

        protected void onParsedComplete(JSONObject jsonObject) {
        }

        /**
         * Forwards the SDK's error detail, whereas a cancel posts an empty message.
         */
        @Override
        public void onError(UiError e) {
            EventBus.getDefault().post(new EventLoginErr(e.errorDetail));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new EventLoginErr(""));
        }

        @Override
        public void onWarning(int i) {

        }
    }
    /** The legacy login screen (ui.login): whether the QQ app can be asked for a quick sign-in. */
    public boolean isQloginSupported() {
        // A null intent from the SDK means quick sign-in is unavailable.
        WtloginHelper.QuickLoginParam param = WTLoginHelpSingle.getQuickLoginParam();
        return wtloginHelper.PrepareQloginIntent(param.appid, param.subAppid, AppUtil.getVersionName(context)) != null;
    }

    /** Signs in with a QQ number and password; the answer comes to the WT listener. */
    public void loginWithPassword(String account, String password) {
        wtloginHelper.GetStWithPasswd(account, WTLoginHelpSingle.appId, sigMap, password, new WUserSigInfo());
    }

    /** Asks the QQ app to sign in: its intent goes to the login screen, which starts it. */
    public void startQuickLogin() {
        WtloginHelper.QuickLoginParam param = WTLoginHelpSingle.getQuickLoginParam();
        Intent intent = wtloginHelper.PrepareQloginIntent(param.appid, param.subAppid, AppUtil.getVersionName(context));
        // Without an intent the screen gets a message asking for the normal sign-in instead.
        if (intent == null) {
            EventBus.getDefault().post(new EventErr("快速登录失败，请改用普通登录"));
        } else {
            EventBus.getDefault().post(intent);
        }
    }

    /** Exchanges the tickets a quick sign-in returned for the sign-in; the answer comes to the WT listener. */
    public void requestStWithPasswd(String account, WUserSigInfo userSigInfo) {
        // Sends an empty password together with the passed tickets; the answer arrives in
        // OnGetStWithPasswd.
        wtloginHelper.GetStWithPasswd(account, WTLoginHelpSingle.appId, sigMap, "", userSigInfo);
    }

    /**
     * Callbacks from this helper still go to this manager's listener.
     */
    public WtloginHelper getLoginHelper() {
        return wtloginHelper;
    }

    /** Saves the tickets of a sign-in the picture-code check finished. */
    public void saveLoginInfo(String account, WUserSigInfo userSigInfo) {
        saveLoginTickets(account, userSigInfo);
    }

    /**
     * The answer arrives in OnRefreshPictureData; a fresh WUserSigInfo is passed each time.
     */
    public void refreshPictureData(String account) {
        wtloginHelper.RefreshPictureData(account, new WUserSigInfo());
    }

    /**
     * The result arrives in OnCheckPictureAndGetSt, which forwards it to the login screen.
     */
    public void checkPictureCode(String account, byte[] code) {
        wtloginHelper.CheckPictureAndGetSt(account, code, new WUserSigInfo());
    }

    /** The WT SDK's error message as shown to the user. */
    public static String getErrorMessage(String message) {
        return LoginUtils.trimLastChar(message);
    }
}
