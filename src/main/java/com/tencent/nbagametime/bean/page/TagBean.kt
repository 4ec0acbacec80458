/*
 * Serializable id and word pair, where both fields default to null.
 */
package com.tencent.nbagametime.bean.page

import java.io.Serializable

data class TagBean (
    var id:Int? =null,
    var word:String?=null

) : Serializable {
}
