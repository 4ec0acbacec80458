package com.tencent.qqlive.qaddefine;

/**
 * 存放第三方库的基本参数信息。
 */
public class QTadParam {
    /**
     * Tad Sdk 版本号。
     */
    public static final String VERSION_DATE = "180828";
}
