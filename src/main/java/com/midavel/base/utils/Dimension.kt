/*
 * Converts dp values to pixels using the system display density, and parses "#"-prefixed hex
 * strings into color ints.
 */
package com.midavel.base.utils

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt

val Int.dp:Int
    get() = (this.toFloat().dp + 0.5f).toInt()

val Float.dp:Float
    get() = this * Resources.getSystem().displayMetrics.density


/**
 * 直接将文本转化为color类型
 */
fun String?.parseColorOr(@ColorInt default:Int = 0):Int = parseColorOrNull() ?: default

fun String?.parseColorOrNull():Int? {

    return when {
        isNullOrBlank()  -> null
        this[0] == '#' -> {
            var color = substring(1).toLongOrNull(16) ?: return null
            // The length includes '#', so 7 means six hex digits and gets full alpha OR'd in,
            // while 9 means eight digits that already carry alpha.
            when(length) {
                7 -> color = color or 0xFF000000
                9 -> return color.toInt()
                else -> return null
            }
            color.toInt()

        }
        //未知颜色 直接返回黑色
        else -> Color.BLACK
    }

}
