package com.tencent.nbagametime.model;

/**
 * The points service's answer to a phone change: its error code ("351": wrong verification code, "360": the
 * phone is bound to another account).
 */
public class ChangePhoneRes {
    public String code;
}
