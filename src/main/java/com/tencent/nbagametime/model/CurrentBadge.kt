/*
 * Holds one badge's fields; none may be null, and the created and updated times stay unparsed
 * strings.
 */
package com.tencent.nbagametime.model

data class CurrentBadge(
    var badge_url: String,
    var created_at: String,
    var description: String,
    var featured: Boolean,
    var instructions: String,
    var name: String,
    var points: Int,
    var status: Boolean,
    var updated_at: String
)
