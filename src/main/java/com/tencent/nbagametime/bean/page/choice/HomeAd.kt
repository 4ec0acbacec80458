package com.tencent.nbagametime.bean.page.choice

/**
 * 首页运营卡位 ViewModel
 */
data class HomeAd(
    val type: String?,
    val title: String?,
    val data: AdResponse?
) : HomeCardBeanV2()
