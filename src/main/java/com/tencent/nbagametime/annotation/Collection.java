package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc Collection赛程、数据、球队参数数据来源的选择
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Collection {
}
