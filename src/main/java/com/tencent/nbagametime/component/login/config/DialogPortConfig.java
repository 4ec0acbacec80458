/*
 * Sets up the one-key phone-number login page as a portrait dialog through PhoneNumberAuthHelper.
 * configAuthPage first installs a listener for the helper's event codes. It then clears views
 * registered earlier and picks an orientation. Next it registers a switch view and an action-bar
 * layout with a close button, and finally applies the full AuthUIConfig. Every close path makes
 * the same two calls, quitLoginPage on the helper and finish on mActivity, on objects passed to
 * the BaseUIConfig constructor.
 */
package com.tencent.nbagametime.component.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.midavel.bus.OneKeyLoginRepository;
import com.tencent.nbagametime.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPortConfig extends BaseUIConfig {

    private final String TAG = "DialogPortConfig";

    public DialogPortConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // The helper reports each UI event as a code string plus an optional JSON payload.
        // Handling branches on the code, and a code without a case here does nothing.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // A null, empty or malformed payload becomes an empty JSONObject instead of
                // throwing. optBoolean then returns false and optString returns an empty string.
                JSONObject jsb;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsb = new JSONObject(jsonObj);
                    } else {
                        jsb = new JSONObject();
                    }
                } catch (JSONException e) {
                    jsb = new JSONObject();
                }

                switch (code) {
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsb.optBoolean("isChecked"));
                        break;
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Quitting the helper's page alone would leave the host activity open, so
                        // finish follows it.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700002":
                        // Example: the payload {"isChecked":false}, or no payload at all, yields
                        // false and shows the custom toast, while {"isChecked":true} shows
                        // nothing.
                        if (!jsb.optBoolean("isChecked")){
                            Toast.makeText(mContext, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsb.optString("name") + ", url: " + jsb.optString("url"));
                        break;
                    case "700010":
                        // Back events handed over to the caller get the same quit-and-finish pair
                        // as the default back button.
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                }
            }
        });

        // Removing the earlier registered views and layouts on the shared helper keeps them from
        // staying alongside the ones added below.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        mAuthHelper.setAuthPageUseDayLight(false);

        // Sensor portrait is the default. On API level 26 BEHIND is used instead, so the page
        // follows the orientation of the activity beneath it rather than fixing its own.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // The same orientation value is also passed to setScreenOrientation in the UI config
        // below.
        updateScreenSize(screenOrientation);

        // Adds the view built by initSwitchView under the key switch_msg with root view id 0.
        // Tapping it leaves one-key login entirely.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(173))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Toast.makeText(mContext, "切换到短信登录方式", Toast.LENGTH_SHORT).show();
                        // Passes an empty status to OneKeyLoginRepository before the page and
                        // activity close.
                        OneKeyLoginRepository.INSTANCE.markGetTokenStatus("");
                        mActivity.finish();
                        mAuthHelper.quitLoginPage();
                    }
                }).build());

        // Inflates a custom action-bar layout into the page; the delegate's onViewCreated runs
        // once its views exist.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig
                .Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The iv_close view gets the same quit-and-finish pair used for the back
                        // codes.
                        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                            }
                        });

                    }
                })
                .build());

        // Builds the page in one chain: two agreement entries joined by the connector texts, and a
        // privacy box that starts unchecked. The nav bar, account switch and status bar are
        // hidden. The dialog is 311 by 338 and closes on a mask tap. The button and page
        // backgrounds come from named resources, and the in_activity and out_activity animations
        // are used. The orientation computed above is applied. The privacy alert is styled here
        // while setPrivacyAlertIsNeedShow is false.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("  NBA会员用户服务协议 ","https://res.midavel.cn/static/client_static/terms.html")
                .setAppPrivacyTwo("  隐私政策", "https://res.midavel.cn/static/client_static/privacy-wap.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyConectTexts(new String[]{"、", "和", ""})
                .setPrivacyOperatorIndex(2)
                .setPrivacyMargin(13)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setUncheckedImgDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_onkey_uncheck))
                .setCheckedImgDrawable(ContextCompat.getDrawable(mActivity, R.drawable.onkey_privacy_checked))
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)
                .setPrivacyOffsetY(241)
                .setStatusBarHidden(true)
                .setPrivacyOneColor(Color.parseColor("#1D428A"))
                .setPrivacyTwoColor(Color.parseColor("#1D428A"))
                .setPrivacyThreeColor(Color.parseColor("#1D428A"))
                .setPrivacyOperatorColor(Color.parseColor("#1D428A"))
                .setPrivacyOperatorIndex(0)
                .setSloganTextColor(Color.parseColor("#9CFBFBFC"))
                .setSloganTextSizeDp(18)
                .setSloganOffsetY(33)
                .setSloganTextSizeDp(11)
                .setNumFieldOffsetY(54)
                .setNumberSizeDp(24)
                .setNumberColor(Color.WHITE)
                .setLogBtnOffsetY(113)
                .setLogBtnWidth(281)
                .setLogBtnMarginLeftAndRight(15)
                .setLogBtnHeight(44)
                .setLogBtnTextSizeDp(14)
                .setLogBtnTextColor(Color.parseColor("#F7FDFDFD"))
                .setLogBtnBackgroundPath("login_btn_bg")
                .setPageBackgroundPath("onekey_login_bg")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setDialogWidth(311)
                .setDialogHeight(338)
                .setTapAuthPageMaskClosePage(true)
                .setScreenOrientation(screenOrientation)
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.BLUE)
                .setPrivacyAlertTwoColor(Color.BLUE)
                .setPrivacyAlertThreeColor(Color.BLUE)
                .setPrivacyAlertOperatorColor(Color.BLUE)
                .setPrivacyAlertWidth(311)
                .setPrivacyAlertHeight(338)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.GREEN)
                .setPrivacyAlertContentBaseColor(Color.GRAY)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create()
        );
    }

}
