/*
 * Holds a main title and a subtitle; @JvmField exposes both as plain Java fields.
 */
package com.tencent.nbagametime.model

data class MatchVDHeadBean(
        @JvmField var mainTitle: String,
        @JvmField var subTitle: String
)
