/*
 * Carries the integer code returned by a push-switch update request.
 */
package com.tencent.nbagametime.bean.push

class PushSwitchUpdate(val code: Int, msg: String)
