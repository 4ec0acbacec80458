package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 日报、周报、首页 Tab 标识值
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordAnnotation {
}
