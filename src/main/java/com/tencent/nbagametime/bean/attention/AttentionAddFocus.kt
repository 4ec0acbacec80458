/*
 * Holds one string field, normal, which defaults to empty.
 */
package com.tencent.nbagametime.bean.attention

data class AttentionAddFocus(
    val normal: String=""
)
