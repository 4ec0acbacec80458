package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 赛事和赛程列表前后翻页
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsPullFlag {
}
