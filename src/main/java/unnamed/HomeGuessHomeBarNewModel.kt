/*
 * Serializable bar flag and URL, defaulting to hidden with an empty URL.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class HomeGuessHomeBarNewModel(
    val isShow: Boolean = false,
    val subUrl: String = ""
)
