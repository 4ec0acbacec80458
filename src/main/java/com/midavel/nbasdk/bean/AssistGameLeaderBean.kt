/*
 * Mutable data holder for a profile and stat totals, both optional.
 */
package com.midavel.nbasdk.bean

data class AssistGameLeaderBean(
    var profile: ProfileBeanXXX? = null,
    var statTotal: StatTotalBeanX? = null
)
