/*
 * Turns a chat message payload into a typed custom message and back. parse(String) turns the text
 * into a JSONObject, and parse(JSONObject) reads its "msgType" and checks each Type constant in
 * declaration order for a matching msgType(). The matching constant builds a new subclass instance
 * and fills it through initFromJSONObject. Empty input, malformed JSON, a missing type or an
 * unknown type all yield null rather than an exception, so callers must null-check. Subclasses
 * record their Type through setCustomMsgType while initializing, and they serialize back through
 * toJSONObject.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.message.chat.LIVChatMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapCoupon;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCard;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapLink;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomMessage extends LIVChatMessage {
    /**
     * 自定义消息的类型
     */
    public enum Type {
        PRODUCT {
            @Override
            public String msgType() {
                return "product1";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapProduct().initFromJSONObject(sourceJson);
            }
        },
        ORDER {
            @Override
            public String msgType() {
                return "order";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapOrder().initFromJSONObject(sourceJson);
            }
        },
        COUPON {
            @Override
            public String msgType() {
                return "coupon";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapCoupon().initFromJSONObject(sourceJson);
            }
        },
        GIFT_CARD {
            @Override
            public String msgType() {
                return "giftCard";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapGiftCard().initFromJSONObject(sourceJson);
            }
        },
        PRODUCT_ADIDAS {
            @Override
            public String msgType() {
                return "product";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new AdidasProduct().initFromJSONObject(sourceJson);
            }
        },
        ORDER_ADIDAS {
            @Override
            public String msgType() {
                return "order2";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new AdidasOrder().initFromJSONObject(sourceJson);
            }
        },
        PRODUCT_LIST {
            @Override
            public String msgType() {
                return "plp";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapProductList().initFromJSONObject(sourceJson);
            }
        },
        LINK {
            @Override
            public String msgType() {
                return "pushLink";
            }

            @Override
            public CustomMessage createFromJSONObject(JSONObject sourceJson) {
                return new NapLink().initFromJSONObject(sourceJson);
            }
        };

        public abstract String msgType();

        public abstract CustomMessage createFromJSONObject(JSONObject sourceJson);
    }

    /**
     * Stays null until setCustomMsgType is called; the subclasses shown here call it from
     * initFromJSONObject.
     */
    private Type customMsgType;

    public Type getCustomMsgType() {
        return customMsgType;
    }

    public void setCustomMsgType(Type customMsgType) {
        this.customMsgType = customMsgType;
    }

    public static CustomMessage parse(String messageText) {
        if (TextUtils.isEmpty(messageText)) {
            return null;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(messageText);
        } catch (JSONException e) {
            return null;
        }

        return parse(json);
    }

    public static CustomMessage parse(JSONObject sourceJson) {
        if (sourceJson == null) {
            return null;
        }

        // optString returns an empty string when the key is absent, so a missing msgType falls
        // into the same empty check as an explicit empty value.
        String msgType = sourceJson.optString("msgType");
        if (TextUtils.isEmpty(msgType)) {
            return null;
        }

        // The comparison ignores case, so "ORDER2" matches ORDER_ADIDAS and produces an
        // AdidasOrder. "product" and "product1" still map to different constants, because the
        // whole string must match.
        for (Type customMsgType : Type.values()) {
            if (msgType.equalsIgnoreCase(customMsgType.msgType())) {
                return customMsgType.createFromJSONObject(sourceJson);
            }
        }

        return null;
    }

    /**
     * Implementations fill the instance from the JSON and return it, which lets each Type factory
     * build and populate the object in one expression.
     */
    public abstract CustomMessage initFromJSONObject(JSONObject sourceJson);

    public abstract JSONObject toJSONObject();
}
