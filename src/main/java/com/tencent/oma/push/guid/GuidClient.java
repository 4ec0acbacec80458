/*
 * Obtains a 32-character device guid from a guid server over HTTP and stores it. init switches to
 * the application context, reads the mode and domain from GuidConfig, resolves the app id and sets
 * up Logger. Repeat calls to init return at once. getGuid returns the guid held in memory, or
 * posts encoded device info to the apply endpoint. It checks the reply code and saves an MD5 of
 * the guid to shared preferences and to an external file. reportGuid posts device and build info
 * plus caller parameters to the report endpoint, may change the log level from the reply, and
 * records the report time.
 */
package com.tencent.oma.push.guid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.oma.log.core.LevelFilter;
import com.tencent.oma.log.core.LogLevel;
import com.tencent.oma.log.core.LogWriter;
import com.tencent.oma.log.core.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidClient {
    /**
     * Read by resolveAppId to allow an app key lookup when no app id is given, and sent as
     * "isappkey".
     */
    public static volatile boolean appKeySet = false;

    private Context context = null;
    /**
     * Unix time in seconds of the last successful report, set by saveReportTime.
     */
    private long lastReportTime = -1l;
    /**
     * Replaced in init by the value from GuidConfig.
     */
    private volatile String guidDomain = "id-service.example";
    private volatile boolean initialized = false;
    private String appId = null;
    /**
     * Held in plain form in memory only; saveGuid persists just its MD5.
     */
    private volatile String guid = null;
    /**
     * Static and shared by all instances, and replaced when a report reply carries a "loglevel".
     * The default "ERROR" maps to LogLevel.ERROR in parseLogLevel.
     */
    private static volatile String logLevel = "ERROR";
    volatile boolean guidSaved = false;
    volatile boolean reportEnabled = false;
    private static String logHost = "collector.example";

    private Mode mode = Mode.PASSIVE;

    GuidClient() {
    }

    public static GuidClient getInstance() {
        return GuidClientHolder.instance;
    }

    private String getApplyUrl() {
        return "http://" + guidDomain + "/guid/fe/apply";
    }

    private String getReportUrl() {
        return "http://" + guidDomain + "/guid/fe/report";
    }

    /**
     * Called with the app id. For example, "demo" gives ".ids/.demo.data".
     */
    private static String getDataFileName(String pkgName) {
        return ".ids/." + pkgName + ".data";
    }

    /**
     * Creates the .plogs directory under GuidUtil's storage root on every call. The result of
     * mkdirs is not checked.
     */
    private static String getLogDir(Context ctx) {
        String root = GuidUtil.getStorageDir(ctx);
        String dir = root + File.separator + ".plogs";
        (new File(dir)).mkdirs();
        return dir;
    }

    private boolean isValidGuid(String guid) {
        // Valid only when non-empty and exactly 32 chars long.
        return !GuidUtil.isEmpty(guid) && guid.length() == 32l;
    }

    public synchronized void init(Context ctx, String appId) throws GuidSdkException {
        // A null ctx throws NullPointerException here, before the initialized check.
        ctx = ctx.getApplicationContext();
        if (this.initialized) {
            return;
        }
        context = ctx.getApplicationContext();
        //set mode
        mode = GuidConfig.getMode();
        Logger.info("Running in " + mode.toString() + " mode");

        // If resolveAppId throws, initialized stays false while context and mode are already set,
        // so a later init runs again. configureLogger needs the context for its log directory.
        resolveAppId(ctx, appId);
        loadDomain();
        configureLogger(ctx);
        initialized = true;
        Logger.info("guid initialized");
    }

    private void setLogLevel(String level) {
        synchronized (GuidClient.class) {
            logLevel = level;
            configureLogger(context);
        }
    }

    /**
     * Matching is case-sensitive. TRACE maps to VERBOSE, and both FATAL and any unknown string,
     * such as "debug", map to ASSERT.
     */
    private LogLevel parseLogLevel(String level) {
        if (level.equals("TRACE")) {
            return LogLevel.VERBOSE;
        }
        if (level.equals("DEBUG")) {
            return LogLevel.DEBUG;
        }
        if (level.equals("INFO")) {
            return LogLevel.INFO;
        }
        if (level.equals("WARN")) {
            return LogLevel.WARN;
        }
        if (level.equals("ERROR")) {
            return LogLevel.ERROR;
        }
        if (level.equals("FATAL")) {
            return LogLevel.ASSERT;
        }

        return LogLevel.ASSERT;
    }

    /**
     * Both branches enable Logger with file output under the .plogs directory. With logging
     * enabled in GuidConfig, writes are realtime. Otherwise writes are buffered up to
     * GuidConfig.getMaxCacheSize. DEBUG is used only when logLevel is empty.
     */
    public void configureLogger(Context ctx) {
        if (GuidConfig.isLogEnabled()) {
            Logger.setEnabled(true);
            Logger.setTag("push_guid");
            Logger.setRealtimeWrite(true);
            Logger.setFileOutput(true);

            Logger.setLogDir(getLogDir(ctx));
            Logger.setWriter(new LogWriter(ctx));

            LogLevel level = LogLevel.DEBUG;
            if (!GuidUtil.isEmpty(logLevel)) {
                level = parseLogLevel(logLevel);
            }

            Logger.setFilter(new LevelFilter(level));

        } else {
            Logger.setEnabled(true);
            Logger.setTag("push_guid");
            //disable realtime write
            Logger.setRealtimeWrite(false);
            Logger.setFileOutput(true);

            Logger.setLogDir(getLogDir(ctx));
            Logger.setWriter(new LogWriter(ctx));

            LogLevel level = LogLevel.DEBUG;
            if (!GuidUtil.isEmpty(logLevel)) {
                level = parseLogLevel(logLevel);
            }

            Logger.setFilter(new LevelFilter(level));
            Logger.setMaxCacheSize(GuidConfig.getMaxCacheSize());
        }
    }


    private void loadDomain() {
        guidDomain = GuidConfig.getGuidDomain();
        Logger.info("Using guid domain name : " + guidDomain);
    }

    /**
     * An explicit app id wins. Without one, the key is read by reflection only when appKeySet is
     * true; otherwise init fails with "appid can't be null".
     */
    private void resolveAppId(Context ctx, String appId) throws GuidSdkException {
        if (appId != null) {
            this.appId = appId;
            Logger.info("appid is " + appId);

        } else {

            if (appKeySet) {
                try {
                    Class<?> cls = Class.forName("com.tencent.stat.StatConfig");
                    Method m = cls.getMethod("getAppKey", Context.class);
                    // getAppKey is called through reflection, with cls passed as the receiver.
                    String id = (String) m.invoke(cls, ctx);
                    if (id != null) {
                        Logger.info("Get appkey " + id + " from wdk");
                        this.appId = id;
                    } else {
                        Logger.warn("Get appkey from wdk failed");
                        throw new GuidSdkException("Get appkey from wdk failed");
                    }
                } catch (Exception ex1) {
                    Logger.error("Get appkey error from wdk when using reflection " + ex1.toString(), ex1);
                    // getCause unwraps an InvocationTargetException to the exception that
                    // getAppKey itself threw.
                    throw new GuidSdkException("get appkey error" + ex1.toString(), ex1.getCause());
                }
            } else {
                throw new GuidSdkException("appid can't be null");
            }
        }
    }

    /** The device's guid: the one held, else one applied for from the guid server. */
    public String getGuid(Context ctx) throws GuidSdkException {
        // NetworkUnavailableException and IOException are wrapped in GuidSdkException, keeping the
        // message and cause.
        try {
            return requestGuid(ctx);
        } catch (NetworkUnavailableException | IOException e) {
            throw new GuidSdkException(e.getMessage(), e);
        }
    }

    private String requestGuid(Context ctx) throws NetworkUnavailableException, IOException {
        // Only the in-memory field is checked, and nothing here reads the persisted MD5 back. So a
        // guid is applied for again whenever the field is null or invalid.
        if (!isValidGuid(guid)) {
            if (!GuidUtil.isNetworkAvailable(ctx)) {
                throw new NetworkUnavailableException("network isn't available");
            } else {
                try {
                    JSONObject ex = buildDeviceInfo();
                    String msg = ex.toString();
                    String result = null;
                    Logger.debug("guid apply request:" + msg);
                    // The request JSON goes through MessageCodec.encode, and the reply is decoded
                    // the same way before its code is checked.
                    result = HttpUtil.post(getApplyUrl(), MessageCodec.encode(msg));
                    String resultStr = MessageCodec.decode(result);
                    JSONObject obj = parseResponse(resultStr);
                    // The field is assigned before validation, so a bad value stays held but fails
                    // isValidGuid on the next call, which applies again.
                    guid = obj.getString("guid");
                    if (!isValidGuid(guid)) {
                        throw new GuidServerException(0, "guid format err");
                    } else {
                        // saveGuid's result is ignored, and the guid is returned even if the file
                        // write fails.
                        saveGuid(ctx);
                        return guid;
                    }
                } catch (JSONException ex1) {
                    throw new IOException("json parse err", ex1);
                } catch (NoSuchAlgorithmException ex2) {
                    throw new IOException("md5 algorithm is not available " + ex2.toString(), ex2);
                } catch (Throwable t) {
                    t.printStackTrace();
                    Logger.info("throwable:" + t.toString());
                    return "";
                }
            }
        } else {
            return guid;
        }
    }

    /**
     * No broad catch here, so GuidServerException from a non-zero reply code reaches the caller.
     */
    final boolean reportGuid(Context ctx, String mid, Map params)
            throws GuidServerException, NetworkUnavailableException, IOException {
        if (!GuidUtil.isNetworkAvailable(ctx)) {
            throw new NetworkUnavailableException("network isn't available");
        } else {
            Logger.info("guid report starting ...");

            try {
                JSONObject ex = buildApplyParams(this.guid);
                ex.put("mid", mid);
                if (params != null) {
                    // Each value must be a non-null String; empty values are skipped. A key such
                    // as "mac" overwrites the device field of the same name.
                    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                        if (!((String) entry.getValue()).isEmpty()) {
                            ex.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                }

                Logger.debug("guid report msg :" + ex.toString());
                String result = HttpUtil.post(getReportUrl(), MessageCodec.encode(ex.toString()));
                String msg = MessageCodec.decode(result);
                // A failed reply throws from parseResponse, so saveReportTime runs only after a
                // reply with code 0.
                handleResponse(parseResponse(msg));
                saveReportTime();
                Logger.info("guid report end");
                return true;
            } catch (JSONException ex1) {
                throw new IOException("parse json err", ex1);
            }
        }
    }

    private void handleResponse(JSONObject jsonRet) {
        String level = jsonRet.optString("loglevel", "");
        // A missing or empty "loglevel" leaves the current level and logger setup unchanged.
        if (!level.isEmpty()) {
            setLogLevel(level);
        }
    }

    private JSONObject buildDeviceInfo() throws JSONException {
        String imei = "";
        String imsi = "";

        // If reading the telephony ids fails, imei and imsi stay "". org.json drops a key whose
        // value is null.
        try {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService
                    ("phone");
            imei = tm.getDeviceId();
            imsi = tm.getSubscriberId();
        } catch (Throwable ignored) {
            // 读取失败时保留空值
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imei", imei);
        jsonObject.put("imsi", imsi);
        jsonObject.put("appid", appId);
        jsonObject.put("ostype", "1");
        jsonObject.put("isappkey", !appKeySet ? "0" : "1");
        return jsonObject;
    }

    protected JSONObject buildApplyParams(String guid) throws JSONException {
        JSONObject jsobj = buildDeviceInfo();
        addBuildInfo(jsobj);
        // "guid" is sent only when the held guid passes isValidGuid.
        if (isValidGuid(guid)) {
            jsobj.put("guid", guid);
        }

        return jsobj;
    }

    protected JSONObject addBuildInfo(JSONObject jsobj) throws JSONException {
        jsobj.put("andver", Build.VERSION.RELEASE);
        jsobj.put("addsdkver", Build.VERSION.SDK);
        // The key "mode" carries Build.MODEL.
        jsobj.put("mode", Build.MODEL);
        jsobj.put("brand", Build.BRAND);
        jsobj.put("manufacturer", Build.MANUFACTURER);
        String mac = GuidUtil.getMacAddress("wlan0");
        jsobj.put("mac", mac);
        return jsobj;
    }

    private JSONObject parseResponse(String response) throws GuidServerException,
            JSONException {
        // Code 0 means success. Any other code needs a "msg" field, or getString throws
        // JSONException.
        JSONObject rsp = new JSONObject(response);
        int code = rsp.getInt("code");
        if (code != 0) {
            String msg = rsp.getString("msg");
            throw new GuidServerException(code, msg);
        } else {
            return rsp;
        }
    }

    /**
     * Both stores get the MD5, not the guid. The return value reflects only the external file
     * write.
     */
    private boolean saveGuid(Context ctx) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String guidMd5 = HashUtil.md5(guid);
        saveGuidToPrefs(ctx, guidMd5);
        return saveGuidToExternal(guidMd5);
    }

    private void saveGuidToPrefs(Context ctx, String guidMd5) {
        Logger.debug("store guid in share preference");
        SharedPreferences sp = ctx.getSharedPreferences("__push.guid.file.name__", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("push_guid", guidMd5);
        edit.commit();
    }

    private boolean saveGuidToExternal(String guidMd5) {
        Logger.debug("store guid in external storage");
        return GuidUtil.writeFile(getDataFileName(appId), guidMd5);
    }

    private void saveReportTime() {
        // Milliseconds are divided by 1000, so the time is stored in seconds.
        long time = System.currentTimeMillis() / 1000l;
        lastReportTime = time;
        saveReportTimeToPrefs(time);
    }

    private void saveReportTimeToPrefs(long time) {
        // This is the same preferences file that saveGuidToPrefs uses, so the guid MD5 and the
        // report time sit side by side.
        SharedPreferences sp = context.getSharedPreferences("__push.guid.file.name__", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("push_report_time", time);
        edit.commit();
    }
}
