/*
 * Serializable named score with rank, rank text, max and min, each a nullable string.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class Scores(
    val name: String?,
    val score: String?,
    val rank: String?,
    val rankText: String?,
    val max: String?,
    val min: String?
)
