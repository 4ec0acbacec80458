/*
 * Holds an order card payload (order id, title, image URL and total price) read from JSON, and
 * writes it back.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.adidas;

import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class AdidasOrder extends CustomMessage {

    private String orderId;

    private String title;

    private String imgUrl;

    private String totalPrice;

    private JSONObject sourceJson;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public JSONObject getSourceJson() {
        return sourceJson;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Missing keys become empty strings through optString. The source object is kept so that
     * serialization can return it unchanged.
     */
    @Override
    public AdidasOrder initFromJSONObject(JSONObject sourceJson) {
        super.setCustomMsgType(Type.ORDER_ADIDAS);
        this.orderId = sourceJson.optString("orderId");
        this.title = sourceJson.optString("title");
        this.imgUrl = sourceJson.optString("imgUrl");
        this.totalPrice = sourceJson.optString("totalPrice");
        this.sourceJson = sourceJson;
        return this;
    }

    @Override
    public JSONObject toJSONObject() {
        // After initFromJSONObject, this returns the stored source object itself, including any
        // keys not read into fields. Otherwise it rebuilds the object from the fields with the
        // ORDER_ADIDAS msgType, which CustomMessage.parse can read back.
        if (sourceJson != null) {
            return sourceJson;
        }

        JSONObject obj = new JSONObject();

        try {
            obj.put("msgType", Type.ORDER_ADIDAS.msgType());
            obj.put("orderId", orderId);
            obj.put("title", title);
            obj.put("imgUrl", imgUrl);
            obj.put("totalPrice", totalPrice);
        } catch (JSONException e) {
        }

        return obj;
    }
}
