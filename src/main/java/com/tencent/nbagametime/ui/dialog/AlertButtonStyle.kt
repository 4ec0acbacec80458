/*
 * Holds a button's replacement title, text colour (string or integer) and click action.
 */
package com.tencent.nbagametime.ui.dialog

/**
 * title:替换按钮文字
 * btnTextColor:按钮文本色值
 * btnTextColorInteger:按钮颜色
 * jump:点击按钮后的跳转动作
 */
class AlertButtonStyle {
    var title = ""
    var btnTextColor = ""
    var btnTextColorInteger = 0
    var jump: (() -> Unit)? = null
}
