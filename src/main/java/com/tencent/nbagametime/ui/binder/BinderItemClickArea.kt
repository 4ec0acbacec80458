/*
 * Lists the clickable regions: a list item, three kinds of banner, and the play area.
 */
package com.tencent.nbagametime.ui.binder

enum class BinderItemClickArea(){

    /**
     * ListItem内可点击区域
     */
    ListItemArea,

    /**
     * TTBanner内可点击区域
     */
    TTBannerItemArea,

    /**
     * DPBanner内可点击区域
     */
    DPBannerItemArea,

    /**
     * ZXBanner内可点击区域
     */
    ZXBannerItemArea,

    /**
     * 播放区域
     */
    PlayArea
}
