/*
 * Models one push payload as nested data classes in which every field is nullable, so any section,
 * list or value may be absent and must be checked before use.
 */
package com.midavel.mobile_push.bean

import java.io.Serializable

data class AIPushData(
    val id: Int?,
    val type: String?,
    val text: String?,
    val senderId: String?,
    val recTopic: RecTopic?,
    val lastChat: LastChat?,
    val qst: Qst?
) :Serializable{

    data class RecTopic(
        val title: String?,
        val topics: List<Topic>?
    )

    data class Topic(
        val id: Int?,
        val title: String?
    )

    data class LastChat(
        val id: Int?,
        val title: String?
    )

    /**
     * Qst and each of its Option entries carry their own pc value, and userSelected holds strings,
     * the same type as Option.id.
     */
    data class Qst(
        val id: Int?,
        val title: String?,
        val pc: Int?,
        val options: List<Option>?,
        val userSelected: List<String>?
    )

    data class Option(
        val id: String?,
        val text: String?,
        val pc: Int?
    )
}
