/*
 * Declares a favourite count and favourited flag for beans to implement.
 */
package com.tencent.nbagametime.bean.protocol

/**
 * 收藏协议
 */
interface CollectAble {
    var collect_num: Long
    var collected: Boolean
}
