/*
 * Integer page-load codes; BaseMixPageViewModel starts at CONTENT.
 */
package com.midavel.base.protocol

object LoadStatus {
    const val ERROR = 1
    const val CONTENT = 2
    const val EMPTY = 3
    const val PROGRESS = 4
}
