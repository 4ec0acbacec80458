/*
 * Presents a login sheet offering QQ and WeChat sign-in, then reacts to EventBus results until
 * login finishes or fails. A QQ tap starts either the SDK flow or quick login behind a progress
 * overlay. A WeChat tap waits for a WxBean whose code is passed to LoginManager. A LoginBean
 * decides the outcome: needJump "1" sends the user to bind a phone once and retries login in
 * onResume, while "0" posts EventLoginState, optionally starts the caller's extraIntent, runs the
 * per-source callback and finishes. QQ results arrive through onActivityResult, and EventLoginErr
 * clears the overlay.
 */
package com.tencent.nbagametime.ui.more.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jalmetec.function.wxapi.model.WxBean;
import com.jalmetec.library.base.AbsActivity;
import com.jalmetec.library.themes.ThemeConstant;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LoginBean;
import com.tencent.nbagametime.model.event.EventLoginErr;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.model.event.LoginCallBack;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone.BindPhoneActivity;
import com.tencent.tauth.Tencent;

import oicq.wlogin_sdk.request.WtloginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginHelperActivity extends AbsActivity {


    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;
    @BindView(R.id.QQlogin)
    TextView QQlogin;
    @BindView(R.id.WxLogin)
    TextView WxLogin;
    @BindView(R.id.Cancel)
    TextView Cancel;
    @BindView(R.id.phoneBg)
    CropImageView mPhoneBg;

    /**
     * Caller-supplied intent from launchWithIntent; it is null when the activity is started by
     * launch or launchForResult, and then no follow-up jump or callback runs after login.
     */
    Intent extraIntent;

    /**
     * Read from extraIntent's "click_from" extra in onCreate; it stays null without extraIntent,
     * and dispatchLoginCallback then matches no branch.
     */
    private LoginOptions clickFrom;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginHelperActivity.class);
        context.startActivity(intent);
    }

    /**
     * The fragment starts the activity, so any result is delivered to the fragment's
     * onActivityResult under requestCode.
     */
    public static void launchForResult(Fragment fragment, int requestCode){
        Intent intent = new Intent(fragment.getContext(),LoginHelperActivity.class);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * extraIntent travels as a parcelable extra. Its own "click_from", "click_needjump" and
     * "click_data" extras decide what happens after a successful login.
     */
    public static void launchWithIntent(Context context, Intent extraIntent) {
        Intent intent = new Intent(context, LoginHelperActivity.class);
        intent.putExtra("extraIntent", extraIntent);
        context.startActivity(intent);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginhelper);

        // Both fields must be read here, before any login event arrives, because onEventJump and
        // dispatchLoginCallback depend on them.
        extraIntent = (Intent) getIntent().getParcelableExtra("extraIntent");
        if (extraIntent != null) {
            clickFrom = (LoginOptions) extraIntent.getSerializableExtra("click_from");
        }
        setOnClickListeners(QQlogin, WxLogin, Cancel);
        mPhoneBg.setCropType(6);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == QQlogin) {//QQ登录
            AdobeCount.sharedInstance().trackOtherRefresh();
            // The overlay and the disabled buttons stop a second login from starting while this
            // one runs; onEventJump, onEventErr or a non-OK onActivityResult hides them again.
            showLoading();
            // With the flag set, LoginManager drives the QQ SDK. Otherwise a quick-login request
            // is built with the last account saved in prefs, or an empty account when none is
            // stored.
            if (LoginManager.useQqSdk) {
                LoginManager.getInstance(activity).qqLogin(this);
            } else {
                WtloginHelper.QuickLoginParam param = new WtloginHelper.QuickLoginParam();
                param.userAccount = Prefs.getInstance(activity).getString("pref_user_lastaccount", "");
                LoginManager.getInstance(activity).quickLogin(this, param);
            }
        } else if (v == WxLogin) {//微信登录
            AdobeCount.sharedInstance().trackOtherSearch();
            // No overlay is shown yet; loading starts only when onEventWxBean receives a
            // successful authorization.
            LoginManager.getInstance(activity).loginWithWechat();

        } else if (v == Cancel) {
            finish();
        }
    }

    private void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
        QQlogin.setEnabled(false);
        WxLogin.setEnabled(false);
    }

    private void hideLoading() {
        progressLayout.setVisibility(View.GONE);
        QQlogin.setEnabled(true);
        WxLogin.setEnabled(true);
    }

    @Override
    public void setTheme(int resid) {
        // The requested resid is ignored: theme 1 selects the LoginHelperCny style and any other
        // value selects LoginHelper.
        int styleId = ThemeConstant.sCurrentTheme == 1 ? R.style.LoginHelperCny : R.style.LoginHelper;
        super.setTheme(styleId);
    }

    /**
     * Set when BindPhoneActivity is started, so that the next onResume retries the NBA login once.
     */
    boolean waitingBindPhone;

    /**
     * Allows one phone-binding round per login. A second needJump of "1" logs out instead of
     * reopening the bind screen, and resets this flag to true.
     */
    boolean firstBindAttempt = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxBean(WxBean wxBean) {
        // Error code 0 means the user authorized. The code is exchanged through LoginManager, and
        // the overlay stays up until a LoginBean or an EventLoginErr arrives.
        if (wxBean.getErrCode() == 0) {
            showLoading();
            LoginManager.getInstance().handleWxCode(wxBean.getCode());
        } else {
            ToastUtils.showError(wxBean.getErrStr());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJump(LoginBean loginBean) {
        hideLoading();
        // Example: a first result of "1" opens BindPhoneActivity. On return, onResume calls
        // loginNbaWithTencent, and if the next result is "1" again the user is logged out. Any
        // value other than "0" or "1" only hides the overlay.
        if (TextUtils.equals(loginBean.getNeedJump(), "1")) {
            if (firstBindAttempt) {
                BindPhoneActivity.start(this);
                waitingBindPhone = true;
                firstBindAttempt = false;
            } else {
                LoginManager.getInstance(this).logout();
                ToastUtils.show("绑定手机号失败！\n请重新登录");
                firstBindAttempt = true;
            }
        } else if (TextUtils.equals(loginBean.getNeedJump(), "0")) {
            ToastUtils.show("登录成功");
            EventBus.getDefault().post(new EventLoginState(true,""));
            // The caller's intent is started only when its "click_needjump" extra is true, but the
            // callback runs whenever extraIntent exists.
            if (extraIntent!=null){
                if (extraIntent.getBooleanExtra("click_needjump",false)){
                    startActivity(extraIntent);
                }
                dispatchLoginCallback();
            }
            finish();
        }
    }

    private void dispatchLoginCallback() {
        // MSADSPOPUP stores true under the key given by "click_data". MATCHBOOK, SENDMSG and SHAKE
        // post a LoginCallBack carrying the source. P_VALUE or a null source does nothing.
        if (clickFrom == LoginOptions.MSADSPOPUP){
            String adInfo = extraIntent.getStringExtra("click_data");
            Prefs.getInstance(activity).putBoolean(adInfo,true);
        }else if (clickFrom == LoginOptions.MATCHBOOK){
            EventBus.getDefault().post(new LoginCallBack(clickFrom));
        }else if (clickFrom == LoginOptions.SENDMSG){
            EventBus.getDefault().post(new LoginCallBack(clickFrom));
        }else if (clickFrom == LoginOptions.SHAKE){
            EventBus.getDefault().post(new LoginCallBack(clickFrom));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventErr(EventLoginErr eventLoginErr) {
        hideLoading();
        // The overlay is cleared even when there is no message to show.
        if (TextUtils.isEmpty(eventLoginErr.errMsg)) {
            return;
        }
        ToastUtils.show(eventLoginErr.errMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user returns from BindPhoneActivity; the flag is cleared so later resumes
        // do not log in again.
        if (waitingBindPhone) {
            LoginManager.getInstance(getBaseContext()).loginNbaWithTencent();
            waitingBindPhone = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the SDK, only request code 11101 is forwarded to Tencent together with
        // LoginManager's listener; any other code shows an authorization failure toast.
        if (LoginManager.useQqSdk) {
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, LoginManager.getInstance(this).qqUiListener);
            } else {
                ToastUtils.showFailure("授权失败");
            }
        } else {
            // Quick-login results come back under 1201 or 1202. A non-OK result re-enables the
            // buttons and shows a failure toast. Other request codes are ignored.
            if (requestCode == 1201 || requestCode == 1202) {
                if (Activity.RESULT_OK == resultCode) {
                    LoginManager.getInstance(activity).onQuickLoginActivityResult(data);
                } else {
                    hideLoading();
                    ToastUtils.showFailure("授权失败");
                }
            }

        }
    }
}
