/*
 * Records the first page source given; later sets are ignored until clearTabPageSource empties it.
 */
package com.midavel.data_treating.protocol

interface TabPageSourceProvider {

    fun setTabPageSource(sourcePage: String) {
        if (pageSource.isEmpty()) {
            pageSource = sourcePage
        }
    }

    var pageSource: String

    fun clearTabPageSource() {
        pageSource = ""
    }
}
