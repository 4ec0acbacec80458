/*
 * Opens a WeChat mini program, optionally after the user confirms in a dialog, and hands WeChat's
 * launch response to a callback. openMiniProgram checks WeChat through WechatManager, stores the
 * callback in one field and sends the launch request with the shared API object. The answer comes
 * back later, when WechatManager.handleWXIntent passes WeChat's intent to handleIntent, which
 * fires and clears that field. The dialog path only wires its buttons to openMiniProgram and to
 * the caller's listener.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 小程序管理类
 */
public class WechatMiniProgramManager {
    private static final String TAG = "WechatMiniProgramManager";
    /**
     * Slot for one pending callback. A new launch replaces any callback still waiting, and
     * handleIntent clears it after the first launch response.
     */
    private LaunchMiniProgramCallback launchMiniProgramCallback;

    private static class WechatMiniProgramManagerHolder {
        private static WechatMiniProgramManager INSTANCE = new WechatMiniProgramManager();
    }

    public static WechatMiniProgramManager getInstance() {
        return WechatMiniProgramManagerHolder.INSTANCE;
    }

    private WechatMiniProgramManager() {

    }

    /**
     * Returns the shown dialog, or null when context is null or no dialog could be built.
     * Confirming calls listener.onComfirm, then opens the mini program and reports the send result
     * through onOpenMiniProgramResult. The negative button and cancelling the dialog both lead to
     * listener.onCancel. Each listener call is skipped when listener is null.
     */
    public Dialog openMiniProgramWithDialog(Context context, final String userName, final String path, final int env, final OpenMiniProgramDialogListener listener) {
        QAdLog.d(TAG, "openMiniProgramWithDialog, context: " + context + ", userName: " + userName + ", path: " + path + ", env: " + env + ", listener: " + listener);
        if (context == null) {
            return null;
        }
        AdCoreServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        Dialog dialog = null;

        DialogInterface.OnClickListener allowListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onComfirm();
                }
                // A plain LaunchMiniProgramCallback is passed, which only logs WeChat's later
                // answer, so the listener learns only whether the request was sent.
                boolean result = getInstance().openMiniProgram(userName, path, env, new LaunchMiniProgramCallback());
                if (listener != null) {
                    listener.onOpenMiniProgramResult(result);
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        final String message = String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context));
        final String positive = "允许";
        final String negavite = "取消";
        // The host's custom dialog is tried only for an Activity context with a configured service
        // handler. If it isn't tried or returns null, a system AlertDialog is built instead.
        if (context instanceof Activity && serviceHandler != null) {
            dialog = serviceHandler.showCustomDialog((Activity) context, message, positive, allowListener, negavite, cancelListener, onCancelListener);
        }
        if (dialog == null) {
            try {
                // If building or showing the dialog throws, the error is logged and null is
                // returned.
                dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, allowListener)
                        .setNegativeButton(negavite, cancelListener)
                        .setOnCancelListener(onCancelListener).show();
                TextView tv = (TextView) dialog.findViewById(android.R.id.message);
                if (tv != null) {
                    tv.setGravity(Gravity.CENTER);
                }
                // Touching outside doesn't dismiss the dialog, so the user must pick a button or
                // press back, and back goes through onCancelListener.
                dialog.setCanceledOnTouchOutside(false);
            } catch (Throwable e) {
                QAdLog.e(TAG, "openMiniProgramWithDialog, create dialog error." + e.getMessage());
            }
        }
        return dialog;
    }

    /**
     * When WeChat is missing or too old, reports -136 or -137 with a message through a locally
     * built response and returns false without sending. Otherwise it stores callback and returns
     * whether sendReq accepted the request, and the launch result arrives later through
     * handleIntent.
     */
    public boolean openMiniProgram(final String userName, final String path, final int env, final LaunchMiniProgramCallback callback) {
        QAdLog.d(TAG, "openMiniProgram, userName: " + userName + ", path: " + path + ", env: " + env);
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -136;
                resp.errStr = "Weixin is not installed.";
                callback.onCallback(resp);
            }
            return false;
        }
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -137;
                resp.errStr = "Weixin api is not supported.";
                callback.onCallback(resp);
            }
            return false;
        }
        launchMiniProgramCallback = callback;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // A null or empty path leaves req.path untouched.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Only env 1 and 2 pass through unchanged. Any other value, such as 0, 5 or -1, becomes
        // type 0.
        int miniprogramType = 0;
        if (env == 1) {
            miniprogramType = 1;
        } else if (env == 2) {
            miniprogramType = 2;
        }
        QAdLog.d(TAG, "openMiniProgram, miniprogramType: " + miniprogramType);
        req.miniprogramType = miniprogramType; // 可选打开 开发版，体验版和正式版
        // The API object exists here, because isWeixinInstalled returns false when none can be
        // made.
        return WechatManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Handles only launch responses and ignores requests. Returns the SDK's result, or false when
     * there is no API object.
     */
    public boolean handleIntent(Intent intent) {
        IWXAPI wxApi = WechatManager.getInstance().getWxApi();
        QAdLog.d(TAG, "handleIntent, api: " + wxApi);
        if(wxApi != null) {
            return wxApi.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    QAdLog.d(TAG, "handleIntent, onResp, baseResp: " + baseResp + ", errCode: " + baseResp.errCode + ", errStr: " + baseResp.errStr + ", transaction: " + baseResp.transaction + ", openId: " + baseResp.openId);
                    if(baseResp instanceof WXLaunchMiniProgram.Resp) {
                        if(launchMiniProgramCallback != null) {
                            launchMiniProgramCallback.onCallback((WXLaunchMiniProgram.Resp)baseResp);
                            // Cleared after firing, so a duplicate response is only logged.
                            launchMiniProgramCallback = null;
                        }
                    }
                }
            });
        }
        return false;
    }

    /**
     * Default callback that only logs the response's code, message and extra message, and it also
     * accepts null. The class isn't final, so callers can override onCallback to act on the
     * result.
     */
    public static class LaunchMiniProgramCallback {
        public void onCallback(WXLaunchMiniProgram.Resp resp) {
            if(resp != null) {
                QAdLog.d(TAG, "onCallback, errCode: " + resp.errCode + ", errStr: " + resp.errStr + ", extMsg: " + resp.extMsg);
            } else {
                QAdLog.d(TAG, "onCallback, resp is null.");
            }
        }
    }

}
