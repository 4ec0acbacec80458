/*
 * Holds a nullable home menu list that defaults to empty, serializable by kotlinx and Java.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeTab(
    val homePageMenuList: List<HomePageMenu>? = arrayListOf(),
) : java.io.Serializable
