/*
 * Asks the global PageNameEditor for this page's name; the result is empty when no editor is set.
 */
package com.midavel.data_treating.protocol

interface PageNameGetter {
    fun getCurrentPageName(): String {
        val editor = PageNameEditor.instance
        return editor?.getPageName(this)?:""
    }
}
