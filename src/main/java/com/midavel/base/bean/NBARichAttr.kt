/*
 * Holds one rich-text segment: its text, position, click handler, style and link.
 */
package com.midavel.base.bean

/**
 * 用于富文本展示
 */
class NBARichAttr {
    var text: String = ""
    var textLen: Int = 0
    var startIndex: Int = 0
    var onClick: (() -> Unit)? = null
    var style: RichStyle? = null
    var url: String? = null
}
