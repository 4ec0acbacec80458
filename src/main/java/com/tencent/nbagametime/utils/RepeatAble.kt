/*
 * State for repeating work: an interval, an auto-repeat flag and a Disposable handle, plus
 * repeat().
 */
package com.tencent.nbagametime.utils

import io.reactivex.disposables.Disposable

interface RepeatAble {
    var repeatTime: Long

    var canAutoRepeat: Boolean

    var autoRefresh: Disposable?

    fun repeat()
}
