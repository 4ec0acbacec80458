/*
 * Sets up the download and HTTP proxy layer once per process. init stores the user id and context,
 * and initDowload reads the local and server config strings and gives HttpProxyManager a looper
 * for its handler. getLocalInit then passes the download directories, a config string and a list
 * of device and app fields to HttpProxyManager. setServerConfig saves the httpproxy_config part of
 * a server response and forwards the whole response to the component manager. All state sits in
 * static fields, so init and isTv must be set before initDowload for their values to be used.
 */
package com.tencent.httpproxy.api;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.httpproxy.HttpProxyManager;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.config.ConfigValues;
import com.tencent.qqlive.mediaplayer.config.HttpProxyConfig;
import com.tencent.qqlive.mediaplayer.config.PlayerConfig;
import com.tencent.qqlive.mediaplayer.logic.AppInfo;
import com.tencent.qqlive.mediaplayer.utils.DeviceInfo;
import com.tencent.qqlive.mediaplayer.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pi.android.FileSystem;

public class DownloadConfig {
    /**
     * Set to true only after getLocalInit has run; if no context can be found it stays false, so a
     * later initDowload call tries the whole setup again.
     */
    private static boolean isInit = false;
    private static final String TAG = "";
    /**
     * Sent to HttpProxyManager as the first user-data entry; it stays empty unless init is called
     * before initDowload.
     */
    public static String UIN = "";
    private static Context mContext = null;
    /**
     * Read only by getLocalInit, where true replaces the user config with the built-in TV config.
     */
    public static boolean isTv = false;
    private static Thread thread = null;
    /**
     * Created at most once and kept in a static field, so a retried initDowload reuses the running
     * thread instead of starting another.
     */
    private static HandlerThread handlerThread = null;

    /**
     * Only records the values; no directories, config or threads are touched until initDowload
     * runs.
     */
    public static void init(Context context, String strUIN) {
        UIN = strUIN;
        mContext = context;
    }

    /**
     * Being synchronized and checking isInit makes concurrent or repeated calls run the setup at
     * most once successfully.
     */
    public static synchronized void initDowload() {
        if (!isInit) {
            if (mContext == null) {
                mContext = PlayerConfig.getContext();
            }
            if (mContext != null) {
                File localUnDirectory = FileSystem.getDir(mContext,"download");
                File localDirectory = FileSystem.getLocalDir(mContext,"download");
                String sLocalConfig = HttpProxyConfig.getLocalConfig(mContext);
                String sServerConfig = HttpProxyConfig.getServerConfig(mContext);
                // A null or blank server config is replaced by a JSON object that sets
                // force_none_p2p and use_new_p2p to 0.
                if (sServerConfig == null || "".equals(sServerConfig.trim())) {
                    sServerConfig = "{\"force_none_p2p\":" + 0 + ",\"use_new_p2p\":" + 0 + "}";
                }
                Logger2.log(null,434,30,"","download-->QQLiveDownloader::initDownloadDir()" + localUnDirectory + localDirectory + sLocalConfig);
                HttpProxyManager.initConfig(sLocalConfig, sServerConfig, mContext);
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("DownloadFacadeHandlerThread");
                    handlerThread.setPriority(Thread.NORM_PRIORITY);
                    handlerThread.start();
                }
                if (handlerThread != null) {
                    // HandlerThread.getLooper waits until the started thread has created its
                    // looper, and returns null if the thread is not alive, which leads to the
                    // fallback below.
                    Looper looper = handlerThread.getLooper();
                    if (looper != null) {
                        HttpProxyManager.getInstance().initHandler(looper);
                        if (mContext == null) {
                            mContext = PlayerConfig.getContext();
                        }
                        if(mContext !=null) {
                            getLocalInit(localUnDirectory != null ? localUnDirectory.getAbsolutePath() : null, localDirectory != null ? localDirectory.getAbsolutePath() : null, sLocalConfig, UIN, mContext);
                            isInit = true;
                        }
                        // Returning here skips the fallback path even when the context was still
                        // null, in which case isInit stays false.
                        return;
                    }
                }
                // Fallback when the handler thread gives no looper: the main looper, or else the
                // calling thread's looper; if neither exists it only logs, and getLocalInit still
                // runs.
                Looper looper = Looper.getMainLooper();
                if (looper != null) {
                    HttpProxyManager.getInstance().initHandler(looper);
                } else {
                    looper = Looper.myLooper();
                    if (looper != null) {
                        HttpProxyManager.getInstance().initHandler(looper);
                    } else {
                        Logger2.log("DownloadConfig", 0, 10,"", "Download init, handler is not init");
                    }
                }
                if (mContext == null) {
                    mContext = PlayerConfig.getContext();
                }
                if(mContext != null) {
                    getLocalInit(localUnDirectory != null ? localUnDirectory.getAbsolutePath() : null, localDirectory != null ? localDirectory.getAbsolutePath() : null, sLocalConfig, UIN, mContext);
                    isInit = true;
                }
            }
        }
    }

    public static boolean IsInit() {
        return isInit;
    }

    /**
     * Parses the server response and acts only when it holds an httpproxy_config key; any other
     * response is ignored.
     */
    public static void setServerConfig(String serverConfigString, Context context) {
        try {
            JSONObject json = new JSONObject(serverConfigString);
            if (json.has("httpproxy_config")) {
                String[] names = new String[]{"httpproxy_config"};
                // The two-argument JSONObject constructor copies only the named keys, so
                // {"httpproxy_config":{"x":1},"other":2} is saved as {"httpproxy_config":{"x":1}},
                // while the component manager receives the full string.
                HttpProxyConfig.saveHttpProxyConfig(context, new JSONObject(json, names).toString());
                FactoryManager.getComponentManager().setServerConfig(serverConfigString, null, context);
            }
        } catch (JSONException e) {
            Logger2.log(null,0, 10,"", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the user-data list and the final config string, then initialises HttpProxyManager;
     * the play capacity level is sent in a second step after init.
     */
    private static void getLocalInit(String strDownloadDir, String strDownloadLocalDir, String strUserInput, String strUIN, Context context) {
        Logger2.log("PlayerApplication.java",68, 50,"", "InitChannelInfo.");
        String playConfig = strUserInput;
        UserDataClass tmpUserData = null;
        List<UserDataClass> dataList = new ArrayList<UserDataClass>();
        // The first constructor argument is 1 for entries whose value is a number turned into text
        // (MNC, MCC, version code, network type, ckey version) and 0 for plain strings.
        tmpUserData = new UserDataClass(0, "QQ", strUIN);
        dataList.add(tmpUserData);
        Configuration conf = context.getResources().getConfiguration();
        tmpUserData = new UserDataClass(1, "MNC", Integer.toString(conf.mnc));
        dataList.add(tmpUserData);
        tmpUserData = new UserDataClass(1, "MCC", Integer.toString(conf.mcc));
        dataList.add(tmpUserData);
        tmpUserData = new UserDataClass(0, "platform", AppInfo.getPlatform());
        dataList.add(tmpUserData);
        tmpUserData = new UserDataClass(0, "sdtfrom_online", AppInfo.getSdtFrom());
        dataList.add(tmpUserData);

        tmpUserData = new UserDataClass(0, "app_private_key", AppInfo.getAppPrivateKey());
        dataList.add(tmpUserData);

        String deviceId = Settings.System.getString(context.getContentResolver(), "android_id");
        tmpUserData = new UserDataClass(0, "device_id", deviceId);
        dataList.add(tmpUserData);

        tmpUserData = new UserDataClass(0, "os_version", Build.VERSION.RELEASE);
        dataList.add(tmpUserData);

        String verName = DeviceInfo.getAppVersionName(context);
        tmpUserData = new UserDataClass(0, "app_version_name", verName);
        dataList.add(tmpUserData);

        int verCode = DeviceInfo.getAppVersionCode(context, context.getPackageName());
        tmpUserData = new UserDataClass(1, "app_version_code", Integer.toString(verCode));
        dataList.add(tmpUserData);

        int netType = DeviceInfo.getNetworkType(context);
        tmpUserData = new UserDataClass(1, "network_type", Integer.toString(netType));
        dataList.add(tmpUserData);

        String mac = DeviceInfo.getMacAddress(context);
        tmpUserData = new UserDataClass(0, "mac", mac);
        dataList.add(tmpUserData);

        String model = Build.MODEL;
        tmpUserData = new UserDataClass(0, "device_model", model);
        dataList.add(tmpUserData);


        tmpUserData = new UserDataClass(1, "ckey_version", String.valueOf(ConfigValues.ckeyVersion));
        dataList.add(tmpUserData);

        // SSID and BSSID come from the current Wi-Fi connection info.
        WifiManager wifiInfo = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiInfo.getConnectionInfo();
        tmpUserData = new UserDataClass(0, "SSID", info.getSSID());
        dataList.add(tmpUserData);
        tmpUserData = new UserDataClass(0, "BSSID", info.getBSSID());
        dataList.add(tmpUserData);

        // A configured value of zero or less counts as unset, so the device-derived level is used
        // instead.
        int playCapacityLevel = ConfigValues.playCapacityLevel;
        if (playCapacityLevel <= 0) {
            playCapacityLevel = DeviceInfo.getPlayCapacityLevel();
        }

        if (isTv) {
            String defaultULConfig = "{\"httpproxy_config\":{\"time_cgi_host\":\"http://vv.play.ott.video.example/checktime\",\"time_cgi_host_bk\":\"http://vv.play.ott.video.example/checktime\",\"vkey_cgi_host\":\"http://vv.play.ott.video.example/getvkey\",\"vkey_cgi_host_bk\":\"http://vv.play.ott.video.example/getvkey\",\"bkey_cgi_host\":\"http://vv.play.ott.video.example/getvbkey\",\"bkey_cgi_host_bk\":\"http://vv.play.ott.video.example/getvbkey\",\"vinfo_cgi_host\":\"http://vv.play.ott.video.example/getvinfo\",\"vinfo_cgi_host_bk\":\"http://vv.play.ott.video.example/getvinfo\",\"btrace_boss_cgi\":\"http://btrace.play.ott.video.example/kvcollect\",\"tpt_server_address\":\"http://downloadtpt.play.ott.video.example\",\"tpt_server_address_bk\":\"http://bk-downloadtpt.play.ott.video.example\",\"redirect_server_address\":\"http://ps-p2p.play.ott.video.example\",\"redirect_server_address_bk\":\"http://bk-ps.play.ott.video.example\",\"stun_server_address\":\"http://stun.play.ott.video.example\",\"stun_server_address_bk\":\"http://bk-stun.play.ott.video.example\",\"punch_server_address\":\"http://punch-p2p.play.ott.video.example\",\"punch_server_address_bk\":\"http://bk-punch.play.ott.video.example\",\"uptest_server_address\":\"http://uptest.play.ott.video.example\",\"video_dispatch\":\"http://video-dispatch.play.ott.video.example\",\"mdevstat_address\":\"mdevstat.conn.ott.video.example\"}}";
            // When file config is enabled, the asset file's text replaces the built-in string; if
            // reading it throws, the built-in string is kept.
            if (TVK_SDKMgr.isUseFileConfig()) {
                InputStream is = null;
                try {
                    is = context.getAssets().open("download_sdk_config.ini", Context.MODE_PRIVATE);
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    defaultULConfig = new String(buffer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // For non-TV devices this branch is skipped and playConfig stays the raw user config
            // string.
            playConfig = defaultULConfig;
            // Merge the user's httpproxy_config entries into the default config
            if (!TextUtils.isEmpty(strUserInput)) {
                try {
                    JSONObject json = new JSONObject(strUserInput);
                    if (json.has("httpproxy_config")) {
                        String[] names = new String[]{"httpproxy_config"};
                        playConfig = new JSONObject(json, names).opt("httpproxy_config").toString();
                        // Cuts the last two braces off the default and appends the user's inner
                        // object without its opening brace; for default
                        // {"httpproxy_config":{"a":1}} and user {"b":2} this gives
                        // {"httpproxy_config":{"a":1,"b":2}}, so the default must end with two
                        // closing braces.
                        playConfig = defaultULConfig.substring(0, defaultULConfig.length() - 2) + "," + playConfig.substring(1) + "}";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        HttpProxyManager.getInstance().init(strDownloadDir, strDownloadLocalDir, playConfig, dataList);

        dataList = new ArrayList<UserDataClass>();
        // The capacity level goes through setUserData after init, in a new list, not with the
        // identity fields.
        tmpUserData = new UserDataClass(1, "play_capacity_level", Integer.toString(playCapacityLevel));
        dataList.add(tmpUserData);

        HttpProxyManager.getInstance().setUserData(dataList);
    }
}
