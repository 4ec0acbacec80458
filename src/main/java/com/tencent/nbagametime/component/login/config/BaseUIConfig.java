/*
 * Holds the activity, the application context and the auth helper that a login page style works
 * with. It also offers helpers that subclasses call while building the page: updateScreenSize
 * fills the dp screen size, and initSwitchView makes a centered text view. A subclass implements
 * configAuthPage and may override onResume, and instances come from init.
 */
package com.tencent.nbagametime.component.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.nbagametime.R;

/**
 * Look of the one-key login auth page. init picks the config for a theme; the only one is the
 * portrait dialog.
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    /** Screen size in dp, in the orientation last given to updateScreenSize. */
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * mContext is the application context, not the activity, while mActivity is used for resources
     * and views.
     */
    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new DialogPortConfig(activity, authHelper);
    }

    public abstract void configAuthPage();

    /**
     * This is empty by default. A subclass overrides it for work needed each time the auth page
     * resumes.
     */
    public void onResume() {
    }

    protected void updateScreenSize(int screenOrientation) {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Pixels are converted to dp with rounding. E.g. 1080 px at density 3.0 is 360 dp.
        int width = Math.round(dm.widthPixels / dm.density);
        int height = Math.round(dm.heightPixels / dm.density);
        // Only the two landscape constants count as landscape. Any other value, including reverse
        // landscape and unspecified, is treated as portrait.
        boolean landscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // The longer side becomes the width in landscape and the shorter side in portrait,
        // whichever way the device is held. E.g. 360x780 dp gives 780x360 for landscape.
        mScreenWidthDp = landscape ? Math.max(width, height) : Math.min(width, height);
        mScreenHeightDp = landscape ? Math.min(width, height) : Math.max(width, height);
    }

    /** The "other way to log in" text, marginTop dp below the top of the page. */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // setMargins takes pixels, hence the dp conversion. E.g. 100 at density 3.0 gives 300 px.
        params.setMargins(0, dp(marginTop), 0, 0);
        switchTV.setText(R.string.switch_msg);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }

    /**
     * This uses the activity's current density and rounds to the nearest pixel.
     */
    private int dp(int value) {
        return Math.round(value * mActivity.getResources().getDisplayMetrics().density);
    }
}
