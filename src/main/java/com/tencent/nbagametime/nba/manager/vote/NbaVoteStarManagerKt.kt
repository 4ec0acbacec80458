/*
 * Holds the log tag that all vote manager log calls share.
 */
@file:JvmName("NbaVoteStarManagerKt")

package com.tencent.nbagametime.nba.manager.vote

const val LogTag_Vote = "Vote#"
