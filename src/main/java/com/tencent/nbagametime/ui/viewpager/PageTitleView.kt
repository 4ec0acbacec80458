/*
 * These are the settings that tab title views share, assigned before they are built.
 */
package com.tencent.nbagametime.ui.viewpager

interface PageTitleView {
    var text:String
    var normalColor:Int
    var selectedColor:Int
    var textSize:Float
    var minWidth:Int
}
