package com.midavel.base.baseui

/**
 * Contract for objects that free what they hold through release().
 */
interface ReleaseAble {
    fun release()
}
