/*
 * Assembles the property set for one analytics report: a scene or message id, a target, and device
 * facts taken from DiviceInfo. getInstance rebuilds the shared static context and DiviceInfo on
 * every call. Since instance stays null, each call also returns a new MTAPropty, while all of them
 * read the latest static deviceInfo.
 */
package com.tencent.nbagametime.pvcount;

import android.content.Context;

import com.tencent.nbagametime.App;

import java.util.Properties;

public class MTAPropty {
    private static Context context;
    private static MTAPropty instance;
    private static DiviceInfo deviceInfo;

    public static MTAPropty getInstance() {
        context = App.getInstance();
        // A new DiviceInfo is built on every call, so its cached values start empty again each
        // time.
        deviceInfo = new DiviceInfo(context);
        if (instance == null) {
            return new MTAPropty();
        }
        return instance;
    }

    public void reportEvent(String ykey, String scene, String target, String ...other) {
        Properties prop = new Properties();
        // Properties is a Hashtable, which rejects null values, so a null scene or target throws
        // NullPointerException. The same happens if any lookup returns null.
        prop.setProperty("user", deviceInfo.getUserId());
        prop.setProperty("scene", scene);
        prop.setProperty("target", target);
        prop.setProperty("qs_device", deviceInfo.getDeviceModel());
        prop.setProperty("qs_os", deviceInfo.getOsName());
        prop.setProperty("qs_version", deviceInfo.getOsVersion());
        // user and qs_user both call getUserId, so the guid is fetched twice for each report.
        prop.setProperty("qs_user", deviceInfo.getUserId());
        // Screen, network, build, time zone and language are looked up again at this point, so
        // they reflect the device state when the report is made.
        prop.setProperty("qs_screen", deviceInfo.getScreenSize());
        prop.setProperty("qs_network", deviceInfo.getNetworkType());
        prop.setProperty("qs_build", deviceInfo.getBuildId());
        prop.setProperty("qs_timezone", deviceInfo.getTimezone());
        prop.setProperty("qs_language", deviceInfo.getLanguage());
    }

    /**
     * Uses the same device keys as reportEvent, but puts the message id under MsgId where
     * reportEvent puts scene.
     */
    public void reportMessageEvent(String ykey, String msgId, String target, String ...other) {
        Properties prop = new Properties();
        prop.setProperty("user", deviceInfo.getUserId());
        prop.setProperty("MsgId", msgId);
        prop.setProperty("target", target);
        prop.setProperty("qs_device", deviceInfo.getDeviceModel());
        prop.setProperty("qs_os", deviceInfo.getOsName());
        prop.setProperty("qs_version", deviceInfo.getOsVersion());
        prop.setProperty("qs_user", deviceInfo.getUserId());
        prop.setProperty("qs_screen", deviceInfo.getScreenSize());
        prop.setProperty("qs_network", deviceInfo.getNetworkType());
        prop.setProperty("qs_build", deviceInfo.getBuildId());
        prop.setProperty("qs_timezone", deviceInfo.getTimezone());
        prop.setProperty("qs_language", deviceInfo.getLanguage());
    }
}
