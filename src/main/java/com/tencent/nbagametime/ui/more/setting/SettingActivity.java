/*
 * Settings screen: it shows the cache size, five toggle switches, and entries for clearing the
 * cache, the two about pages, logout and account removal. Clicks and toggles either write Prefs
 * directly or call SettingPresenter, which does the disk or network work and answers through the
 * SettingView callbacks here: the cache label, the logout dialog, push-switch state and the
 * progress view. Login state is checked on every resume and on login events; it decides whether
 * the logout and removal rows show, and it triggers a fetch of the server push switches. The push
 * switch may first need the phone-state permission through SettingActivityPermissionsDispatcher,
 * and hidden gestures on the title copy the device guid or cycle the API host.
 */
package com.tencent.nbagametime.ui.more.setting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.PushSwitch;
import com.tencent.nbagametime.model.SetSwitch;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.MerkleApi;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.more.setting.about.AboutNBAActivity;
import com.tencent.nbagametime.ui.more.setting.about.AboutQMQActivity;
import com.tencent.nbagametime.ui.more.setting.logoff.LogoffActivity;
import com.tencent.nbagametime.ui.widget.DialogUtil;
import com.tencent.nbagametime.ui.widget.SwitchButton;
import com.tencent.nbagametime.utils.DeviceConfig;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionUtils;

/**
 * Acts as the listener for every SwitchButton on the screen, so onCheckedChanged tells the
 * switches apart by identity.
 */
public class SettingActivity extends BaseActivity implements SettingView,
        SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.btn_back)
    TextView mBtnBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_data)
    TextView mTvData;

    @BindView(R.id.ly_clean)
    RelativeLayout mLyClean;

    @BindView(R.id.ly_about_nba)
    RelativeLayout mLyAboutNBA;

    @BindView(R.id.ly_about_qmq)
    RelativeLayout mLyAboutQMQ;

    @BindView(R.id.ly_logout)
    RelativeLayout mLyLogout;

    @BindView(R.id.btn_fos_team)
    SwitchButton mBtnFosTeam;

    @BindView(R.id.btn_main_msg)
    SwitchButton mBtnMainMsg;

    @BindView(R.id.btnPush)
    SwitchButton mBtnPush;
    @BindView(R.id.btn_individualization)
    SwitchButton btn_individualization;

    @BindView(R.id.btn_auto_play)
    SwitchButton mBtnAutoPlay;

    @BindView(R.id.ly_fos_team)
    RelativeLayout mLyFosTeam;

    @BindView(R.id.ly_main_msg)
    RelativeLayout mLyMainMsg;

    @BindView(R.id.layoutLogoff)
    ViewGroup layoutLogoff;

    @BindView(R.id.layout_ld_setting_progress)
    View mProgress;

    /**
     * Label passed in through the "backtxt" extra and shown on the back button.
     */
    private String backText;
    private Dialog logoutDialog;

    /**
     * Copy of the ALLOW_APP_NOTIFY extra. -1 means the extra was absent, and only the value 0
     * starts the personalization switch off.
     */
    private int allowAppNotify = -1;

    @Override
    protected AbsPresenter createPresenter() {
        // Every later getPresenter() result is cast to SettingPresenter, so newPresenter must keep
        // returning that type.
        return newPresenter();
    }

    /**
     * Sends no ALLOW_APP_NOTIFY extra, so initSwitches reads -1 and shows the personalization
     * switch checked.
     */
    public static void startWithBackText(Context context, String backText) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("backtxt", backText);
        context.startActivity(intent);
    }

    /**
     * flag becomes allowAppNotify: 0 shows the personalization switch unchecked, and any other
     * value shows it checked.
     */
    public static void startWithNotifyFlag(Context context, String backText, int flag) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("backtxt", backText);
        intent.putExtra("ALLOW_APP_NOTIFY", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initBackText writes to mBtnBack, so the bound views must already exist right after
        // setContentView.
        initBackText();

        // Looked up once here and captured by the long-click lambda; copyGuidToClipboard tolerates
        // it being null.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        mTvTitle.setText(R.string.setting);
        //隐藏按钮
        mTvTitle.setOnLongClickListener(view -> copyGuidToClipboard(clipboardManager, view));
        // Each short tap feeds countTitleClick, which counts fast taps toward a host switch; the
        // long press set just above copies the guid instead.
        mTvTitle.setOnClickListener(this::onTitleClicked);
        // These six views route to onViewClick, which dispatches on view identity.
        setOnClickListeners(mBtnBack, mLyClean, mLyAboutNBA, mLyLogout, mLyAboutQMQ,layoutLogoff);

        //用户登录状态下才会触发，否则直接打开登录页
        mBtnFosTeam.setOnTouchListener(this::onFosTeamTouch);
        // The team switch also has the touch listener set just above. It consumes ACTION_DOWN when
        // the user is not logged in or is offline, so those presses do not start a normal touch on
        // the switch.
        mBtnFosTeam.setOnCheckedChangeListener(this);
        mBtnMainMsg.setOnCheckedChangeListener(this);
        mBtnAutoPlay.setOnCheckedChangeListener(this);
        mBtnPush.setOnCheckedChangeListener(this);
        btn_individualization.setOnCheckedChangeListener(this);

        initSwitches();
    }

    /**
     * Copies the guid only when the clipboard service exists and the guid is non-empty, but the
     * toast appears either way. Returning true consumes the long press, so no click follows it.
     */
    private static boolean copyGuidToClipboard(ClipboardManager clipboardManager, View view) {
        String guid = DeviceConfig.getDefaultInstance().deviceBean.getGuid();
        ClipData clip = ClipData.newPlainText("guid", guid);
        if (clipboardManager != null && !TextUtils.isEmpty(guid)) {
            clipboardManager.setPrimaryClip(clip);
        }
        ToastUtils.showLong("guid已复制到剪切板");
        return true;
    }

    private void onTitleClicked(View v) {
        countTitleClick();
    }

    /**
     * Checks only ACTION_DOWN. If requireLogin returns false, the press is consumed and
     * fosTeamLoginPending is set, so the next server push-switch result turns the team switch off.
     * If offline, the press is consumed and a toast is shown. Otherwise false lets the switch
     * handle the touch.
     */
    private boolean onFosTeamTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!LoginManager.getInstance().requireLogin(this)) {
                fosTeamLoginPending = true;
                return true;
            }
            if (!NetworkUtil.isNetworkConnected(this)) {
                ToastUtils.showLong("当前网络状态不佳");
                return true;
            }
        }
        return false;
    }

    /**
     * Last team-switch state known from the server, starting as true. It is shown while logged out
     * and used to undo the switch after a failed updateSwitch.
     */
    private boolean fosTeamChecked = true;
    /**
     * Set when a team-switch press hit the login gate; showPushSwitch reads it and clears it.
     */
    private boolean fosTeamLoginPending = false;

    private void initSwitches() {
        // Logged out, the switch shows the remembered state; logged in, it waits for
        // showPushSwitch to set it from the server.
        if (!LoginManager.getInstance().isNbaLogin()) {
            mBtnFosTeam.setChecked(fosTeamChecked);
        }
        mBtnMainMsg.setChecked(Prefs.get(this).getBoolean("main_msg", true));
        mBtnAutoPlay.setChecked(Prefs.get(this).getBoolean("auto_play", true));
        // On only if the stored preference (default true) is on and READ_PHONE_STATE is already
        // granted, so a revoked permission shows the switch off without changing the preference.
        mBtnPush.setChecked(Prefs.get(this).getBoolean("pref_push_switch", true) && PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE"));
        allowAppNotify = getIntent().getIntExtra("ALLOW_APP_NOTIFY", -1);
        // Example: opened with startWithBackText, the extra is absent, allowAppNotify is -1 and
        // the switch is checked; opened with flag 0, it is unchecked.
        btn_individualization.setChecked(allowAppNotify == 0 ? false : true);
    }

    @Override
    protected void onViewClick(View v) {
        // Only the cache and about entries set a tag, so back, logout and account-removal clicks
        // are not reported.
        String pvtag = "";
        if (mBtnBack == v) {
            this.finish();
        } else if (mLyClean == v) {
            // 0.0MB is the exact text formatSize returns for a tiny cache and the text
            // setPushChecked writes after a clear, so in that case nothing is cleaned. Otherwise
            // the current label is passed along for the success toast.
            if (TextUtils.equals(mTvData.getText().toString(), "0.0MB")) {
                ToastUtils.showShort(R.string.nocache);
            } else {
                ((SettingPresenter) getPresenter()).cleanCache(mTvData.getText().toString());
            }
            pvtag = "cleanCacheClick";
        } else if (mLyAboutNBA == v) {

            AboutNBAActivity.start(this, getResources().getString(R.string.setting));
            pvtag = "aboutClick";
        } else if (mLyAboutQMQ == v) {

            AboutQMQActivity.start(this, getResources().getString(R.string.setting));
            pvtag = "aboutClick";
        } else if (mLyLogout == v) {

            ((SettingPresenter) getPresenter()).logout();
        } else if(layoutLogoff==v){
            LogoffActivity.start(this);
        }
        // Both about entries share the tag aboutClick, so the report cannot tell them apart.
        if (!TextUtils.isEmpty(pvtag)) {
            MTAPropty.obtain().reportProperties("clickEvent", "subMore", pvtag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SettingPresenter) getPresenter()).loadCacheSize();
        // Refreshes login-dependent visibility on each resume, so the rows match the login state
        // after returning from another screen. The event argument is never read, so null is
        // allowed.
        updateLogBtn(null);
    }

    protected SettingPresenter newPresenter() {
        return new SettingPresenter();
    }

    //登陆成功后请求推送
    @Subscribe
    public void updateLogBtn(EventLoginState state) {
        // Logged in, this shows logout and account removal and fetches the server push switches,
        // which fill the team switch through showPushSwitch. Logged out, INVISIBLE hides the two
        // rows but keeps their space in the layout.
        if (LoginManager.getInstance().isNbaLogin()) {
            mLyLogout.setVisibility(View.VISIBLE);
            layoutLogoff.setVisibility(View.VISIBLE);
            ((SettingPresenter) getPresenter()).loadPushSwitch();

        } else {
            layoutLogoff.setVisibility(View.INVISIBLE);
            mLyLogout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSetSwitch(SetSwitch s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showMessage(String message) {
        // Receives the formatted cache size from loadCacheSize; an empty string leaves the current
        // label unchanged.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mTvData.setText(message);
    }

    @Override
    public void setPushChecked(Boolean success) {
        // Called after cleanCache finishes. The Boolean result is ignored, and the label is reset
        // to the empty-cache text that onViewClick checks for.
        mTvData.setText("0.0MB");
    }

    @Override
    public void setSoundChecked(Boolean success) {
        // Called with the outcome of the logout request. On true, the confirmation dialog is built
        // once, kept in logoutDialog and reused on later logouts; false does nothing.
        if (success) {
            if (logoutDialog == null) {
                logoutDialog = DialogUtil.INSTANCE.createCommonDialog(this, "退出登录",
                        "您确定退出当前登录的账号吗？",
                        this::onLogoutConfirmed,
                        this::onLogoutCancelled);
            }
            logoutDialog.show();
        }
    }

    /**
     * Local login state is cleared only here, after the user confirms; the dialog is dismissed
     * before the activity finishes.
     */
    private void onLogoutConfirmed(View view) {
        LoginManager.getInstance().logout();
        ToastUtils.show("退出成功");
        logoutDialog.dismiss();
        finish();
    }

    private void onLogoutCancelled(View view) {
        logoutDialog.dismiss();
    }

    @Override
    public void showPushSwitch(PushSwitch ps) {
        // A null result or an empty config list leaves all switches as they are.
        if (ps == null || ListUtil.isEmpty(ps.getConfigList())) {
            return;
        }
        for (int i = 0; i < ps.getConfigList().size(); i++) {
            PushSwitch.ConfigListBean bean = ps.getConfigList().get(i);
            // Only entries with switchType "1" drive the team switch, the same type
            // onCheckedChanged sends with updateSwitch; other types are ignored.
            if (TextUtils.equals(bean.getSwitchType(), "1")) {
                // A press that went through the login gate wins over the server value: the switch
                // is forced off, "0" is sent for type "1", and the flag is cleared so later
                // results use the server status again.
                if (fosTeamLoginPending) {
                    mBtnFosTeam.setChecked(false);
                    fosTeamLoginPending = false;
                    ((SettingPresenter) getPresenter()).updateSwitch("1", "0");
                } else {
                    // Any status other than "1" counts as off, and fosTeamChecked keeps the value
                    // for later restores.
                    if (TextUtils.equals(bean.getStatus(), "1")) {
                        fosTeamChecked = true;
                        mBtnFosTeam.setChecked(true);
                    } else {
                        fosTeamChecked = false;
                        mBtnFosTeam.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public void restoreFosTeamSwitch() {
        // Called when updateSwitch fails; it puts the team switch back to the last known server
        // state.
        mBtnFosTeam.setChecked(fosTeamChecked);
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Tap timing for countTitleClick. Starting at 0 means the first tap after launch normally
     * falls outside the two-second window.
     */
    long lastTitleClickTime = 0;
    int titleClickCount = 0;

    private void countTitleClick() {
        // uptimeMillis is monotonic, so the gap between taps stays correct if the wall clock
        // changes.
        long deaLta = SystemClock.uptimeMillis() - lastTitleClickTime;
        lastTitleClickTime = SystemClock.uptimeMillis();
        // A tap within 2000 ms of the previous one extends the streak. A slower tap resets the
        // count to 0 rather than 1, so that tap starts a new streak.
        if (deaLta <= 2000) {
            titleClickCount++;
        } else {
            titleClickCount = 0;
        }
        // Example: tap 1 sets the count to 0, and taps 2 through 10, each within two seconds,
        // raise it to 9. So ten quick taps switch the host, and the count starts over.
        if (titleClickCount >= 9) {
            switchHostEnvironment();
            titleClickCount = 0;
        }
    }

    /**
     * Moves Api.baseUrl one step through a fixed cycle of three hosts: main to preview, preview to
     * test, and anything else back to main.
     */
    private void switchHostEnvironment() {
        // Reset first, so only the two non-main targets leave useStage true.
        MerkleApi.useStage = false;

        String start = Api.baseUrl;
        String target = "https://api-main.example/";
        String text = "";
        // The label names the target environment, not the starting one.
        if (TextUtils.equals(start, "https://api-main.example/")) {
            MerkleApi.useStage = true;
            target = "https://api-preview.example/";
            text = "预发布环境";
        } else if (TextUtils.equals(Api.baseUrl, "https://api-preview.example/")) {
            MerkleApi.useStage = true;
            target = "https://api-test.example/";
            text = "测试环境";
        } else {
            text = "正式环境";
        }

        Api.baseUrl = target;
        // Saved under "pref_host", using the app context rather than this activity.
        Prefs.get(Utils.getContext()).put("pref_host", Api.baseUrl);

        // After the toast naming the environment and host, cleanCache is called with an empty
        // size. It clears cached data and resets the label but skips the size toast in
        // onCacheCleaned.
        ToastUtils.showShort(getString(R.string.tipsHost, text, Api.baseUrl));
        ((SettingPresenter) getPresenter()).cleanCache("");
    }

    private void initBackText() {
        // getStringExtra returns null when the extra is absent, and setText then shows an empty
        // back label.
        backText = getIntent().getStringExtra("backtxt");
        mBtnBack.setText(backText);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackMyCenterSignIn();
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        if (switchButton == mBtnFosTeam) {
            if (isChecked) {
                ((SettingPresenter) getPresenter()).updateSwitch("1", "1");
            } else {
                ((SettingPresenter) getPresenter()).updateSwitch("1", "0");
            }
        } else if (switchButton == mBtnMainMsg) {
            Prefs.get(this).put("main_msg", isChecked); // 消息
        } else if (switchButton == mBtnAutoPlay) {
            Prefs.get(this).put("auto_play", isChecked);
        } else if (switchButton == mBtnPush) {
            if (isChecked) {
                // When the permission is missing, the preference is not written here;
                // onPushPermissionGranted, onPushPermissionRejected or
                // onPushPermissionDeniedForever settles it.
                if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE")) {
                    SettingActivityPermissionsDispatcher.requestPushPermission(this);
                } else {
                    PushManagers.getInstance().setPushEnabled(this, true);
                    Prefs.get(this).put("pref_push_switch", true);
                }
            } else {
                PushManagers.getInstance().setPushEnabled(this, false);
                Prefs.get(this).put("pref_push_switch", false);
            }
        }else if (switchButton==btn_individualization){
            ((SettingPresenter) presenter).changeCustomerType((btn_individualization.isChecked())?1:0);
        }
    }

    /**
     * Permission granted: stores the preference and enables push, leaving the switch checked.
     */
    void onPushPermissionGranted() {
        Prefs.get(this).put("pref_push_switch", true);
        PushManagers.getInstance().setPushEnabled(this, true);
    }

    /**
     * Denied with no further prompting: turns push off, stores false, unchecks the switch and
     * shows an explanation dialog.
     */
    void onPushPermissionDeniedForever() {
        Prefs.get(this).put("pref_push_switch", false);
        PushManagers.getInstance().setPushEnabled(this, false);
        mBtnPush.setChecked(false);
        DialogUtil.INSTANCE.showPermissionDeniedAlert(this, R.string.permission_phone_state_denied, false);
    }

    /**
     * Denied but still promptable: the same rollback as onPushPermissionDeniedForever without the
     * dialog, so the user can try the switch again.
     */
    void onPushPermissionRejected() {
        Prefs.get(this).put("pref_push_switch", false);
        PushManagers.getInstance().setPushEnabled(this, false);
        mBtnPush.setChecked(false);
    }

    /**
     * Forwards results to the dispatcher, which acts only on its own request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
