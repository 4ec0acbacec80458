/*
 * Holds three static fields, a 1000 ms interval and a last click id and time, and has no methods.
 */
package com.tencent.nbagametime.utils;

public class ButtonUtils {

    private static long intervalMillis = 1000;


    private static int lastClickId = -1;

    private static long lastClickTime = 0;

}
