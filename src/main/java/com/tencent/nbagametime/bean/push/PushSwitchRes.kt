/*
 * Wraps a push-switch config with a nullable response code and message.
 */
package com.tencent.nbagametime.bean.push

data class PushSwitchRes(val code: Int?, val data: PushSwitchConfig?, val msg: String?)
