/*
 * Serializable award payload whose fields default to empty when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class HomeGuessAwardModel(
    val schemeUrl: String = "",
    val awardDetails: List<AwardDetail> = emptyList()
)
