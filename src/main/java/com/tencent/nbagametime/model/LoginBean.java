package com.tencent.nbagametime.model;

/**
 * The legacy sign-in's answer: the account's vendor, whether registration must follow (needJump "0":
 * no), its user token and profile, the points credentials (uuid, secret; used when
 * merkleConfigSwitch is on) and whether it is a member.
 */
public class LoginBean {
    private String vendor;
    private String needJump;
    private String userToken;
    private UserInfo userInfo;
    private int merkleConfigSwitch;
    private String uuid;
    private String secret;
    private String isVip;

    public String getVendor() {
        return vendor;
    }

    public String getNeedJump() {
        return needJump;
    }

    public String getUserToken() {
        return userToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getMerkleConfigSwitch() {
        return merkleConfigSwitch;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSecret() {
        return secret;
    }

    public String getIsVip() {
        return isVip;
    }

    public static class UserInfo {
        private String avatar;
        private String nick;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }
    }
}
