package com.tencent.nbagametime.bean.page.choice

import com.tencent.nbagametime.bean.page.HomePageBean

/**
 * 首页视频 ViewModel
 */
data class HomeVideo(
    val type: String?,
    val title: String?,
    val data: HomePageBean.Feed?
) : HomeCardBeanV2()
