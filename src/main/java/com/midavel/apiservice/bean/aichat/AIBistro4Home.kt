/*
 * Serializable model holding Bistro4Home entries and an optional list of hot-topic strings.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class AIBistro4Home(val homeList: List<Bistro4Home>, val homeHotTopic: List<String>?)
