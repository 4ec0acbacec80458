/*
 * Same shape as AssistGameLeaderBean, using different profile and stat types.
 */
package com.midavel.nbasdk.bean

data class AssistGameLeaderBeanX(
    var profile: ProfileBeanXXXXXXX? = null,
    var statTotal: StatTotalBeanXXXX? = null
)
