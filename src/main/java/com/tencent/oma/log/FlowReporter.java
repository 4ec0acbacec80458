package com.tencent.oma.log;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

class FlowReporter extends LogReporterBase {
    private Context appContext;

    public FlowReporter(Context context, String appId, String path) {
        super(context, appId, path);
        this.appContext = context;
    }

    @Override
    boolean isNetworkAvailable() {
        // Any active network that is connected or connecting counts, unlike LogReporter, which
        // accepts only Wi-Fi or Bluetooth.
        return Utils.isNetworkConnected(appContext);
    }

    @Override
    JSONObject createPayload() {
        return new JSONObject();
    }

    @Override
    String encodeBody(String body) {
        // Returns null if UTF-8 is unsupported; the exception is swallowed.
        String ret = null;
        try {
            ret = Utils.encodeBase64Xor(body);
        } catch (UnsupportedEncodingException ignored) {
        }

        return ret;
    }

}
