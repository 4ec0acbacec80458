package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 球员关注
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Focusing {
}
