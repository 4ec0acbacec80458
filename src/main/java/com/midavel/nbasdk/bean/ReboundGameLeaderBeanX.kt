/*
 * Same pairing as ReboundGameLeaderBean, using ProfileBeanXXXXXXXX and StatTotalBeanXXXXX.
 */
package com.midavel.nbasdk.bean

data class ReboundGameLeaderBeanX (
        var profile: ProfileBeanXXXXXXXX? = null,
        var statTotal: StatTotalBeanXXXXX? = null
)
