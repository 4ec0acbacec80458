/*
 * Holds display text, type and value as nullable strings, each null by default.
 */
package com.midavel.nbasdk.bean

data class UrlBean(
    var displayText: String? = null,
    var type: String? = null,
    var value: String? = null
)
