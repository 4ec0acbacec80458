/*
 * Holds a single global instance that receives name requests; the default methods do nothing and
 * return an empty string.
 */
package com.midavel.data_treating.protocol

interface  PageNameEditor {

    companion object {
        var instance: PageNameEditor? = null
    }

    fun editPageName(provider: PageNameSetter) {

    }

    fun getPageName(provider: PageNameGetter): String {
        return ""
    }
}
