/*
 * Turns null into "" so callers can concatenate or compare without null checks.
 */
package com.tencent.qqlive.qadcommon.util;

public class QAdStringUtil {

	/**
	 * 字符串相关
	 */
	public static String safeString(String source) {
		return source == null ? "" : source;
	}
}
