/*
 * Pairs a target string with the operation items parsed from page_ad_special.
 */
package com.tencent.nbagametime.bean.operation

class OperationNewsInfoPlace {
    var target: String = ""
    var page_ad_special: List<OperationItem> = listOf()
}
