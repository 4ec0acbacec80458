package com.tencent.nbagametime.annotation;

/**
 * <pre>
 *     @desc 数据榜单，球队数据，球员数据
 * </pre>
 */
public @interface LeaderboardType {
}
