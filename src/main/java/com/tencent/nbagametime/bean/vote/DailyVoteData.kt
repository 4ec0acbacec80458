/*
 * Wraps one daily vote result under a single data field.
 */
package com.tencent.nbagametime.bean.vote

class DailyVoteData(
    val data: DailyVoteRes
)
