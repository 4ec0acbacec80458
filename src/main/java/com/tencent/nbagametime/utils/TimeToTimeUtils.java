/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.nbagametime.utils;

public class TimeToTimeUtils {

}
