/*
 * Source-retention marker annotation that also holds two comma-joined stat name lists, the second
 * adding oppPoints; annotation fields are implicitly public static final constants.
 */
package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 赛事页的数据分段统计页面 tab 页面数据源
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SegmentTabDataType {

    String statNames = "point".concat(",")
            .concat("rebound").concat(",")
            .concat("assist").concat(",")
            .concat("block").concat(",")
            .concat("steal");

    String statNamesWithOpp = "point".concat(",")
            .concat("rebound").concat(",")
            .concat("assist").concat(",")
            .concat("block").concat(",")
            .concat("steal").concat(",")
            .concat("oppPoints");
}
