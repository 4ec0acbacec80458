package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 赛程和赛果页面 Tab 状态值
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsTabType {
}
