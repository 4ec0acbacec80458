/*
 * Tag prefix used by the teenager manager's log calls.
 */
@file:JvmName("UserHandleTeenagerManagerKt")

package com.tencent.nbagametime.nba.manager.teenager

const val TeenagerLog = "Teenager#"
