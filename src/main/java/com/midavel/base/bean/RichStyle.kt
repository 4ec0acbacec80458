/*
 * Mutable text style; linkStyle turns on underline in place and returns the same instance for
 * chaining.
 */
package com.midavel.base.bean

class RichStyle(
    var color: String = "",
    var fontSize: Int? = null,
    var blod: Boolean = false,
    var italic: Boolean = false,
    var underLine: Boolean = false
) {
    fun linkStyle(): RichStyle {
        underLine = true
        return this
    }
}
