/*
 * Declares a like count and liked flag for beans to implement.
 */
package com.tencent.nbagametime.bean.protocol

/**
 * 点赞协议
 */
interface LikeAble {
    var like_num: Long
    var liked: Boolean
}
