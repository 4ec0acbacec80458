/*
 * One styled text span, converted to NBARichAttr by copying start and length into startIndex and
 * textLen and bundling the style fields into a RichStyle.
 */
package com.tencent.nbagametime.bean.page

import com.midavel.base.bean.NBARichAttr
import com.midavel.base.bean.RichStyle

class NewsDetailRIchAttr {
    var bold = false
    var color: String = ""
    var font_size: Int? = null
    var italic = false
    var length: Int = 0
    var start: Int = 0
    var text: String = ""
    var underline = false
    var url: String = ""

    fun toNbaRichStyle(): NBARichAttr {
        val attr = NBARichAttr()
        attr.startIndex = (start)
        attr.text = text
        attr.textLen = length
        attr.url = url
        // Arguments are positional, so their order decides which style slot receives each value.
        val style = RichStyle(color, font_size, bold, italic, underline)
        attr.style = style
        return attr
    }
}
