/*
 * Reports whether two lists hold equal elements in the same order, using each element's equals.
 * Lists of different sizes give false at once.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

class ListDiffChecker(

    private val newItems: List<Any>,
    private val oldItems: List<Any>

) {

    fun checkEqual(): Boolean {

        // An exception thrown during the comparison, for instance from an element's equals,
        // becomes false instead of propagating.
        return try {

            if (oldItems.size != newItems.size) {
                return false
            }

            for (i in oldItems.indices) {
                val item = newItems[i]
                if (oldItems[i] != item) {
                    return false
                }
            }

            true

        } catch (exception: java.lang.Exception) {
            false
        }
    }

}
