/*
 * Keeps the signed-in user's session and profile values, most of them backed by a Prefs entry
 * under a fixed key, read and written through the Context given to the constructor. Setters write
 * the new value to Prefs straight away and, except setIsVip, also keep it in a field. Most getters
 * use the field as a cache and read Prefs only while it is empty, zero or -1. A few profile
 * getters, such as getHomeTeam, getFans and getGender, reread Prefs on every call. clear() resets
 * the cached fields and removes their keys, and getVendor and getNbaLoginProvider derive their
 * results from getLoginType.
 */
package com.midavel.account.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.midavel.account.manager.NbaLoginProviderType;
import com.jalmetec.library.utils.Prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 本地存储用户信息 描述： 用户基底类
 */
public class LoginInfo {
    /**
     * Log tag used only by isNBALogin and setNBALogin.
     */
    private static String TAG = "LoginInfo";

    private String phone;
    private String skey;
    private String lskey;
    private String secret;
    private String token;
    /**
     * Starts as "" so getApiToken's empty check triggers the first read of "pref_serve_token".
     */
    private String apiToken = "";
    private String uuid;
    private String vendor_id;
    private String nickName;
    public String wxLoginCode;
    private String avatar;
    /**
     * -1 means "not loaded yet": getLoginType reads Prefs only while the field holds -1, and
     * returns any other value as is.
     */
    private int loginType = -1;
    private String tokenExpire, openId, qqcToken, qqcOpenID, uin;
    /**
     * Initialised to "" because getShare_key calls isEmpty() on the field directly, so it needs a
     * non-null string on first use.
     */
    private String share_key = "";
    private String expired = "";
    /**
     * This starting value is never returned, because getUser_status overwrites the field from
     * Prefs before returning.
     */
    private int user_status = -1;
    private Boolean in_cooling_off_period = false;
    private int total_pick = 0;
    private int gender = 0;
    private String fans = "";
    private int balance = 0;
    private String home_team = "";
    private String favorite_team_id = "";
    private String follows = "";
    /**
     * A value of 0 marks the expiry as not cached; the matching getter reloads from Prefs while it
     * stays 0.
     */
    private long skeyExpireTime;
    private long lskeyExpireTime;
    private String mCustomId;

    /**
     * 微信相关
     */
    private String wxAccessToken, wxRefreshToken, wxExpireTime, wxOpenId;
    private String union_id;


    /**
     * Every Prefs.with call in this class goes through this Context, so all persistence depends on
     * it.
     */
    private Context mContext;

    /**
     * No values are loaded here; each getter fills its field lazily on first use.
     */
    public LoginInfo(Context context) {
        mContext = context;
    }

    public String getVendor() {
        // Only LoginType.QQ gives "t_id"; WX or any other stored int gives "t_wxid". Example:
        // after setLoginType(LoginType.WX), this returns "t_wxid".
        return getLoginType() == LoginType.QQ ? "t_id" : "t_wxid";
    }

    public void setCustomId(String value) {
        // The field is set before saving, so later getCustomId calls return it without touching
        // Prefs.
        mCustomId = value;
        Prefs.with(mContext).save("pref_user_customid", mCustomId);
    }

    public String getCustomId() {
        // Lazy-load pattern shared by most string getters: Prefs is read only while the cached
        // copy is null or "". A stored "" therefore causes a Prefs read on every call, and each
        // read returns "" again.
        if (TextUtils.isEmpty(mCustomId)) {
            mCustomId = Prefs.with(mContext).getString("pref_user_customid", "");
        }

        return mCustomId;
    }

    public int getNbaLoginProvider() {
        // Maps the login type onto NbaLoginProviderType: QQ gives QQ.getType(), and every other
        // value gives WeChat.getType().
        return getLoginType() == LoginType.QQ ? NbaLoginProviderType.QQ.getType() : NbaLoginProviderType.WeChat.getType();
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            phone = Prefs.with(mContext).getString("pref_user_phone", "");
        }

        return phone;
    }

    public void setPhone(String value) {
        phone = value;
        Prefs.with(mContext).save("pref_user_phone", value);
    }

    public String getSkey() {
        if (TextUtils.isEmpty(skey)) {
            skey = Prefs.with(mContext).getString("pref_user_skey", "");
        }

        return skey;
    }

    public void setSkey(String value) {
        skey = value;
        Prefs.with(mContext).save("pref_user_skey", value);
    }

    public void setSkeyExpireTime(long value) {
        skeyExpireTime = value;
        Prefs.with(mContext).save("pref_user_skeyextime", value);
    }

    public long getSkeyExpireTime() {
        // A stored expiry of 0 cannot be told apart from "not loaded", so in that case Prefs is
        // read on every call and 0 is returned.
        if (skeyExpireTime == 0) {
            skeyExpireTime = Prefs.with(mContext).getLong("pref_user_skeyextime", 0);
        }

        return skeyExpireTime;
    }

    public String getLskey() {
        if (TextUtils.isEmpty(lskey)) {
            lskey = Prefs.with(mContext).getString("pref_user_lskey", "");
        }

        return lskey;
    }

    public void setLskey(String value) {
        lskey = value;
        Prefs.with(mContext).save("pref_user_lskey", value);
    }

    public void setLskeyExpireTime(long value) {
        lskeyExpireTime = value;
        Prefs.with(mContext).save("pref_user_lskeyextime", value);
    }

    public String getUserId() {
        // Same value as getCustomId; there is no separate user id key.
        return getCustomId();
    }

    public String getUnion_id() {
        if (TextUtils.isEmpty(union_id)) {
            union_id = Prefs.with(mContext).getString("pref_user_union_id", "");
        }

        return union_id;
    }

    public void setUnion_id(String value) {
        union_id = value;
        Prefs.with(mContext).save("pref_user_union_id", value);
    }

    public long getLskeyExpireTime() {
        // Same zero-means-unloaded rule as getSkeyExpireTime, but for "pref_user_lskeyextime".
        if (lskeyExpireTime == 0) {
            lskeyExpireTime = Prefs.with(mContext).getLong("pref_user_lskeyextime", 0);
        }

        return lskeyExpireTime;
    }

    public String getApiToken() {
        if (TextUtils.isEmpty(apiToken)) {
            apiToken = Prefs.with(mContext).getString("pref_serve_token", "");
        }

        return apiToken;
    }

    public void setApiToken(String value) {
        apiToken = value;
        Prefs.with(mContext).save("pref_serve_token", value);
    }

    public String getHomeTeam() {
        // Reads Prefs on every call instead of using the cached field, so the result always
        // matches what Prefs holds for this key. The field only mirrors that value.
        home_team = Prefs.with(mContext).getString("pref_home_team", "");
        return home_team;
    }

    public void setHomeTeam(String home_team) {
        this.home_team = home_team;
        Prefs.with(mContext).save("pref_home_team", this.home_team);
    }

    public String getFavoriteTeamId() {
        favorite_team_id = Prefs.with(mContext).getString("pref_favorite_team_id", "");
        return favorite_team_id;
    }

    public void setFavoriteTeamId(String favorite_team_id) {
        this.favorite_team_id = favorite_team_id;
        Prefs.with(mContext).save("pref_favorite_team_id", this.favorite_team_id);
    }

    public void setFollows(String value) {
        follows = value;
        Prefs.with(mContext).save("pref_follows", follows);
    }

    public String getFollows() {
        // Rereads Prefs each time, like getFans and getHomeTeam, with "" when the key is absent.
        follows = Prefs.with(mContext).getString("pref_follows", "");
        return follows;
    }

    public void setFans(String value) {
        fans = value;
        Prefs.with(mContext).save("pref_fans", fans);
    }

    public String getFans() {
        fans = Prefs.with(mContext).getString("pref_fans", "");
        return fans;
    }

    public int getGender() {
        // Defaults to 0 when the key is absent, which is also the value clear() writes to the
        // field.
        gender = Prefs.with(mContext).getInt("pref_gender", 0);
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        Prefs.with(mContext).save("pref_gender", this.gender);
    }

    public int getBalance() {
        // Note the capital B in the key "pref_Balance"; clear() removes that same spelling.
        balance = Prefs.with(mContext).getInt("pref_Balance", 0);
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        Prefs.with(mContext).save("pref_Balance", this.balance);
    }

    public int getTotal_pick() {
        total_pick = Prefs.with(mContext).getInt("pref_total_pick", 0);
        return total_pick;
    }

    public void setTotal_pick(int total_pick) {
        this.total_pick = total_pick;
        Prefs.with(mContext).save("pref_total_pick", this.total_pick);
    }

    public String getShare_key() {
        // Unlike the other string getters this uses String.isEmpty, so a null stored by
        // setShare_key(null) would fail here.
        if (share_key.isEmpty()) {
            share_key = Prefs.with(mContext).getString("pref_share_key", "");
        }

        return share_key;
    }

    public void setShare_key(String value) {
        share_key = value;
        Prefs.with(mContext).save("pref_share_key", value);
    }

    public String getExpiredAt() {
        if (TextUtils.isEmpty(expired)) {
            expired = Prefs.with(mContext).getString("pref_expired_at", "");
        }

        return expired;
    }

    public void setExpiredAt(String value) {
        expired = value;
        Prefs.with(mContext).save("pref_expired_at", value);
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
        Prefs.with(mContext).save("pref_user_status", this.user_status);
    }

    public int getUser_status() {
        // Defaults to 1 when nothing is stored. clear() sets the field to 0 and removes the key,
        // so the next call returns 1.
        this.user_status = Prefs.with(mContext).getInt("pref_user_status", 1);
        return user_status;
    }

    /**
     * A plain public field with no Prefs backing: it is lost with the instance and clear() leaves
     * it untouched.
     */
    public int user_type;

    public void setIn_cooling_off_period(Boolean in_cooling_off_period) {
        this.in_cooling_off_period = in_cooling_off_period;
        // The Boolean is unboxed before saving, so the argument must be non-null; the field has
        // already been assigned by then.
        Prefs.with(mContext).save("pref_in_cooling_off_period", this.in_cooling_off_period.booleanValue());
    }

    public boolean getIn_cooling_off_period() {
        // Always rereads Prefs, with false when absent, replacing the cached Boolean.
        this.in_cooling_off_period = Prefs.with(mContext).getBoolean("pref_in_cooling_off_period", false);
        return this.in_cooling_off_period;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = Prefs.with(mContext).getString("pref_user_token", "");
        }

        return token;
    }

    public void setToken(String value) {
        token = value;
        Prefs.with(mContext).save("pref_user_token", value);
    }

    public String getIsVip() {
       // No cached field; the key is read on each call and "0" is returned when it is absent,
       // including after clear().
       return  Prefs.with(mContext).getString("pref_user_vip", "0");
    }

    public void setIsVip(String value) {
        Prefs.with(mContext).save("pref_user_vip", value);
    }

    public String getSecret() {
        if (TextUtils.isEmpty(secret)) {
            secret = Prefs.with(mContext).getString("pref_user_secret", "");
        }

        return secret;
    }

    public void setSecret(String value) {
        secret = value;
        Prefs.with(mContext).save("pref_user_secret", value);
    }

    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = Prefs.with(mContext).getString("pref_user_uuid", "");
        }

        return uuid;
    }

    public void setUuid(String value) {
        uuid = value;
        Prefs.with(mContext).save("pref_user_uuid", value);
    }

    public String getVendor_id() {
        if (TextUtils.isEmpty(vendor_id)) {
            vendor_id = Prefs.with(mContext).getString("pref_user_vendorid", "");
        }

        return vendor_id;
    }

    public void setVendor_id(String value) {
        vendor_id = value;
        Prefs.with(mContext).save("pref_user_vendorid", value);
    }

    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            nickName = Prefs.with(mContext).getString("pref_user_nick", "");
        }

        return nickName;
    }

    public void setNickName(String value) {
        nickName = value;
        Prefs.with(mContext).save("pref_user_nick", value);
    }

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            avatar = Prefs.with(mContext).getString("pref_user_icon", "");
        }

        return avatar;
    }

    public void setAvatar(String value) {
        avatar = value;
        Prefs.with(mContext).save("pref_user_icon", value);
    }

    /**
     * 描述： NBA账号信息获取是否
     */
    public boolean isNBALogin() {
        // The flag is read once for the log line and again for the return value; both reads
        // default to false when the key is absent.
        boolean isNBA = Prefs.with(mContext).getBoolean("pref_user_nbalogin_new_7.5.0", false);
        Log.i(TAG, "-isNBALogin get-- " + isNBA);
        return Prefs.with(mContext).getBoolean("pref_user_nbalogin_new_7.5.0", false);
    }

    /**
     * @param value 设置NBA账号信息
     */
    public void setNBALogin(boolean value) {
        Log.i(TAG, "-isNBALogin set-- " + value);
        // clear() removes this same key, so isNBALogin returns false afterwards.
        Prefs.with(mContext).save("pref_user_nbalogin_new_7.5.0", value);
    }

    /**
     * 描述： 登录第三方渠道
     *
     * @param value 第三方渠道标识
     */
    public void setLoginType(@LoginInfo.LoginType int value) {
        // getVendor and getNbaLoginProvider pick up the new value on their next call, because they
        // go through getLoginType.
        loginType = value;
        Prefs.with(mContext).save("pref_user_logintype", value);
    }

    /**
     * 描述： 获取渠道类型
     */
    public @LoginInfo.LoginType
    int getLoginType() {
        if (loginType == -1) {
            // With no stored type the default is LoginType.QQ, so a fresh install is treated as a
            // QQ login by getVendor and getNbaLoginProvider.
            loginType = Prefs.with(mContext).getInt("pref_user_logintype", LoginType.QQ);
        }

        return loginType;
    }

    /**
     * 描述： 投放过期时间
     */
    public String getTokenExpire() {
        if (TextUtils.isEmpty(tokenExpire)) {
            // Kept as an opaque string; the class never parses or compares it.
            tokenExpire = Prefs.with(mContext).getString("pref_user_tokenexpire", "");
        }

        return tokenExpire;
    }

    /**
     * 描述：设置投放过期时间
     */
    public void setTokenExpire(String value) {
        tokenExpire = value;
        Prefs.with(mContext).save("pref_user_tokenexpire", value);
    }

    /**
     * 描述：QQ ID
     */
    public String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            openId = Prefs.with(mContext).getString("pref_user_openid", "");
        }

        return openId;
    }

    /**
     * 描述：设置qq登录openId
     */
    public void setOpenId(String value) {
        openId = value;
        Prefs.with(mContext).save("pref_user_openid", value);
    }

    /**
     * 描述：设置qqc token
     */
    public void setQQCToken(String value) {
        // Stored as plain text, unlike the WeChat tokens, which are Base64 encoded.
        qqcToken = value;
        Prefs.with(mContext).save("pref_user_qqctoken", value);
    }

    /**
     * 描述：获取qqc token
     */
    public String getQQCToken() {
        if (TextUtils.isEmpty(qqcToken)) {
            qqcToken = Prefs.with(mContext).getString("pref_user_qqctoken", "");
        }

        return qqcToken;
    }

    public void setQQCOpenId(String value) {
        qqcOpenID = value;
        Prefs.with(mContext).save("pref_user_qqcopenid", value);
    }

    public String getQQCOpenId() {
        if (TextUtils.isEmpty(qqcOpenID)) {
            qqcOpenID = Prefs.with(mContext).getString("pref_user_qqcopenid", "");
        }

        return qqcOpenID;
    }

    /**
     * 设置微信的AccessToken（Base64 存储）
     */
    public void setWxAccessToken(String value) {
        wxAccessToken = value;
        // The field keeps plain text and only the Prefs copy is Base64 encoded with DEFAULT flags
        // (which adds a trailing newline). value must be non-null, since getBytes is called on it.
        value = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
        Prefs.with(mContext).save("pref_user_wxact", value);
    }


    /**
     * 获取微信的AccessToken
     */
    public String getWxAccessToken() {
        if (TextUtils.isEmpty(wxAccessToken)) {
            String tmp = Prefs.with(mContext).getString("pref_user_wxact", "");
            // An absent key gives "", which decodes to an empty byte array and so an empty token;
            // the next call then reads Prefs again. Encoding and decoding both use the platform
            // default charset, so text round-trips unchanged.
            wxAccessToken = new String(Base64.decode(tmp, Base64.DEFAULT));
        }

        return wxAccessToken;
    }

    /**
     * 设置微信的RefreshToken（Base64 存储）
     */
    public void setWxRefreshToken(String value) {
        wxRefreshToken = value;
        // Same encoding as setWxAccessToken; getWxRefreshToken reverses it with the same DEFAULT
        // flag.
        value = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
        Prefs.with(mContext).save("pref_user_wxrt", value);
    }

    /**
     * 获取微信的RefreshToken
     */
    public String getWxRefreshToken() {
        if (TextUtils.isEmpty(wxRefreshToken)) {
            String tmp = Prefs.with(mContext).getString("pref_user_wxrt", "");
            // Decoding an absent key yields "", so the field stays empty and Prefs is read again
            // on the next call.
            wxRefreshToken = new String(Base64.decode(tmp, Base64.DEFAULT));
        }

        return wxRefreshToken;
    }

    /**
     * 设置微信token过期时间
     */
    public void setWxTokenExpire(String value) {
        wxExpireTime = value;
        // The expiry is saved as plain text, without the Base64 step used for the two WeChat
        // tokens.
        Prefs.with(mContext).save("pref_user_wxexpires", wxExpireTime);
    }

    /**
     * 获取微信Token过期时间
     */
    public String getWxTokenExpire() {
        if (TextUtils.isEmpty(wxExpireTime)) {
            wxExpireTime = Prefs.with(mContext).getString("pref_user_wxexpires", "");
        }

        return wxExpireTime;
    }

    /**
     * 设置微信openid
     */
    public void setWxOpenId(String value) {
        wxOpenId = value;
        Prefs.with(mContext).save("pref_user_wxopid", wxOpenId);
    }

    /**
     * 获取微信openid
     */
    public String getWxOpenId() {
        if (TextUtils.isEmpty(wxOpenId)) {
            wxOpenId = Prefs.with(mContext).getString("pref_user_wxopid", "");
        }

        return wxOpenId;
    }

    public void clear() {
        // Each cached field is reset and its key removed, so later getters fall back to their
        // Prefs defaults. wxLoginCode, user_type, the phone entry and the union_id entry are left
        // as they are.
        Prefs.with(mContext).remove("pref_user_nbalogin_new_7.5.0");
        apiToken = "";
        Prefs.with(mContext).remove("pref_serve_token");
        expired = "";
        Prefs.with(mContext).remove("pref_expired_at");
        user_status = 0;
        Prefs.with(mContext).remove("pref_user_status");
        in_cooling_off_period = false;
        Prefs.with(mContext).remove("pref_in_cooling_off_period");
        total_pick = 0;
        Prefs.with(mContext).remove("pref_total_pick");
        gender = 0;
        Prefs.with(mContext).remove("pref_gender");
        balance = 0;
        Prefs.with(mContext).remove("pref_Balance");
        home_team = "";
        Prefs.with(mContext).remove("pref_home_team");
        favorite_team_id = "";
        Prefs.with(mContext).remove("pref_favorite_team_id");
        share_key = "";
        Prefs.with(mContext).remove("pref_share_key");
        uin = "";
        // uin has no getter or setter here; clearing its key just keeps the stored data
        // consistent.
        Prefs.with(mContext).remove("pref_user_uin");
        skey = "";
        Prefs.with(mContext).remove("pref_user_skey");
        lskey = "";
        Prefs.with(mContext).remove("pref_user_lskey");
        nickName = "";
        Prefs.with(mContext).remove("pref_user_nick");
        avatar = "";
        Prefs.with(mContext).remove("pref_user_icon");
        token = "";
        Prefs.with(mContext).remove("pref_user_token");
        // There is no VIP field to reset; removing the key makes getIsVip return "0".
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
        //= 获取第三方
        skeyExpireTime = 0;
        // Zeroing the field together with removing the key keeps getSkeyExpireTime returning 0
        // without any stale cache.
        Prefs.with(mContext).remove("pref_user_skeyextime");
        lskeyExpireTime = 0;
        Prefs.with(mContext).remove("pref_user_lskeyextime");
        mCustomId = "";
        Prefs.with(mContext).remove("pref_user_customid");
        qqcToken = "";
        Prefs.with(mContext).remove("pref_user_qqctoken");
        qqcOpenID = "";
        Prefs.with(mContext).remove("pref_user_qqcopenid");
        // The field is set to QQ instead of -1, so getLoginType returns it without reading Prefs.
        // This matches the default that would be read from the now-removed key anyway.
        loginType = LoginType.QQ;
        Prefs.with(mContext).remove("pref_user_logintype");
        //= 微信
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
     * Source-only int constants meant for setLoginType and getLoginType; the annotation only marks
     * which ints are expected and does not check them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        /**
         * 0 is also the default getLoginType returns when no type has been stored.
         */
        int QQ = 0;
        int WX = 1;
    }
}
