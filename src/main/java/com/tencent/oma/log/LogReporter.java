package com.tencent.oma.log;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class LogReporter extends LogReporterBase {

    private Context appContext;
    @Override
    boolean isNetworkAvailable() {
        return isWifiOrBluetoothAvailable(appContext);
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
    /**
     * True when either the Wi-Fi or the Bluetooth network info reports available; false when there
     * is no connectivity service.
     */
    private static boolean isWifiOrBluetoothAvailable(Context context) {
        android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isSuccess = false;
        if(connectivityManager != null) {
            if (connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI).isAvailable()
                    || connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_BLUETOOTH).isAvailable()) {
                isSuccess = true;
            }
        }

        return isSuccess;
    }

    protected LogReporter() {
        super(null, null, null);
    }

}
