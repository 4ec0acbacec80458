/*
 * Serializable model of one bottom tab: a title, an optional position, and icon values for light
 * and dark themes in active and inactive states.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only position has a default (null); the four icon properties read snake_case keys through
 * SerialName.
 */
@Serializable
data class BottomTab(val title: String?, val position: Int? = null,
                     @SerialName("light_icon_inactive") val lightIconInactive :String?,
                     @SerialName("light_icon_active") val lightIconActive: String?,
                     @SerialName("dark_icon_inactive") val darkIconInactive: String?,
                     @SerialName("dark_icon_active")  val darkIconActive: String?
                     )
