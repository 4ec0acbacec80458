/*
 * Exposes a nullable video id; tag defaults to its text, "null" when absent.
 */
package com.tencent.nbagametime.bean.protocol

/**
 * 可以单列循环的协议
 */
interface ListPlayAble {
    val vid: String?
    val tag: String
        get() = vid.toString()
}
