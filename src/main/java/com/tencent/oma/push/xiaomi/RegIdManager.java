/*
 * Registers the app with the MiPush client on devices whose manufacturer matches the check in
 * isXiaomiDevice, and reports the resulting registration id to a report server at most once a day.
 * start issues the register request and schedules a task on a one-thread executor. One minute
 * later and then hourly, the task reloads the id and last report time from shared preferences,
 * posts a report when more than 24 hours have passed, and issues the register request again. A
 * report counts only when the server answers with JSON code 0, which also stores the report time.
 * stop shuts the scheduler down and unregisters.
 */
package com.tencent.oma.push.xiaomi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.PushConfig;
import com.tencent.oma.push.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RegIdManager {

    /**
     * Loaded from shared preferences on each check; while it is empty, no report body is built.
     */
    private String regId;
    /**
     * Milliseconds since the epoch; -1 until the first load, after which a missing preference
     * reads as 0.
     */
    private long lastReportTime;
    private Context appContext;
    /**
     * Set to true only once a register request is issued; it gates both start and stop.
     */
    private boolean registering;
    private ScheduledExecutorService scheduler;

    private RegIdManager() {
        regId = "";
        lastReportTime = -1L;
        appContext = null;
        registering = false;
        scheduler = new ScheduledThreadPoolExecutor(1);
    }

    private static class RegIdManagerHolder {
        private static final RegIdManager instance = new RegIdManager();
    }

    public static RegIdManager getInstance() {
        return RegIdManagerHolder.instance;
    }

    /**
     * A second call while registering only logs, and on a non-matching device nothing is
     * registered or scheduled.
     */
    public synchronized void start(final Context context) {
        if (registering) {
            Log.debug("register is already running");
        } else {
            if (!isXiaomiDevice()) {
                return;
            }

            appContext = context.getApplicationContext();
            registerPush(context.getApplicationContext());

            // stop shuts the executor down and a shut-down executor rejects new tasks, so a new
            // one is made before scheduling.
            if (scheduler.isShutdown()) {
                scheduler = new ScheduledThreadPoolExecutor(1);
            }
            //check and report 1 minute after the first time, then every hour
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    checkAndReport();
                    // This uses the application context, as reporting does.
                    registerPush(appContext);
                    try {
                        // This holds the executor's only thread for five minutes after each run;
                        // because that is shorter than the hourly period, the fixed-rate schedule
                        // is not pushed back.
                        Thread.sleep(5 * 60 * 1000);
                    } catch (InterruptedException e) {
                        // do nothing if interrupted
                    }
                }
            }, 60 * 1000, 60 * 60 * 1000, TimeUnit.MILLISECONDS);
            Log.info("init done");
        }
    }

    /**
     * Does nothing unless a register request was issued; otherwise it shuts the scheduler down,
     * which makes start create a new one, and unregisters.
     */
    public synchronized void stop(Context context) {
        if (!registering) {
            return;
        }

        if (!isXiaomiDevice()) {
            return;
        }

        Log.info("regid manager going to stop");
        scheduler.shutdown();
        unregisterPush(context);
        registering = false;
    }

    private boolean isXiaomiDevice() {
        boolean result = true;
        String manufacturer = Utils.getManufacturer();

        // The comparison ignores case, so any letter case of the checked name matches.
        if (!manufacturer.equalsIgnoreCase("xiaomi")) {
            Log.debug("not xiao mi device");
            result = false;
        }

        return result;
    }

    private void checkAndReport() {
        loadRegIdFromPrefs();

        // A report is due once more than 86,400,000 ms (24 hours) have passed. With no stored time
        // the default 0 makes the difference the whole current time, so the first check always
        // reports.
        if (System.currentTimeMillis() - lastReportTime > 24 * 60 * 60 * 1000L) {
            Log.info("RegId report trigger");
            reportRegId();
        }
    }

    private void loadRegIdFromPrefs() {
        // MODE_MULTI_PROCESS, so values written by another process are re-read on each load.
        SharedPreferences prefs = appContext.getSharedPreferences(".xiaomi.regid", Context.MODE_MULTI_PROCESS);
        regId = prefs.getString("xm-regid", "");
        lastReportTime = prefs.getLong("xm-time", 0L);
    }

    private void reportRegId() {
        // The debug flag selects the test host instead of the production one.
        String host = "http://" + (PushConfig.getDebug() ? "test.ureport.push.example" : "video.ureport.push.example");
        String url = host + "/Ureport/Reportmiid";
        try {
            // Only a confirmed report updates the time, both in memory and in preferences; after a
            // failure the old time stays, so the next hourly run tries again.
            if (postReport(url)) {
                Log.debug("report success, update last report time");
                lastReportTime = System.currentTimeMillis();
                appContext.getSharedPreferences(".xiaomi.regid", Context.MODE_MULTI_PROCESS).edit().putLong("xm-time", lastReportTime).commit();
            }
        } catch (IOException e) {
            // The IOException is logged and not rethrown, so it does not escape the scheduled
            // task, where it would cancel all later runs.
            Log.error("report error " + e.toString());
        }
    }

    /**
     * A missing app id or key leaves registering false, so a later start tries again.
     */
    private void registerPush(Context context) {
        String appId = PushConfig.getXiaomiAppId();
        String appKey = PushConfig.getXiaomiAppKey();
        // the app key is a secret, so only whether it is set gets logged
        Log.info("xiaomi appid:" + appId + ",appkey:" + (Utils.isEmpty(appKey) ? appKey : "******"));

        if (Utils.isEmpty(appId) || Utils.isEmpty(appKey)) {
            Log.info("xiao mi appid or appkey is null/empty");

            return;
        }

        MiPushClient.registerPush(context, appId, appKey);
        registering = true;
        Log.info("issue xiao mi register request");
    }

    private void unregisterPush(Context context) {
        Log.info("xiao mi unregister request");
        MiPushClient.unregisterPush(context);
    }

    /**
     * Returns null when the regid is empty or the bid or guid is empty or "0". Only the regid is
     * URL-encoded. Example: appid=12&guid=ab&regid=x%2By&appver=1.0.
     */
    private String buildReportBody() {
        if (Utils.isEmpty(regId)) {
            return null;
        }

        String bid = PushConfig.getBid();
        if (Utils.isEmpty(bid) || bid.equals("0")) {
            return null;
        }

        String guid = PushConfig.getDeviceId();
        if (Utils.isEmpty(guid) || guid.equals("0")) {
            return null;
        }

        String versionName = Utils.getVersionName(appContext);
        StringBuilder postData = new StringBuilder();

        postData.append("appid=");
        postData.append(bid);
        postData.append("&guid=");
        postData.append(guid);
        postData.append("&regid=");
        try {
            postData.append(URLEncoder.encode(regId, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            Log.error("url encode error " + e.toString());

            return null;
        }

        postData.append("&appver=");
        postData.append(versionName);
        Log.debug("RegId report body:[" + postData.toString() + "]");

        return postData.toString();
    }

    /**
     * True only when the body is a JSON object whose code is 0: {"code":0} gives true, {"code":5}
     * gives false, and text that is not JSON or lacks code gives false through JSONException.
     */
    private boolean parseReportResponse(String reportResponse) {
        boolean result = false;
        JSONObject json;

        Log.debug("regId report response:[" + reportResponse + "]");
        try {
            json = new JSONObject(reportResponse);
            long retCode = json.getLong("code");

            Log.debug("report response code:" + retCode);
            result = retCode == 0;
        } catch (JSONException e) {
            Log.error("parse json response error " + e.toString());
        }

        return result;
    }

    /**
     * Returns false without connecting when no body can be built. Otherwise it posts the form body
     * as UTF-8, using the byte length as Content-Length. It reads the reply from the input stream
     * on 200 or from the error stream otherwise, then parses it. Network errors go to the caller,
     * and the output stream and connection are released in every case.
     */
    private boolean postReport(String urlString) throws IOException {
        Log.debug("http request url : " + urlString);
        String data = buildReportBody();
        if (Utils.isEmpty(data)) {
            Log.info("regId report body is null or empty," +
                    "regid:" + regId + "," +
                    "appid:" + PushConfig.getBid() + "," +
                    "guid:" + PushConfig.getDeviceId());

            return false;
        }

        byte[] rawData = data.getBytes(Charset.forName("UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Length", Integer.toString(rawData.length));
        conn.setUseCaches(false);

        DataOutputStream outputStream = null;
        try {
            outputStream = new DataOutputStream(conn.getOutputStream());

            outputStream.write(rawData);
            outputStream.flush();

            Log.debug("http response code : " + conn.getResponseCode());
            InputStream in;
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }

            // getErrorStream returns null when the server sent no error body, so a missing stream
            // counts as failure.
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String tmp;

                // readLine drops line breaks, so a reply spread over several lines is joined into
                // one string before parsing.
                while ((tmp = reader.readLine()) != null) {
                    builder.append(tmp);
                }
                reader.close();

                return parseReportResponse(builder.toString());
            } else {
                Log.error("response input stream is null");
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            conn.disconnect();
        }

        return false;
    }
}
