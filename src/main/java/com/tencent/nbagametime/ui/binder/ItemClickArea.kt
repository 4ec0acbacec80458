/*
 * Names the screen region that a list item click came from, so one click handler can tell the
 * sources apart.
 */
package com.tencent.nbagametime.ui.binder

enum class ItemClickArea {
    ListItemArea,
    TTBannerItemArea,
    DPBannerItemArea,
    ZXBannerItemArea,
    PlayArea,
    //新首页
    NewHomeTopBanner,
    NewHomeImageBanner,
    NewHomeDaPianBanner,
    NewHomeGameSection,
    NewHomeOperationStation,//运营位
    NewHomeMore,
    NewHomeVoteSection,
    //专题首页
    SubjectHomeTopBanner,

    //今日焦点
    TodayFocusBanner,
}
