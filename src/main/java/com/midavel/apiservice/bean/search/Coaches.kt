/*
 * Holds one coach search record as a kotlinx-serialization data class whose fields are all
 * nullable strings, with dates and timestamps kept as text.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so with default Json settings each key must appear in decoded
 * input, though its value may be null.
 */
@Serializable
data class Coaches(
    val coachId: String?,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val birthDate: String?,
    val country: String?,
    val code: String?,
    val school: String?,
    val schoolType: String?,
    val lastUpdateUser: String?,
    val lastUpdateDateTime: String?,
    val lastSyncApiDateTime: String?,
    val type: String?,
    val typeDesc: String?
)
