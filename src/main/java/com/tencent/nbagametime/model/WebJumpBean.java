/*
 * Holds a jump address and title plus share and underline flags and an int linkColorRes.
 */
package com.tencent.nbagametime.model;

public class WebJumpBean {
    public String jumpUrl;
    public String title;
    public boolean needShare;
    public boolean hasUnderline;
    public int linkColorRes;
}
