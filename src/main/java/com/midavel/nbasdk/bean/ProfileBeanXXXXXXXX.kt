/*
 * Holds profile fields for one person as nullable strings that all default to null, so an instance
 * can be built empty and filled one field at a time. Numeric-looking values such as height,
 * weight, draftYear and jerseyNo are kept as text.
 */
package com.midavel.nbasdk.bean

/**
 * As a data class, equals, hashCode, toString and copy take all 21 properties into account.
 */
data class ProfileBeanXXXXXXXX (
        var code:String? = null,
        var country:String? = null,
        var countryEn:String? = null,
        var displayAffiliation:String? = null,
        var displayName:String? = null,
        var displayNameEn:String? = null,
        var dob:String? = null,
        var draftYear:String? = null,
        var experience:String? = null,
        var firstInitial:String? = null,
        var firstName:String? = null,
        var firstNameEn:String? = null,
        var height:String? = null,
        var jerseyNo:String? = null,
        var lastName:String? = null,
        var lastNameEn:String? = null,
        var leagueId:String? = null,
        var playerId:String? = null,
        var position:String? = null,
        var schoolType:String? = null,
        var weight:String? = null
)
