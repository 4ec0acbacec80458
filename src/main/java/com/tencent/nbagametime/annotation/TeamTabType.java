package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 战队页面 Tab 类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TeamTabType {
}
