package com.tencent.nbagametime.annotation;

/**
 * <pre>
 *     @desc 排行榜列表头
 * </pre>
 */
public @interface LeaderboardHead {
}
