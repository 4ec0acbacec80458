package com.midavel.push.tester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push to send through the Umeng send API: its fields go into one JSON body, signed with the
 * app's master secret.
 */
public abstract class BaseNotification {

    protected final JSONObject rootJson = new JSONObject();

    protected String appMasterSecret;

    public void setKeyValue(String key, Object value) throws JSONException {
        rootJson.put(key, value);
    }

    public String getPostBody() {
        return rootJson.toString();
    }

    public String getSecret() {
        return appMasterSecret;
    }
}
