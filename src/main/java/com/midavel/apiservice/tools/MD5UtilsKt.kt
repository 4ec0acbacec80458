/*
 * Adds toMD5 to String, delegating to MD5Utils.md5.
 */
@file:JvmName("MD5UtilsKt")

package com.midavel.apiservice.tools

fun String.toMD5(): String {
   return MD5Utils.md5(this)
}
