/*
 * Mutable data class of five strings; @JvmField lets Java read and write them as plain fields,
 * without getters or setters.
 */
package com.tencent.nbagametime.model

data class MatchVDBillBean(
        @JvmField var mid: String,
        @JvmField var matchDesc: String,
        @JvmField var beginImg: String,
        @JvmField var endImg: String,
        @JvmField var vid: String
)
