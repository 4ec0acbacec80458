/*
 * String codes for the app's list page types; the values are not contiguous, since they jump from
 * 3 to 11 for the special type.
 */
package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * APP的列表页
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LAType {
    String NEWS = "0";
    String IMG = "1";
    String VIDEO = "2";
    String FOCUS = "3";
    String SPECIAL = "11";
}
