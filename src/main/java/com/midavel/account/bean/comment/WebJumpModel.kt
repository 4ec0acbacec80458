/*
 * Mutable pair of a url and a tid for a web jump.
 */
package com.midavel.account.bean.comment

data class WebJumpModel(
    var url: String = "",
    var tid: String = ""
)
