package com.midavel.nbasdk.bean

/**
 * DESCRIPTION：实况解说员
 */
data class CasterBean(
        val id: String,
        val media: String,
        val name: String,
        val range: String,
        val type: String,
        val url: String
)
