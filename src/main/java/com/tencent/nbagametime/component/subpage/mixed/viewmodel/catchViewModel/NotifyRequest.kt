/*
 * Pairs the page number of an awaited fetch with the callback that receives that page's data and
 * flag.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.catchViewModel

class NotifyRequest(
    val notifyPageNo: Int,
    var notify: (Pair<List<Any>, Boolean>) -> Unit
)
