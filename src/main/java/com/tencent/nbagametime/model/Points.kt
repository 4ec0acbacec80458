/*
 * Immutable record of nine fields; generated equals and hashCode compare all nine, not just id.
 */
package com.tencent.nbagametime.model

data class Points(val event_type: String, val created_at: String, val id: Int, val event_value: String,
                  val points: Int, val date: String, val taskType: String, val getToUse: Int, val coin: Int)
