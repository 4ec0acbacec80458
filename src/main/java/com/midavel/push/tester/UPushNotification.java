/*
 * Sends a push notification through the Umeng HTTP send API and shows the outcome as a toast.
 * sendNotification stamps the notification with the current time and signs the request with an MD5
 * hash of the method, host, body and the notification's secret. It then posts the body and reads
 * the ret field of the JSON reply. Exceptions from the request or the JSON parsing propagate to
 * the caller.
 */
package com.midavel.push.tester;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.commonsdk.service.UMGlobalContext;
import com.umeng.message.utils.HttpRequest;

import java.security.MessageDigest;

import org.json.JSONObject;

public class UPushNotification {
    static void sendNotification(BaseNotification notification) throws Exception {
        // The timestamp is in whole seconds, for example 5999 ms becomes "5". It is set before
        // getPostBody, so the body that is sent and signed includes it.
        notification.setKeyValue("timestamp", Integer.toString((int) (System.currentTimeMillis() / 1000)));
        String host = "http://msg.umeng.com/api/send";
        String postBody = notification.getPostBody();
        String method = "POST";
        // The signature input joins method, host, body and secret with no separators, and the hex
        // digest is appended as the sign query parameter.
        String url = host + "?" + "sign=" + md5(method + host + postBody + notification.getSecret());

        String result = HttpRequest.post(url).acceptJson().send(postBody).body("UTF-8");
        JSONObject json = new JSONObject(result);
        String ret = json.getString("ret");
        Runnable runnable;
        // Any ret other than SUCCESS, in any letter case, counts as failure.
        if (!ret.equalsIgnoreCase("SUCCESS")) {
            runnable =
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UMGlobalContext.getAppContext(), "发送失败", Toast.LENGTH_LONG)
                                    .show();
                        }
                    };
        } else {
            runnable =
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UMGlobalContext.getAppContext(), "发送成功", Toast.LENGTH_LONG)
                                    .show();
                        }
                    };
        }

        // Posted to the main looper so the toast runs on the UI thread, whichever thread called
        // sendNotification.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero so each byte yields two hex digits. For example,
            // 0x0A gives "0a", and a 16-byte MD5 digest gives 32 characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
