/*
 * Declares one back-handling callback that takes an untyped argument.
 */
package com.midavel.base.interfaces

interface BackHandleProvider {
    fun handleBack(any: Any)
}
