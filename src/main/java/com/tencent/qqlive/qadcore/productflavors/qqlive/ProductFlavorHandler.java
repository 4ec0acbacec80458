/*
 * Static facade for the QQLive flavor. Pause-item conversion goes through one static
 * IJceConvertHandler, which the host installs with setIJceConvertHandler; each call replaces the
 * previous converter for the whole process. WeChat install checks, API support checks,
 * mini-program opening and coupon requests are forwarded unchanged to singleton managers in the
 * wechat package, and their results are returned as given.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive;

import android.app.Dialog;
import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatCouponManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;

import org.json.JSONArray;

/**
 * 适配QQLive手Q其它兼容处理
 *
 */
public class ProductFlavorHandler {

    //获取JceItem的接口
    public interface IJceConvertHandler {
        AdInsideCoolAdxPauseItem toAdInsideCoolAdxPauseItem(AdTempletItem adTemplateItem);
        AdInsideCoolSpaPauseItem toAdInsideCoolSpaPauseItem(AdTempletItem adTemplateItem);
    }

    //Jce转换实现类
    private static IJceConvertHandler mIJceConvertHandler;

    public static void setIJceConvertHandler(IJceConvertHandler ijceConvertHandler) {
        mIJceConvertHandler = ijceConvertHandler;
    }

    //获取暂停页信息
    public static AdInsideCoolSpaPauseItem getInsideCoolSpaPauseItem(AdTempletItem item) {
        // Returns null until a converter has been set, so callers must check the result before
        // reading any pause item.
        if (mIJceConvertHandler != null) {
            return mIJceConvertHandler.toAdInsideCoolSpaPauseItem(item);
        }
        return null;
    }

    public static AdInsideCoolAdxPauseItem getInsideCoolAdxPauseItem(AdTempletItem item) {
        // Same contract as the SPA getter: null without a converter, otherwise whatever the
        // converter returns for this template item.
        if (mIJceConvertHandler != null) {
            return mIJceConvertHandler.toAdInsideCoolAdxPauseItem(item);
        }
        return null;
    }

    //微信相关的接口
    public static boolean isWeixinInstalled() {
        // The answer comes entirely from WechatManager's singleton.
        return WechatManager.getInstance().isWeixinInstalled();
    }

    public static boolean isWXAppSupportAPI() {
        return WechatManager.getInstance().isWXAppSupportAPI();
    }

    public static Dialog openMiniProgramWithDialog(Context context, String appId, String path, int type, OpenMiniProgramDialogListener listener) {
        // Passes every argument through and returns the manager's Dialog as it is. What a failed
        // launch returns is decided by WechatMiniProgramManager.
        return WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(context, appId, path, type, listener);
    }

    public static boolean sendCouponReq(JSONArray couponArray, WechatCouponCallback callback) {
        // The boolean result and the later callback both come from WechatCouponManager.
        return WechatCouponManager.getInstance().sendCouponReq(couponArray, callback);
    }
}
