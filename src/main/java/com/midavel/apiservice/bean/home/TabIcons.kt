/*
 * Wraps a nullable list of bottom tab entries for kotlinx.serialization.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class TabIcons(
    val icons: List<BottomTab>?
)
