/*
 * Serializable name and image pair. Both fields default to empty strings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AwardDetail(
    val name: String = "",
    val img: String = ""
)
