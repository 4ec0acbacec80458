/*
 * Carries a path and an app name together as one immutable pair.
 */
package com.tencent.nbagametime.bean.uniapp

class OpenUniAppInfo(val path: String, val appName: String)
