/*
 * Pairs a profile with a stat-total object; both default to null.
 */
package com.midavel.nbasdk.bean

data class ReboundGameLeaderBean (
        var profile: ProfileBeanXXXX? = null,
        var statTotal: StatTotalBeanXX? = null
)
