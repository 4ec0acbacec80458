/*
 * Holds one profile record as mutable nullable properties that all default to null, so an instance
 * can be built from any subset of values.
 */
package com.midavel.nbasdk.bean

/**
 * As a data class, equality and copy cover all fourteen properties.
 */
data class ProfileBeanXXXXX(
	var abbr: String? = null,
	var city: String? = null,
	var cityEn: String? = null,
	var code: String? = null,
	var conference: String? = null,
	var displayAbbr: String? = null,
	var displayConference: String? = null,
	var division: String? = null,
	var id: String? = null,
	var isAllStarTeam: Boolean? = null,
	var isLeagueTeam: Boolean? = null,
	var leagueId: String? = null,
	var name: String? = null,
	var nameEn: String? = null
)
