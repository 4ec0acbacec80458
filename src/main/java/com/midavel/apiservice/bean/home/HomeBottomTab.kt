/*
 * Carries a nullable TabIcons value, decoded through kotlinx.serialization, with no default value.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeBottomTab(
    val tabIcons: TabIcons?
)
