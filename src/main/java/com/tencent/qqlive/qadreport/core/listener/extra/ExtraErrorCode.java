/*
 * Holds an error code as a string constant.
 */
package com.tencent.qqlive.qadreport.core.listener.extra;

public class ExtraErrorCode {
    public static final String EC3301 = "3301";
}
