/*
 * Serializable holder of a bucket, a code, a description and a list of tracks.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx decoding leave out any field, and the val track list can still be
 * changed in place.
 */
@Serializable
data class ExpBean(
    var bucketObj: Bucket? = Bucket(),
    var code: String? = "",
    val description: String? = "",
    val track: MutableList<Track>? = mutableListOf(),
)
