/*
 * Declares an empty singleton object that has no members at all.
 */
package com.tencent.nbagametime.ui.push

object TPNSPushKey
