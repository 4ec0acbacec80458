/*
 * Holds country, locale and time-zone strings, each nullable and null by default.
 */
package com.midavel.nbasdk.bean

data class UserBean(
    var countryCode: String? = null,
    var countryName: String? = null,
    var locale: String? = null,
    var timeZone: String? = null,
    var timeZoneCity: String? = null
)
