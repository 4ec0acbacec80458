/*
 * Runs the password and quick-login screen. Clicks validate the fields and hand the work to
 * LoginManager while a loading dialog shows. The outcome returns as event-bus events (LoginBean,
 * EventErr, EventLoginPrompt, a launch Intent) and as activity results from the image-code page or
 * the quick-login screen. The loginRequested and pendingRelogin flags carry state across these
 * callbacks so a phone-binding web page can be followed by a fresh login in onResume. A
 * global-layout listener scrolls the form when the soft keyboard appears, and finish reports the
 * login state to the caller.
 */
package com.tencent.nbagametime.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.LoginBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.login.eventbean.EventErr;
import com.tencent.nbagametime.ui.login.eventbean.EventLoginPrompt;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.Toastor;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.btn_back)                  TextView  mBtnBack;
    @BindView(R.id.tv_toolbar_title)          TextView  mTitle;
    @BindView(R.id.btn_share)                 ImageView mBtnShare;
    @BindView(R.id.bt_activity_login_login)   TextView  mBtLogin;
    @BindView(R.id.et_activity_login_userName) EditText mEtLoginUserName;
    @BindView(R.id.et_activity_login_password) EditText mEtLoginPassword;
    @BindView(R.id.scroller)                   ScrollView mScrollView;
    @BindView(R.id.iv_activity_login_qq)      ImageView mIvActivityLoginQq;
    @BindView(R.id.tv_activity_login_qq_quick_login) TextView mTvActivityLoginQqQuickLogin;
    @BindView(R.id.ll_activity_login_or)      LinearLayout mLlActivityLoginOr;
    @BindView(R.id.tv_reg)                       TextView mTvReg;

    /**
     * Created lazily on the first showLoading call and then reused; hideLoading only dismisses it.
     */
    private Dialog loadingDialog;
    private LoginPresenter presenter;
    /**
     * Distinct request codes (0x100, which is 256, and 2) let onActivityResult tell the
     * quick-login result apart from the image-code page result.
     */
    private final int qqRequestCode = 0x100;
    private final int codeRequestCode = 2;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Use this when the caller needs to know whether login succeeded; finish sets the result code.
     */
    public static void startForResult(Activity activity, final int requestCode){
        Intent starter = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initViews() {
        mTitle.setText(getString(R.string.login));
        mBtnBack.setText(getString(R.string.back));

        View v = getWindow().getDecorView();
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged(v);
            }
        });
        // Prefills the account name stored under KEY_LASTCOUNT, or leaves the field empty if none
        // is stored.
        mEtLoginUserName.setText(Prefs.getInstance(context).getString("KEY_LASTCOUNT", ""));

        setClickListeners(mBtnBack, mBtLogin, mIvActivityLoginQq, mTvActivityLoginQqQuickLogin, mTvReg);

    }

    /**
     * Holds the last keyboard state seen by onLayoutChanged, so the form scrolls once each time
     * the keyboard appears and not on every layout pass.
     */
    private boolean keyboardHidden = true;

    final void onLayoutChanged(View eventBag) {
        Rect r = new Rect();
        eventBag.getWindowVisibleDisplayFrame(r);
        // The gap between the root view's height and the bottom of the visible frame is the space
        // the keyboard covers. For example, a 1920 px root with the visible frame ending at 1100
        // gives 820, well over the 150 px threshold, so the keyboard counts as shown.
        int heightDiff = eventBag.getRootView().getHeight() - r.bottom;
        if (heightDiff <= 150) {
            keyboardHidden = true;
        } else {
            // Only the change from hidden to shown scrolls. The username position is captured now,
            // and the scroll is posted 30 ms later so it runs after the current layout pass.
            if (keyboardHidden) {
                final int[] loc = new int[2];
                mEtLoginUserName.getLocationOnScreen(loc);

                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToInput(loc);
                    }
                }, 30);
                keyboardHidden = false;
            }
        }
    }

    private void scrollToInput(int[] loc) {
        // Places the username field two field heights plus 30 px below the top; with the field at
        // y 900 and 60 px tall, the target is 900 - 120 - 30 = 750.
        mScrollView.scrollTo(0, loc[1] - (mEtLoginUserName.getHeight() * 2) - 30);
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(this);
        mBtnShare.setVisibility(View.GONE);

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the login
        // button starts in the right state for a prefilled name.
        RxTextView.textChanges(mEtLoginUserName).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                updateLoginButton(charSequence);
            }
        });

        updateQqLoginVisibility();
    }

    /**
     * The untrimmed text decides the state, so a name made only of spaces enables the button;
     * validateInput then trims it and rejects it.
     */
    private void updateLoginButton(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            if (mBtLogin.isEnabled())
                mBtLogin.setEnabled(false);
        } else {
            if (!mBtLogin.isEnabled())
                mBtLogin.setEnabled(true);
        }
    }

    /**
     * The quick-login icon, its label and the separator row are shown or hidden together,
     * depending on whether LoginManager reports quick login as supported.
     */
    private void updateQqLoginVisibility() {
        boolean qSupported = LoginManager.getInstance(this).isQloginSupported();
        if (!qSupported) {
            mIvActivityLoginQq.setVisibility(View.GONE);
            mTvActivityLoginQqQuickLogin.setVisibility(View.GONE);
            mLlActivityLoginOr.setVisibility(View.GONE);
        } else {
            mIvActivityLoginQq.setVisibility(View.VISIBLE);
            mTvActivityLoginQqQuickLogin.setVisibility(View.VISIBLE);
            mLlActivityLoginOr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * loginRequested records that this screen started a login, so a later bind-phone jump is acted
     * on; pendingRelogin tells onResume to log in again after the bind page returns.
     */
    boolean pendingRelogin, loginRequested;

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.bt_activity_login_login) {
            // Both fields are trimmed before they are checked and before they are sent, so
            // surrounding spaces never reach LoginManager.
            if (validateInput()) {
                loginRequested = true;
                showLoading();
                LoginManager.getInstance(this).loginWithPassword(
                        mEtLoginUserName.getText().toString().trim(),
                        mEtLoginPassword.getText().toString().trim()
                );
            }
        } else if (v.getId() == R.id.iv_activity_login_qq || v.getId() == R.id.tv_activity_login_qq_quick_login) {
            // No loading dialog is shown for quick login; its result is handled under
            // qqRequestCode in onActivityResult.
            loginRequested = true;
            LoginManager.getInstance(this).startQuickLogin();
        } else if (v == mTvReg) {
            //跳转到注册界面
            WebActivity.start(this, "http://zc.qq.com", "注册", "返回", "");
        }
    }

    /**
     * The name is checked first, so only one toast appears even when both fields are empty.
     */
    private boolean validateInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(mEtLoginUserName.getText().toString().trim())) {
            Toastor.showToast("请输入QQ号!");
        } else if (TextUtils.isEmpty(mEtLoginPassword.getText().toString().trim())) {
            Toastor.createShortToast("请输入登录密码").show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Calling this twice still shows a single dialog, because the dialog is reused and shown only
     * when it is not already showing.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, "正在登录中...");
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /** Errors reach this screen as toasts (onEventErr); it has no error or empty state of its own. */
    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Left empty; this screen reacts to the bus events below instead.
     */
    @Override
    public void onLoginFinished() {
    }

    @Override
    public void onLoginCancelled() {
    }

    /**
     * Delivered on the main thread. A needJump of "1" after a login started here opens the bind
     * page in a web screen and queues a relogin for onResume. "1" with no login pending logs out
     * and asks the user to log in again. "0" reports success and finishes, and any other value
     * only hides the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJump(LoginBean bean) {
        hideLoading();
        if (TextUtils.equals(bean.getData().getNeedJump(), "1")) {
            if (loginRequested) {
                hideKeyboard(mEtLoginPassword);
                //跳转到绑定手机号
                WebActivity.start(this, bean.getData().getJumpUrl(), "注册", "登录", "");
                // Clearing loginRequested means a second "1" for the same attempt logs out instead
                // of reopening the bind page.
                pendingRelogin = true;
                loginRequested = false;
            } else {
                LoginManager.getInstance(this).logout();
                Toastor.createShortToast("绑定手机号失败！\n请重新登录").show();
            }
        } else if (TextUtils.equals(bean.getData().getNeedJump(), "0")) {
            Toastor.createShortToast("登录成功").show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventErr(EventErr err) {
        hideLoading();
        Toastor.createShortToast(err.getMessage()).show();
    }

    /**
     * No threadMode is set, so this runs on the posting thread. The image-code page opens only
     * when the prompt carries image data; the title and action text are passed as that page's
     * account and prompt extras, and its outcome returns under codeRequestCode.
     */
    @Subscribe
    public void onEventLoginPrompt(EventLoginPrompt elp) {
        hideLoading();
        String title = elp.getTitle();
        byte[] picdata = elp.getIconData();
        String actionText = elp.getActionText();
        if (picdata != null) {
            hideKeyboard(mEtLoginPassword);
            CodePageActivity.start(this, title, actionText, picdata, codeRequestCode);
        }
    }

    /**
     * Any Intent posted on the bus is launched here, and its result comes back under
     * qqRequestCode.
     */
    @Subscribe
    public void onEventJumpQQ(Intent intent) {
        hideKeyboard(mEtLoginPassword);
        startActivityForResult(intent, qqRequestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is tracked on every resume, including returns from the pages this screen
        // opens.
        AdobeCount.getInstance().trackLoginPage();
        // This runs when the screen comes back from the bind page. The flag is cleared so later
        // resumes do not log in again.
        if (pendingRelogin) {
            hideKeyboard(mEtLoginPassword);
            showLoading();
            LoginManager.getInstance(getBaseContext()).loginNbaWithTencent();
            pendingRelogin = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case codeRequestCode:
                // Reads the keys written by CodePageActivity.onEventCheckFinished; a missing
                // Intent or bundle is ignored with no feedback.
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        String account = b.getString("ACCOUNT");
                        ErrMsg msg = b.getParcelable("ERRMSG");
                        WUserSigInfo sigInfo = b.getParcelable("USERSIG");
                        String msgStr = msg != null ? LoginManager.getErrorMessage(msg.getMessage()) : null;
                        // A result code of 0 from the code page means the check passed, so the
                        // account and signature are saved while the loading dialog shows.
                        if (resultCode == 0) {
                            showLoading();
                            LoginManager.getInstance(this).saveLoginInfo(account, sigInfo);
                        } else {
                            if (resultCode == 41 || resultCode == 116) {
                                // the signature itself is a credential and is not written to the log
                                util.LOGI("lhsig: received");
                            }
                            // For any other result, the manager's text for the error is shown when
                            // an error message was sent.
                            if (msg != null) {
                                Toastor.createShortToast(msgStr).show();
                            }
                        }
                    }
                }
                break;
            case qqRequestCode:
                try {
                    // Null data means the quick-login screen closed without returning an answer.
                    if (data == null) {
                        String msgStr = "注意，快速登录被取消";
                        Toastor.createShortToast(msgStr).show();
                    } else {
                        LoginManager m = LoginManager.getInstance(this);
                        WtloginHelper w = m.getLoginHelper();
                        // A null signature means the returned Intent could not be resolved, so the
                        // user is pointed to password login.
                        WUserSigInfo info = w.ResolveQloginIntent(data);
                        if (info == null) {
                            String msg = "快速登录失败，请改用普通登录";
                            Toastor.showToast(msg);
                        } else {
                            // The resolved account fills the name field and the password is
                            // cleared before a ticket is requested with the signature.
                            String account = info.uin;
                            mEtLoginUserName.setText(account);
                            mEtLoginPassword.setText("");
                            showLoading();
                            LoginManager.getInstance(this).requestStWithPasswd(account, info);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while resolving is printed and swallowed, so the screen stays
                    // open.
                    util.printException(e);
                }
                break;
            default:
        }
    }

    private void hideKeyboard(View edt) {
        if (edt != null) {
            InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every finish sets RESULT_OK only when LoginManager reports a completed login, and
     * RESULT_CANCELED otherwise, so startForResult callers can rely on the code.
     */
    @Override
    public void finish() {
        setResult(LoginManager.getInstance(this).isNbaLogin() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }
}
