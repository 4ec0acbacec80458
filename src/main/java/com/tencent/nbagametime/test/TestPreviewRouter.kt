/*
 * A singleton with one routing method that takes a string; the method body is empty.
 */
package com.tencent.nbagametime.test

object TestPreviewRouter {
    fun rout(gSonStr: String) {
    }
}
