/*
 * Holds a signed-in user's identifiers, keys, profile fields and login kind, with getters and
 * setters for each. getUin and getLuin derive prefixed ids from the raw uin instead of returning
 * it, and clear resets most fields to empty values.
 */
package com.tencent.nbagametime.model.beans;

import android.text.TextUtils;

public class LoginInfo {
    private String uin;
    private String skey;
    private String lskey;
    private String token;
    private String nick;
    private String icon;
    private String isVip;
    private String secret;
    private String uuid;
    private String vendor_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private boolean isQQLogin;
    private boolean isNBALogin;
    private Type type;

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Adds only the "o" prefix with no padding, e.g. "12345" gives "o12345"; a null uin gives
     * "onull" through string concatenation.
     */
    public String getLuin() {
        return "o" + uin;
    }

    /**
     * Builds "o" plus the uin left-padded with zeros to 10 characters, e.g. "12345" gives
     * "o0000012345". A uin of 10 or more characters is appended unpadded, an empty uin gives just
     * "o", and a null uin skips the padding and StringBuilder appends "null", giving "onull".
     */
    public String getUin() {
        StringBuilder sb = new StringBuilder();
        sb.append("o");
        if (!TextUtils.isEmpty(uin) && uin.length() < 10) {
            // count is at least 1 here because the length is below 10.
            int count = 10 - uin.length();
            for (int i = 0; i < count; i++) {
                sb.append("0");
            }
        }
        sb.append(uin);
        return sb.toString();
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getLskey() {
        return lskey;
    }

    public void setLskey(String lskey) {
        this.lskey = lskey;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setQQLogin(boolean QQLogin) {
        isQQLogin = QQLogin;
    }

    public boolean isNBALogin() {
        return isNBALogin;
    }

    public void setNBALogin(boolean NBALogin) {
        isNBALogin = NBALogin;
    }

    /**
     * Sets the strings to empty rather than null, type to null and both login flags to false;
     * secret, uuid and vendor_id keep their values.
     */
    public void clear() {
        uin = "";
        type = null;
        skey = "";
        lskey = "";
        nick = "";
        icon = "";
        isQQLogin = false;
        isNBALogin = false;
        token = "";
        isVip = "";
    }

    /**
     * Package-private, so code outside this package cannot name the type even though getType and
     * setType are public.
     */
    enum Type {
        LOGIN_QQ_TYPE,
        LOGIN_WEIXIN_TYPE
    }
}
