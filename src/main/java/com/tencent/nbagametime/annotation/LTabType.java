package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 本地每个 Tab 点击的标志
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LTabType {
}
