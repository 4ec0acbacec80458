// Stand-in for Umeng push's UMessage (the Umeng push SDK in this form is not served): a push message read from its
// raw JSON ({"display_type":..,"body":{"title","text","ticker","custom",..}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public boolean dismiss;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
            custom = body.optString("custom");
        }
    }

    public JSONObject getRaw() { return raw; }
}
