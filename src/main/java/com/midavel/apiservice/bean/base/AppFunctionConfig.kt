package com.midavel.apiservice.bean.base

/**
 *  当某些功能需要由后台统一控制的时候，该类作为统一存放的唯一点
 *
 *  @param [enableBbsReply] 新版 bbs 评论升级功能是否可用
 *  @param [danmakuIcon] 弹幕图标是否显示
 */
data class AppFunctionConfig(
    val enableBbsReply: Boolean = false,
    val danmakuIcon: Boolean = false,
    var todayFocusCarouselTs: Long? = 10,
    var wxMiniAppId: List<String>? = null,
    var oneClickloginPopup: Boolean? = false,
    val amapSdkAndroidKey: String? = null,
    val locationCacheTime: Long? = null,
)
