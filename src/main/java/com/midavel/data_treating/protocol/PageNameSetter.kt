/*
 * Passes itself to the global PageNameEditor and does nothing when no editor is set.
 */
package com.midavel.data_treating.protocol

interface PageNameSetter{

    fun setPageName(){
        val editor = PageNameEditor.instance
        editor?.editPageName(this)
    }

}
