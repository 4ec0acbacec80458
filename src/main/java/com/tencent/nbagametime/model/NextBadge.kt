/*
 * Holds one badge's fields as mutable properties: its Actions, image URL, text, points and flags.
 */
package com.tencent.nbagametime.model

data class NextBadge(
    var actions: Actions,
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
