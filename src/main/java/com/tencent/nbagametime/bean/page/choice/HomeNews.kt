package com.tencent.nbagametime.bean.page.choice

import com.tencent.nbagametime.bean.page.HomePageBean

/**
 * 首页新闻 ViewModel
 */
data class HomeNews(
    val type: String?,
    val title: String?,
    val data: HomePageBean.Feed?
) : HomeCardBeanV2()
