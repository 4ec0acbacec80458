/*
 * Holds a nullable list of home page sections that defaults to null.
 */
package com.tencent.nbagametime.bean.page.choice

import com.tencent.nbagametime.bean.page.HomePageBean

data class HomePageBeanV2(
    val data: List<HomePageBean.Section>? = null,
)
