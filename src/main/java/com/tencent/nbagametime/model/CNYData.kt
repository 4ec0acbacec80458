/*
 * Pairs a nullable nickname string with a nullable prize name string.
 */
package com.tencent.nbagametime.model

data class CNYData(
        var nickName: String?,
        var prizeName: String?
)
