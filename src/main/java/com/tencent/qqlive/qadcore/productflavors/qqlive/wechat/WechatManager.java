/*
 * Owns the single WeChat SDK API object that both the coupon and mini-program managers use. It
 * creates and registers that object on first use from the stored app id and context. It also
 * answers whether WeChat is installed and new enough, and it passes intents returned by WeChat on
 * to both managers.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class WechatManager {
    private static final String TAG = "WechatManager";
    /**
     * Cached API object. Once it is set, getWxApi returns it as is, so a later setWxAppId doesn't
     * change it.
     */
    protected IWXAPI mIWXApi;
    protected Context mContext;
    protected String mWXAppId;

    private static class WechatManagerHolder {
        private static WechatManager INSTANCE = new WechatManager();
    }

    public static WechatManager getInstance() {
        return WechatManagerHolder.INSTANCE;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setWxAppId(String appId) {
        this.mWXAppId = appId;
    }

    public void setWxApi(IWXAPI api) {
        this.mIWXApi = api;
    }

    /**
     * Falls back to AdCoreUtils.CONTEXT when no context was set. Returns null until an app id is
     * set and some context is available. registerApp runs only when the object is created here,
     * not for one supplied through setWxApi.
     */
    public IWXAPI getWxApi() {
        if(mContext == null) {
            mContext = AdCoreUtils.CONTEXT;
        }
        if(mIWXApi == null && !TextUtils.isEmpty(mWXAppId) && mContext != null) {
            mIWXApi = WXAPIFactory.createWXAPI(mContext, mWXAppId);
            mIWXApi.registerApp(mWXAppId);
        }
        QAdLog.d(TAG, "getWxApi: " + mIWXApi + ", mContext: " + mContext);
        return mIWXApi;
    }

    public boolean isWeixinInstalled() {
        IWXAPI wxApi = getWxApi();
        boolean installed = false;
        // A missing API object counts as not installed, so callers get false instead of a failed
        // call.
        if(wxApi != null) {
            installed = wxApi.isWXAppInstalled();
        }
        QAdLog.d(TAG, "isWeixinInstalled: " + installed);
        return installed;
    }

    public boolean isWXAppSupportAPI() {
        IWXAPI wxApi = getWxApi();
        boolean supported = false;
        if(wxApi != null) {
            // minimum WeChat app API level required
            supported = wxApi.getWXAppSupportAPI() >= 620823552;
        }
        QAdLog.d(TAG, "isWXAppSupportAPI: " + supported);
        return supported;
    }

    /**
     * Both managers see the same intent, and each acts only on its own response type. Any
     * throwable is logged and swallowed, and one thrown by the coupon manager skips the
     * mini-program call.
     */
    public static void handleWXIntent(Intent intent) {
        try {
            WechatCouponManager.getInstance().handleIntent(intent);
            WechatMiniProgramManager.getInstance().handleIntent(intent);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "handleWXIntent error.");
        }
    }

}
