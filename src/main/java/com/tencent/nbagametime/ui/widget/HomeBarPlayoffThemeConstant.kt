package com.tencent.nbagametime.ui.widget

/**
 * The home bottom bar's theme: 0 the regular bar, 1 the playoff bar.
 */
object HomeBarPlayoffThemeConstant {
    @JvmField
    var THEME = 0
}
