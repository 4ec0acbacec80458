/*
 * Holds a product card payload (code, detail URL, picture URL, name and price) read from JSON, and
 * writes it back in the same shape.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.adidas;

import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class AdidasProduct extends CustomMessage {


    private String code;

    private String detailUrl;

    private String picUrl;

    private String name;
    private String price;
    private JSONObject sourceJson;

    public String getCode() {
        return code;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public JSONObject getSourceJson() {
        return sourceJson;
    }

    /**
     * Each field falls back to an empty string when its key is absent. The whole source object is
     * kept for toJSONObject.
     */
    @Override
    public AdidasProduct initFromJSONObject(JSONObject sourceJson) {
        super.setCustomMsgType(Type.PRODUCT_ADIDAS);
        this.code = sourceJson.optString("code");
        this.detailUrl = sourceJson.optString("detailUrl");
        this.picUrl = sourceJson.optString("picUrl");
        this.name = sourceJson.optString("name");
        this.price = sourceJson.optString("price");
        this.sourceJson = sourceJson;
        return this;
    }


    @Override
    public JSONObject toJSONObject() {
        // Returns the stored source object itself when one exists, so keys not copied into fields
        // survive. Otherwise it builds a new object tagged with the PRODUCT_ADIDAS msgType, which
        // CustomMessage.parse maps back to this class.
        if (sourceJson != null) {
            return sourceJson;
        }

        JSONObject obj = new JSONObject();

        try {
            obj.put("msgType", Type.PRODUCT_ADIDAS.msgType());
            obj.put("code", code);
            obj.put("detailUrl", detailUrl);
            obj.put("picUrl", picUrl);
            obj.put("name", name);
            obj.put("price", price);
        } catch (JSONException e) {
        }

        return obj;
    }
}
