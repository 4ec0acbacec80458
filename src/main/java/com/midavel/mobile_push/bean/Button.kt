/*
 * Holds the data for one button; getTextColor returns a fixed default color string whenever
 * text_color is null.
 */
package com.midavel.mobile_push.bean

data class Button(
    val action_type: Int?,
    val intent: String?,
    val name: String?,
    val text_color: String?
){
    fun getTextColor():String{
        return text_color?: "#F7FDFDFD"
    }
}
