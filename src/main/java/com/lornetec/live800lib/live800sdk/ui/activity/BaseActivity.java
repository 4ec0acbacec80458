/*
 * Common base for the SDK's activities. Each instance registers with the shared activity manager
 * in onCreate and unregisters in onDestroy. Every activity except MediaActivity takes its screen
 * orientation from the chat configuration. On its first start, an instance sets or clears the
 * light-status-bar flag from the theme. Two helpers switch the soft-input mode and skip the window
 * call when that mode was already applied.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lornetec.live800lib.live800sdk.ui.media.MediaActivity;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class BaseActivity extends Activity {
    /**
     * Last mode applied through the helpers; -1 matches neither combination, so the first call of
     * either helper always reaches the window.
     */
    private int currentSoftInputMode = -1;
    /**
     * Kept per instance, so the status-bar flag is computed on the first onStart only; later
     * restarts keep whatever flags the decor view then has.
     */
    private boolean isStatusBarAdaptThemeMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkContext.getActivityManager().addActivity(BaseActivity.this);
        if(!(this instanceof MediaActivity)) {
            this.setRequestedOrientation(SdkContext.getChatConfig().getScreenOrientation());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkContext.getActivityManager().removeActivity(this);
   }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!isStatusBarAdaptThemeMode) {
            //根据主题设置状态栏样式
            boolean isNavigationBarLight = SdkContext.getChatConfig().getTheme().isLIVNavigationBarLight();
            View decorView = getWindow().getDecorView();
            // Starting from oldFlags preserves every other visibility flag; only the
            // light-status-bar bit is set or cleared.
            int oldFlags = decorView.getSystemUiVisibility();
            int newFlags = oldFlags;
            if (isNavigationBarLight) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(newFlags);
            isStatusBarAdaptThemeMode = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void setSoftInputAdjustResize(){
        if(currentSoftInputMode != (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)){
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        }
    }

    protected void setSoftInputAdjustPan(){
        if(currentSoftInputMode != (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)){
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }
    }
}
