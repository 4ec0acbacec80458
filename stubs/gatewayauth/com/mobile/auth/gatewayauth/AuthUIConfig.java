// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth), which no registry serves.
// The look of the auth page: the builder keeps every setting by its name; the stand-in shows no
// auth page, so nothing reads them.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    public final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            return put("appPrivacyColor", new Object[]{p0, p1});
        }

        public Builder setAppPrivacyOne(String p0, String p1) {
            return put("appPrivacyOne", new Object[]{p0, p1});
        }

        public Builder setAppPrivacyTwo(String p0, String p1) {
            return put("appPrivacyTwo", new Object[]{p0, p1});
        }

        public Builder setAuthPageActIn(String p0, String p1) {
            return put("authPageActIn", new Object[]{p0, p1});
        }

        public Builder setAuthPageActOut(String p0, String p1) {
            return put("authPageActOut", new Object[]{p0, p1});
        }

        public Builder setCheckedImgDrawable(Drawable p0) {
            return put("checkedImgDrawable", p0);
        }

        public Builder setDialogBottom(boolean p0) {
            return put("dialogBottom", p0);
        }

        public Builder setDialogHeight(int p0) {
            return put("dialogHeight", p0);
        }

        public Builder setDialogWidth(int p0) {
            return put("dialogWidth", p0);
        }

        public Builder setLogBtnBackgroundPath(String p0) {
            return put("logBtnBackgroundPath", p0);
        }

        public Builder setLogBtnHeight(int p0) {
            return put("logBtnHeight", p0);
        }

        public Builder setLogBtnMarginLeftAndRight(int p0) {
            return put("logBtnMarginLeftAndRight", p0);
        }

        public Builder setLogBtnOffsetY(int p0) {
            return put("logBtnOffsetY", p0);
        }

        public Builder setLogBtnTextColor(int p0) {
            return put("logBtnTextColor", p0);
        }

        public Builder setLogBtnTextSizeDp(int p0) {
            return put("logBtnTextSizeDp", p0);
        }

        public Builder setLogBtnWidth(int p0) {
            return put("logBtnWidth", p0);
        }

        public Builder setNavHidden(boolean p0) {
            return put("navHidden", p0);
        }

        public Builder setNavReturnHidden(boolean p0) {
            return put("navReturnHidden", p0);
        }

        public Builder setNumFieldOffsetY(int p0) {
            return put("numFieldOffsetY", p0);
        }

        public Builder setNumberColor(int p0) {
            return put("numberColor", p0);
        }

        public Builder setNumberSizeDp(int p0) {
            return put("numberSizeDp", p0);
        }

        public Builder setPageBackgroundPath(String p0) {
            return put("pageBackgroundPath", p0);
        }

        public Builder setPrivacyAlertAlignment(int p0) {
            return put("privacyAlertAlignment", p0);
        }

        public Builder setPrivacyAlertBackgroundColor(int p0) {
            return put("privacyAlertBackgroundColor", p0);
        }

        public Builder setPrivacyAlertBtnTextColor(int p0) {
            return put("privacyAlertBtnTextColor", p0);
        }

        public Builder setPrivacyAlertBtnTextColorPath(String p0) {
            return put("privacyAlertBtnTextColorPath", p0);
        }

        public Builder setPrivacyAlertContentAlignment(int p0) {
            return put("privacyAlertContentAlignment", p0);
        }

        public Builder setPrivacyAlertContentBaseColor(int p0) {
            return put("privacyAlertContentBaseColor", p0);
        }

        public Builder setPrivacyAlertContentColor(int p0) {
            return put("privacyAlertContentColor", p0);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int p0) {
            return put("privacyAlertContentHorizontalMargin", p0);
        }

        public Builder setPrivacyAlertContentTextSize(int p0) {
            return put("privacyAlertContentTextSize", p0);
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] p0) {
            return put("privacyAlertCornerRadiusArray", p0);
        }

        public Builder setPrivacyAlertEntryAnimation(String p0) {
            return put("privacyAlertEntryAnimation", p0);
        }

        public Builder setPrivacyAlertExitAnimation(String p0) {
            return put("privacyAlertExitAnimation", p0);
        }

        public Builder setPrivacyAlertHeight(int p0) {
            return put("privacyAlertHeight", p0);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean p0) {
            return put("privacyAlertIsNeedAutoLogin", p0);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean p0) {
            return put("privacyAlertIsNeedShow", p0);
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean p0) {
            return put("privacyAlertMaskIsNeedShow", p0);
        }

        public Builder setPrivacyAlertOneColor(int p0) {
            return put("privacyAlertOneColor", p0);
        }

        public Builder setPrivacyAlertOperatorColor(int p0) {
            return put("privacyAlertOperatorColor", p0);
        }

        public Builder setPrivacyAlertThreeColor(int p0) {
            return put("privacyAlertThreeColor", p0);
        }

        public Builder setPrivacyAlertTitleColor(int p0) {
            return put("privacyAlertTitleColor", p0);
        }

        public Builder setPrivacyAlertTitleTextSize(int p0) {
            return put("privacyAlertTitleTextSize", p0);
        }

        public Builder setPrivacyAlertTwoColor(int p0) {
            return put("privacyAlertTwoColor", p0);
        }

        public Builder setPrivacyAlertWidth(int p0) {
            return put("privacyAlertWidth", p0);
        }

        public Builder setPrivacyBefore(String p0) {
            return put("privacyBefore", p0);
        }

        public Builder setPrivacyConectTexts(String[] p0) {
            return put("privacyConectTexts", p0);
        }

        public Builder setPrivacyMargin(int p0) {
            return put("privacyMargin", p0);
        }

        public Builder setPrivacyOffsetY(int p0) {
            return put("privacyOffsetY", p0);
        }

        public Builder setPrivacyOneColor(int p0) {
            return put("privacyOneColor", p0);
        }

        public Builder setPrivacyOperatorColor(int p0) {
            return put("privacyOperatorColor", p0);
        }

        public Builder setPrivacyOperatorIndex(int p0) {
            return put("privacyOperatorIndex", p0);
        }

        public Builder setPrivacyState(boolean p0) {
            return put("privacyState", p0);
        }

        public Builder setPrivacyTextSize(int p0) {
            return put("privacyTextSize", p0);
        }

        public Builder setPrivacyThreeColor(int p0) {
            return put("privacyThreeColor", p0);
        }

        public Builder setPrivacyTwoColor(int p0) {
            return put("privacyTwoColor", p0);
        }

        public Builder setProtocolGravity(int p0) {
            return put("protocolGravity", p0);
        }

        public Builder setScreenOrientation(int p0) {
            return put("screenOrientation", p0);
        }

        public Builder setSloganOffsetY(int p0) {
            return put("sloganOffsetY", p0);
        }

        public Builder setSloganTextColor(int p0) {
            return put("sloganTextColor", p0);
        }

        public Builder setSloganTextSizeDp(int p0) {
            return put("sloganTextSizeDp", p0);
        }

        public Builder setStatusBarHidden(boolean p0) {
            return put("statusBarHidden", p0);
        }

        public Builder setSwitchAccHidden(boolean p0) {
            return put("switchAccHidden", p0);
        }

        public Builder setTapAuthPageMaskClosePage(boolean p0) {
            return put("tapAuthPageMaskClosePage", p0);
        }

        public Builder setUncheckedImgDrawable(Drawable p0) {
            return put("uncheckedImgDrawable", p0);
        }
    }
}
