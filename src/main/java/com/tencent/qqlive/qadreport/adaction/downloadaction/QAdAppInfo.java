/*
 * Plain data holder for an app to download; every string field starts empty and versionCode starts
 * at 0.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

public class QAdAppInfo {
    /** 下载地址 */
    public String downloadUrl = "";
    /** 应用包名 */
    public String packageName = "";
    /** 应用名称 */
    public String name = "";
    /** 应用图标 */
    public String iconUrl = "";
    /** 应用版本 */
    public int versionCode = 0;
    public String channel = "";
}
