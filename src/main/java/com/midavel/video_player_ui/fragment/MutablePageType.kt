/*
 * Maps integer page-type codes to enum values; typeOf returns Unknow for any unmatched code, such
 * as 5.
 */
package com.midavel.video_player_ui.fragment

enum class MutablePageType(val pageType: Int){
    Video(0),
    Game(1),
    Unknow(-1);
    companion object{
        fun typeOf(pageType: Int): MutablePageType{
            return values().find {
                pageType == it.pageType
            } ?: Unknow
        }
    }
}
