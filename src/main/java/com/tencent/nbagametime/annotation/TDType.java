package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 事件统计中TD类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TDType {
}
