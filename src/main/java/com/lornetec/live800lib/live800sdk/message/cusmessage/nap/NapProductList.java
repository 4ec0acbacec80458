/*
 * Models a product list message with an id, a style type, a title, a description, an image and the
 * fonts for the title and description. initFromJSONObject reads these fields and tags the parent
 * message with the product-list type. toJSONObject writes them back under the same keys with a
 * matching msgType. Getters and setters give direct access to each field.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.nap;

import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NapProductList extends CustomMessage {
    private String desc;//描述
    private String descFont;//描述样式
    private String id;//标记
    private String img;//图片
    private String sourceServerJson;//服务器返回的原始JSON字符串，不写入toJSONObject的结果
    private String title;//标题
    private String titleFont;//标题样式
    private String type;//产品列表的样式类型

    public String getDesc() {
        return desc;
    }

    public String getDescFont() {
        return descFont;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * initFromJSONObject never fills this field, so it stays null unless a caller sets it.
     */
    public String getSourceServerJson() {
        return sourceServerJson;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleFont() {
        return titleFont;
    }

    public String getType() {
        return type;
    }

    @Override
    public NapProductList initFromJSONObject(JSONObject object) {
        // Tags the parent with the product-list type before the fields are read.
        super.setCustomMsgType(Type.PRODUCT_LIST);
        // A missing key yields an empty string rather than null.
        this.id = object.optString("id");
        this.type = object.optString("type");
        this.title = object.optString("title");
        this.titleFont = object.optString("titleFont");
        this.desc = object.optString("desc");
        this.descFont = object.optString("descFont");
        this.img = object.optString("img");
        return this;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescFont(String descFont) {
        this.descFont = descFont;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSourceServerJson(String sourceServerJson) {
        this.sourceServerJson = sourceServerJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFont(String titleFont) {
        this.titleFont = titleFont;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        // Fields left null are omitted, because put with a null value leaves the key out. The
        // JSONException catch is reached only if put fails, and the object built so far is still
        // returned.
        try {
            // Taken from the same PRODUCT_LIST constant that parsing sets, so a round trip keeps
            // the type consistent.
            obj.put("msgType", Type.PRODUCT_LIST.msgType());
            obj.put("id", id);
            obj.put("type", type);
            obj.put("title", title);
            obj.put("titleFont", titleFont);
            obj.put("desc", desc);
            obj.put("descFont", descFont);
            obj.put("img", img);
        } catch (JSONException e) {
        }
        return obj;
    }
}
