package com.tencent.nbagametime.bean.page.choice

import com.tencent.nbagametime.bean.page.HomeGameCardList

/**
 * 首页赛程 ViewModel
 */
data class HomeGame(
    val type: String?,
    val title: String?,
    val data: HomeGameCardList.SectionData?
) : HomeCardBeanV2()
