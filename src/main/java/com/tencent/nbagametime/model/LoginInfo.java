/*
 * Keeps the signed-in account's credentials and profile values in memory and mirrors each one into
 * Prefs under a "pref_user_" key, so a new instance built from a Context sees them again. Each
 * setter writes the field and the preference together. Most getters return the field and reread
 * the preference only when the field is empty, or 0 for the two long expiry times, so the first
 * read after construction or clear() goes to storage. getIsVip, isNBALogin and getLoginType read
 * storage on every call. clear() resets every cached value and removes every key the class writes.
 */
package com.tencent.nbagametime.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.jalmetec.library.utils.Prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginInfo {
    private String uin;
    private String skey;
    /**
     * skeyExpireTime and lskeyExpireTime use 0 as "not loaded": their getters reread Prefs while
     * the field is 0, so a stored 0 is fetched again on each call.
     */
    private long skeyExpireTime;

    private String lskey;
    private long lskeyExpireTime;

    private String token;
    private String nick;
    private String icon;
    private String vendor_id;
    private String uuid;
    private String secret;
    private String tokenExpire;
    private String openId;
    private String mCustomId;
    private String qqcToken;
    private String qqcOpenID;
    /**
     * Starts as QQ and is reset to QQ in clear(), but getLoginType reads Prefs instead of this
     * field.
     */
    private @LoginType int loginType = LoginType.QQ;
    /**
     * wxAccessToken and wxRefreshToken hold plain text here while their preferences hold the
     * Base64 form written by the setters; the expiry and open id are stored as plain strings.
     */
    private String wxAccessToken, wxRefreshToken, wxExpireTime, wxOpenId;


    /**
     * Handed to Prefs.with on every read and write, so the instance keeps it for as long as it
     * lives.
     */
    private Context mContext;

    public LoginInfo(Context context) {
        mContext = context;
    }

    public void setCustomId(String customId) {
        this.mCustomId = customId;
        Prefs.with(mContext).put("pref_user_customid", mCustomId);
    }

    public String getCustomId() {
        // An empty string counts as not loaded, so a value set to "" is looked up again on each
        // call, and the "" default comes back when no key exists.
        if (TextUtils.isEmpty(mCustomId))
            mCustomId = Prefs.with(mContext).getString("pref_user_customid", "");
        return mCustomId;
    }

    public String getUin() {
        if (TextUtils.isEmpty(uin))
            uin = Prefs.with(mContext).getString("pref_user_uin", "");
        return uin;
    }

    public void setUin(String uin) {
        // 以 "o" 开头，不足10位的数字前面补0
        StringBuilder builder = new StringBuilder();
        // Example: "12345" has length 5, so five zeros are added and the stored value is
        // "o0000012345"; input of 10 or more characters gets only the "o" prefix.
        builder.append("o");
        // Null or empty input skips the padding; the append below then yields "o" for empty input
        // and "onull" for null.
        if (!TextUtils.isEmpty(uin) && uin.length() < 10) {
            int i = 10 - uin.length();
            for (int j = 0; j < i; j++) {
                builder.append("0");
            }
        }
        builder.append(uin);
        // The field and Prefs both get the prefixed form, so getUin and getLuin return
        // "o0000012345" rather than the "12345" that was passed in.
        this.uin = builder.toString();
        Prefs.with(mContext).put("pref_user_uin", builder.toString());
    }

    public String getSkey() {
        if (TextUtils.isEmpty(skey))
            skey = Prefs.with(mContext).getString("pref_user_skey", "");
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
        Prefs.with(mContext).put("pref_user_skey", skey);
    }

    public void setSkeyExpireTime(long skeyExpireTime) {
        this.skeyExpireTime = skeyExpireTime;
        Prefs.with(mContext).put("pref_user_skeyextime", skeyExpireTime);
    }

    public long getSkeyExpireTime() {
        // 0 is both the not-loaded marker and the default returned when the key is missing.
        if (skeyExpireTime == 0)
            skeyExpireTime = Prefs.with(mContext).getLong("pref_user_skeyextime", 0L);
        return skeyExpireTime;
    }

    public String getLskey() {
        if (TextUtils.isEmpty(lskey))
            lskey = Prefs.with(mContext).getString("pref_user_lskey", "");
        return lskey;
    }

    public void setLskey(String lskey) {
        this.lskey = lskey;
        Prefs.with(mContext).put("pref_user_lskey", lskey);
    }

    public void setLskeyExpireTime(long lskeyExpireTime) {
        this.lskeyExpireTime = lskeyExpireTime;
        Prefs.with(mContext).put("pref_user_lskeyextime", lskeyExpireTime);
    }

    public long getLskeyExpireTime() {
        if (lskeyExpireTime == 0)
            lskeyExpireTime = Prefs.with(mContext).getLong("pref_user_lskeyextime", 0L);
        return lskeyExpireTime;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token))
            token = Prefs.with(mContext).getString("pref_user_token", "");
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        Prefs.with(mContext).put("pref_user_token", token);
    }

    public String getIsVip() {
        // No cached field: Prefs is read each time, giving "0" when the key is absent, for example
        // after clear().
        String vip = "0";
        vip = Prefs.with(mContext).getString("pref_user_vip", vip);
        return vip;
    }

    public void setIsVip(String vip) {
        Prefs.with(mContext).put("pref_user_vip", vip);
    }

    public String getSecret() {
        if (TextUtils.isEmpty(secret))
            secret = Prefs.with(mContext).getString("pref_user_secret", "");
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
        Prefs.with(mContext).put("pref_user_secret", secret);
    }

    public String getUuid() {
        if (TextUtils.isEmpty(uuid))
            uuid = Prefs.with(mContext).getString("pref_user_uuid", "");
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        Prefs.with(mContext).put("pref_user_uuid", uuid);
    }

    public String getVendor_id() {
        if (TextUtils.isEmpty(vendor_id))
            vendor_id = Prefs.with(mContext).getString("pref_user_vendorid", "");
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
        Prefs.with(mContext).put("pref_user_vendorid", vendor_id);
    }

    /**
     * Returns exactly what getUin() returns, including the "o" prefix and zero padding.
     */
    public String getLuin() {
        return getUin();
    }

    public String getNick() {
        if (TextUtils.isEmpty(nick))
            nick = Prefs.with(mContext).getString("pref_user_nick", "");
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
        Prefs.with(mContext).put("pref_user_nick", nick);
    }

    public String getIcon() {
        if (TextUtils.isEmpty(icon))
            icon = Prefs.with(mContext).getString("pref_user_icon", "");
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        Prefs.with(mContext).put("pref_user_icon", icon);
    }

    /**
     * Reads Prefs on each call and gives false when the key is unset or was removed by clear().
     */
    public boolean isNBALogin() {
        return Prefs.with(mContext).getBoolean("pref_user_nbalogin", false);
    }

    public void setNBALogin(boolean isLogin) {
        Prefs.with(mContext).put("pref_user_nbalogin", isLogin);
    }

    public void setLoginType(@LoginType int type) {
        this.loginType = type;
        Prefs.with(mContext).put("pref_user_logintype", type);
    }

    /**
     * Reads Prefs rather than the loginType field, returning QQ when no type was stored.
     */
    public @LoginType int getLoginType() {
        return Prefs.with(mContext).getInt("pref_user_logintype", LoginType.QQ);
    }

    public String getTokenExpire() {
        if (TextUtils.isEmpty(tokenExpire))
            tokenExpire = Prefs.with(mContext).getString("pref_user_tokenexpire", "");
        return tokenExpire;
    }

    /**
     * Unlike the long skey expiry times, this expiry is kept as a String and stored unchanged.
     */
    public void setTokenExpire(String tokenExpire) {
        this.tokenExpire = tokenExpire;
        Prefs.with(mContext).put("pref_user_tokenexpire", tokenExpire);
    }

    public String getOpenId() {
        if (TextUtils.isEmpty(openId))
            openId = Prefs.with(mContext).getString("pref_user_openid", "");
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        Prefs.with(mContext).put("pref_user_openid", openId);
    }

    public void setQQCToken(String token) {
        this.qqcToken = token;
        Prefs.with(mContext).put("pref_user_qqctoken", qqcToken);
    }

    public String getQQCToken() {
        if (TextUtils.isEmpty(qqcToken)) {
            qqcToken = Prefs.with(mContext).getString("pref_user_qqctoken", "");
        }
        return qqcToken;
    }

    public void setQQCOpenId(String id) {
        this.qqcOpenID = id;
        Prefs.with(mContext).put("pref_user_qqcopenid", qqcOpenID);
    }

    public String getQQCOpenId() {
        if (TextUtils.isEmpty(qqcOpenID)) {
            qqcOpenID = Prefs.with(mContext).getString("pref_user_qqcopenid", "");
        }
        return qqcOpenID;
    }

    public void setWxAccessToken(String waact) {
        this.wxAccessToken = waact;
        // Base64.DEFAULT output can contain line breaks, and the getter decodes with the same
        // flag, which accepts them; getBytes() and new String() both use the platform charset, so
        // the text round-trips. A null argument fails at getBytes() after the field is assigned,
        // leaving the stored value unchanged.
        Prefs.with(mContext).put("pref_user_wxact", Base64.encodeToString(waact.getBytes(), Base64.DEFAULT));
    }

    public String getWxAccessToken() {
        if (TextUtils.isEmpty(wxAccessToken)) {
            String tws = Prefs.with(mContext).getString("pref_user_wxact", "");
            // The field keeps the decoded text, so decoding repeats only while the field is empty.
            wxAccessToken = new String(Base64.decode(tws, Base64.DEFAULT));
        }
        return wxAccessToken;
    }

    public void setWxRefreshToken(String wxr) {
        this.wxRefreshToken = wxr;
        Prefs.with(mContext).put("pref_user_wxrt", Base64.encodeToString(wxr.getBytes(), Base64.DEFAULT));
    }

    public String getWxRefreshToken() {
        if (TextUtils.isEmpty(wxRefreshToken)) {
            String trt = Prefs.with(mContext).getString("pref_user_wxrt", "");
            wxRefreshToken = new String(Base64.decode(trt, Base64.DEFAULT));
        }
        return wxRefreshToken;
    }

    public void setWxTokenExpire(String expire) {
        this.wxExpireTime = expire;
        Prefs.with(mContext).put("pref_user_wxexpires", wxExpireTime);
    }

    public String getWxTokenExpire() {
        if (TextUtils.isEmpty(wxExpireTime))
            wxExpireTime = Prefs.with(mContext).getString("pref_user_wxexpires", "");
        return wxExpireTime;
    }

    public void setWxOpenId(String openId) {
        this.wxOpenId = openId;
        Prefs.with(mContext).put("pref_user_wxopid", wxOpenId);
    }

    public String getWxOpenId() {
        if (TextUtils.isEmpty(wxOpenId))
            wxOpenId = Prefs.with(mContext).getString("pref_user_wxopid", "");
        return wxOpenId;
    }

    /**
     * Each field goes back to its not-loaded value and its key is removed, so later getters fall
     * through to the Prefs defaults: "" for strings, 0 for expiry times, "0" for vip, false for
     * the login flag and QQ for the type.
     */
    public void clear() {
        uin = "";
        Prefs.with(mContext).remove("pref_user_uin");
        skey = "";
        Prefs.with(mContext).remove("pref_user_skey");

        lskey = "";
        Prefs.with(mContext).remove("pref_user_lskey");

        nick = "";
        Prefs.with(mContext).remove("pref_user_nick");
        icon = "";
        Prefs.with(mContext).remove("pref_user_icon");
        // pref_user_nbalogin and pref_user_vip have no cached field, so only their keys are
        // removed.
        Prefs.with(mContext).remove("pref_user_nbalogin");
        token = "";
        Prefs.with(mContext).remove("pref_user_token");
        Prefs.with(mContext).remove("pref_user_vip");
        uuid = "";
        Prefs.with(mContext).remove("pref_user_uuid");
        secret = "";
        Prefs.with(mContext).remove("pref_user_secret");
        vendor_id = "";
        Prefs.with(mContext).remove("pref_user_vendorid");
        tokenExpire = "";
        Prefs.with(mContext).remove("pref_user_tokenexpire");
        openId = "";
        Prefs.with(mContext).remove("pref_user_openid");

        skeyExpireTime = 0;
        Prefs.with(mContext).remove("pref_user_skeyextime");

        lskeyExpireTime = 0;
        Prefs.with(mContext).remove("pref_user_lskeyextime");

        mCustomId = "";
        Prefs.with(mContext).remove("pref_user_customid");

        qqcToken = "";
        Prefs.with(mContext).remove("pref_user_qqctoken");
        qqcOpenID = "";
        Prefs.with(mContext).remove("pref_user_qqcopenid");

        loginType = LoginType.QQ;
        Prefs.with(mContext).remove("pref_user_logintype");

        wxAccessToken = "";
        Prefs.with(mContext).remove("pref_user_wxact");
        wxRefreshToken = "";
        Prefs.with(mContext).remove("pref_user_wxrt");
        wxExpireTime = "";
        Prefs.with(mContext).remove("pref_user_wxexpires");
        wxOpenId = "";
        Prefs.with(mContext).remove("pref_user_wxopid");
    }

    /**
     * Marks int values meant to be QQ or WX; with SOURCE retention the annotation is dropped at
     * compile time and the values are plain ints at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        int QQ = 0;
        int WX = 1;
    }
}
