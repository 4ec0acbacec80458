/*
 * Parses an HLS playlist tag carrying a live ad event into a plain data holder. parseLiveIvbInfo
 * checks the prefix, takes the Base64 text after the first '@', decodes it as UTF-8 JSON and
 * copies six string fields. It keeps the decoded JSON in fullDesc, and any failure returns null
 * instead of throwing.
 */
package com.tencent.qqlive.mediaad.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播ivb相关数据结构，可解析m3u8标签＃EXT-QQHLS-AD:
 *
 */

public class QAdLiveCornerInfoFromM3u8 {
    public static final String LIVE_AD_HLS_M3U8_TAG_PREFIX = "#EXT-QQHLS-AD:";
    public static final String LIVE_AD_HLS_M3U8_EVENT_ID = "10001";
    private static final String TAG = "[QAd]" + QAdLiveCornerInfoFromM3u8.class.getSimpleName();

    /**
     * The parser requires all six fields; fullDesc holds the entire decoded JSON text.
     */
    public String seqId;
    public String eventId;
    public String eventMsg;
    public String version;
    public String encrypt;
    public String showApp;
    public String fullDesc;

    /**
     * 解析#EXT-QQHLS-AD标签
     *
     * @return 解析失败，则返回空
     */
    public static QAdLiveCornerInfoFromM3u8 parseLiveIvbInfo(final String originalValue) {
        if (TextUtils.isEmpty(originalValue)) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , tag is null");
            return null;
        }
        String tag = null;
        // The prefix match is exact and case-sensitive.
        if (originalValue.startsWith(LIVE_AD_HLS_M3U8_TAG_PREFIX)) {
            tag = originalValue;
        }
        if (tag == null) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , tag not startwith prefix");
            return null;
        }
        QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , tag : " + tag);
        String contentStr = tag.substring(LIVE_AD_HLS_M3U8_TAG_PREFIX.length());
        if (TextUtils.isEmpty(contentStr)) {
            return null;
        }
        // Without an '@', indexOf gives -1 and substring(0) keeps the whole content. For example,
        // content abc@XYZ yields XYZ.
        int atIndex = contentStr.indexOf("@");
        String base64Json = contentStr.substring(atIndex + 1);
        QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , bas64 json : " + base64Json);
        if (TextUtils.isEmpty(base64Json)) {
            return null;
        }

        String json;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught below along with
            // encoding errors, so bad input returns null.
            json = new String(
                    Base64.decode(base64Json, Base64.DEFAULT), "UTF-8");
            QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , json : " + json);
        } catch (Exception e) {
            QAdLog.e(TAG, "[ivb] ad , json decoder exception : " + e.getMessage());
            return null;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            QAdLiveCornerInfoFromM3u8 m3u8Info = new QAdLiveCornerInfoFromM3u8();
            // getString throws JSONException when a key is missing, so JSON lacking any of the six
            // keys yields null; non-string values are converted to text.
            m3u8Info.seqId = jsonObject.getString("seqId");
            m3u8Info.eventId = jsonObject.getString("eventId");
            m3u8Info.eventMsg = jsonObject.getString("eventMsg");
            m3u8Info.version = jsonObject.getString("version");
            m3u8Info.encrypt = jsonObject.getString("encrypt");
            m3u8Info.showApp = jsonObject.getString("showApp");
            m3u8Info.fullDesc = json;
            return m3u8Info;
        } catch (JSONException e) {
            QAdLog.e(TAG, "[ivb] ad , json to event info exception : " + e.getMessage());
            return null;
        }
    }

}
