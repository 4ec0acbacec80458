/*
 * Declares scroll start and end callbacks; setOnScrollListener defaults to a no-op.
 */
package com.tencent.nbagametime.component.subpage.tabpages

interface OnScrollListener {
    fun onScrollStarted()
    fun onScrollEnded()
    fun setOnScrollListener(listener: OnScrollListener) {
    }
}
