/*
 * Sends requests to add cards to the WeChat card package and returns WeChat's answer to the
 * caller. Each request goes out through the shared API object of WechatManager. The caller's
 * callback is kept in one field and fires only later, when WechatManager.handleWXIntent passes the
 * returning intent to handleIntent and that intent carries an add-card response. Because there is
 * only one slot, starting a second request before the first answer arrives replaces the earlier
 * callback.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.qadcore.wechatcommon.AdWXCardItem;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponResp;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微信卡包管理类
 */
public class WechatCouponManager {
    private static final String TAG = "WechatCouponManager";
    /**
     * Holds the callback of the last request that reached sendReq. handleIntent reads it and then
     * clears it, so each stored callback fires at most once.
     */
    private WechatCouponCallback couponCallback;
    /**
     * Optional hook, kept across requests, that is told when the SDK has accepted a request.
     */
    private WechatCouponEventListener wechatCouponEventListener;

    private static WechatCouponManager instance;

    /**
     * Synchronized so that two threads can't each build an instance on first use.
     */
    public static synchronized WechatCouponManager getInstance() {
        if (instance == null) {
            instance = new WechatCouponManager();
        }
        return instance;
    }
    private WechatCouponManager() {

    }

    /**
     * Copies the error code, the message, and each card's id, state and extra message into the
     * module's own response type. Cards are appended to the cardArrary of the new response, and
     * nothing is added when WeChat returns no cards.
     */
    private WechatCouponResp convert(AddCardToWXCardPackage.Resp wxResp) {
        WechatCouponResp couponResp = new WechatCouponResp();
        couponResp.errCode = wxResp.errCode;
        couponResp.errStr = wxResp.errStr;
        List<AdWXCardItem> adItems = couponResp.cardArrary;
        List<AddCardToWXCardPackage.WXCardItem> wxCardItems = wxResp.cardArrary;
        if(!Utils.isEmpty(wxCardItems)) {
            for(AddCardToWXCardPackage.WXCardItem wxItem : wxCardItems) {
                AdWXCardItem adItem = new AdWXCardItem();
                adItem.cardExtMsg = wxItem.cardExtMsg;
                adItem.cardId = wxItem.cardId;
                adItem.cardState = wxItem.cardState;
                adItems.add(adItem);
            }
        }
        return couponResp;
    }

    /**
     * Builds SDK card items from JSON objects holding card_id, signature, timestamp and nonce_str.
     * The last three are packed into a JSON string that becomes the card's extra message. An item
     * without card_id is skipped silently. An item missing any of the other three throws inside
     * the loop, is logged and is skipped, so the remaining items still go through. If no item
     * survives, this returns false and never invokes callback, unlike the list overload.
     */
    public boolean sendCouponReq(JSONArray couponItems, WechatCouponCallback callback) {
        List<AddCardToWXCardPackage.WXCardItem> wxCardItems = new ArrayList<>();
        for (int i = 0; i < couponItems.length(); i++) {
            try {
                JSONObject item = couponItems.getJSONObject(i);
                AddCardToWXCardPackage.WXCardItem card = new AddCardToWXCardPackage.WXCardItem();
                card.cardId = item.optString("card_id");
                if(!TextUtils.isEmpty(card.cardId)) {
                    JSONObject cardExtInfo = new JSONObject();
                    cardExtInfo.put("signature", item.getString("signature"));
                    cardExtInfo.put("timestamp", item.getString("timestamp"));
                    cardExtInfo.put("nonce_str", item.getString("nonce_str"));
                    card.cardExtMsg = cardExtInfo.toString();
                    wxCardItems.add(card);
                }
            } catch (Exception e) {
                QAdLog.e(TAG, "openWxByCardIds, convert WXCardItem error." + e.getMessage());
            }
        }
        // Example: from three items where one lacks card_id and one lacks nonce_str, one card is
        // left, so a request with one card is sent.
        if(wxCardItems.size() > 0) {
            QAdLog.d(TAG, "sendCouponReq, cards length: " + wxCardItems.size());
            return sendCouponReq(wxCardItems, callback);
        }
        return false;
    }

    /**
     * The checks run in this order. Each failure reports a fixed code through callback and returns
     * false: -300 for a null or empty list, -136 when WeChat isn't installed, and -137 when its
     * API level is below the minimum in WechatManager. The return value tells whether sendReq
     * accepted the request, not whether any card was added.
     */
    public boolean sendCouponReq(List<AddCardToWXCardPackage.WXCardItem> cards, WechatCouponCallback callback) {
        if (cards == null || cards.size() < 1) {
            if(callback != null) {
                callback.onCallback(new WechatCouponResp(-300));
            }
            return false;
        }
        if(!WechatManager.getInstance().isWeixinInstalled()) {
            if(callback != null) {
                callback.onCallback(new WechatCouponResp(-136));
            }
            return false;
        }
        if(!WechatManager.getInstance().isWXAppSupportAPI()) {
            if(callback != null) {
                callback.onCallback(new WechatCouponResp(-137));
            }
            return false;
        }
        // Stored before sending, so a response that arrives through handleIntent can find it. It
        // replaces any callback still waiting from an earlier request.
        couponCallback = callback;

        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = cards;
        // The API object exists here, because the install check above returns false when none can
        // be made.
        boolean success = WechatManager.getInstance().getWxApi().sendReq(req);
        // The listener fires only after the SDK accepted the request.
        if(success && wechatCouponEventListener != null) {
            wechatCouponEventListener.onJumpToWechat();
        }
        return success;
    }

    public void setWechatCouponEventListener(WechatCouponEventListener listener) {
        this.wechatCouponEventListener = listener;
    }

    public interface WechatCouponEventListener {
        void onJumpToWechat();
    }

    /**
     * Lets the SDK parse an intent coming back from WeChat. The handler ignores requests and
     * reacts only to add-card responses, so mini-program responses pass through unused. Returns
     * the SDK's result, or false when there is no API object.
     */
    public boolean  handleIntent(Intent intent) {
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
                    if(baseResp instanceof AddCardToWXCardPackage.Resp) {
                        if(couponCallback != null) {
                            couponCallback.onCallback(convert((AddCardToWXCardPackage.Resp)baseResp));
                            // Clearing the field after the call means a repeated or late response
                            // finds no callback and is only logged.
                            couponCallback = null;
                        }
                    }
                }
            });
        }
        return false;
    }
}
