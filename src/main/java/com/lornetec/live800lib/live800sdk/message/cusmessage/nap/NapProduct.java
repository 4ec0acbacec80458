/*
 * Models a product card message whose twelve string fields hold the name, description, original
 * and discount prices, currency sign, fonts, image, id and top hint. initFromJSONObject fills
 * every field from a JSON object and tags the parent message with the product type. toJSONObject
 * writes the fields back out under the same keys, plus a fixed "msgType" entry. The getters and
 * setters give direct access, so a card can also be built by hand and then serialized.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.nap;

import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品信息消息
 */

public class NapProduct extends CustomMessage {
    private String additionalInfo; //附加信息
    private String currencySign;//货币符号
    private String discountPrice;//促销价格
    private String originalPrice;//原始价格
    private String priceFont;//价格样式
    private String productId;//产品id
    private String productImg;//产品图片
    private String productInfo;//产品描述
    private String productInfoFont;//产品描述样式
    private String productName;//产品名字
    private String productNameFont;//产品名字样式
    private String topInfo;//产品顶部提示信息

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceFont() {
        return priceFont;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getProductInfoFont() {
        return productInfoFont;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameFont() {
        return productNameFont;
    }

    public String getTopInfo() {
        return topInfo;
    }

    @Override
    public NapProduct initFromJSONObject(JSONObject object) {
        // Tags the parent with the product type before the fields are read; toJSONObject does not
        // read this tag and writes its own literal msgType.
        super.setCustomMsgType(Type.PRODUCT);
        // optString returns an empty string for a missing key, so no field is null after parsing.
        // The widget's TextUtils.isEmpty checks therefore treat an absent value and a blank value
        // the same way.
        this.additionalInfo = object.optString("additionalInfo");
        this.currencySign = object.optString("currencySign");
        this.discountPrice = object.optString("discountPrice");
        this.originalPrice = object.optString("originalPrice");
        this.priceFont = object.optString("priceFont");
        this.productId = object.optString("productId");
        this.productImg = object.optString("productImg");
        this.productInfo = object.optString("productInfo");
        this.productInfoFont = object.optString("productInfoFont");
        this.productName = object.optString("productName");
        this.productNameFont = object.optString("productNameFont");
        this.topInfo = object.optString("topInfo");
        return this;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceFont(String priceFont) {
        this.priceFont = priceFont;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setProductInfoFont(String productInfoFont) {
        this.productInfoFont = productInfoFont;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameFont(String productNameFont) {
        this.productNameFont = productNameFont;
    }

    public void setTopInfo(String topInfo) {
        this.topInfo = topInfo;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        // put with a null value leaves that key out, so fields never set are omitted. The keys are
        // literals and the values are strings, so put is not expected to throw. Any exception is
        // ignored and the object built so far is returned.
        try {
            obj.put("msgType", "product1");
            obj.put("productId", productId);
            obj.put("topInfo", topInfo);
            obj.put("productName", productName);
            obj.put("productNameFont", productNameFont);
            obj.put("productInfo", productInfo);
            obj.put("productInfoFont", productInfoFont);
            obj.put("originalPrice", originalPrice);
            obj.put("discountPrice", discountPrice);
            obj.put("priceFont", priceFont);
            obj.put("currencySign", currencySign);
            obj.put("additionalInfo", additionalInfo);
            obj.put("productImg", productImg);
        } catch (JSONException e) {
        }
        return obj;
    }
}
