package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 个人、战队的数据分段统计页面 tab 类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DataSegmentTabType {
}
