/*
 * Carries an optional game list that both kotlinx and Java serialization can handle.
 */
package com.midavel.apiservice.bean.schedule

import kotlinx.serialization.Serializable

@Serializable
data class GameSchedule(val games: List<RecentGameScheduleV2.ScheduleModel>? = null) : java.io.Serializable
