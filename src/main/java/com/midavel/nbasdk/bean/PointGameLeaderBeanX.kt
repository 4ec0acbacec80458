/*
 * Same pairing as PointGameLeaderBean, but typed with ProfileBeanXXXXXX and StatTotalBeanXXX.
 */
package com.midavel.nbasdk.bean

data class PointGameLeaderBeanX(
    var profile: ProfileBeanXXXXXX? = null,
    var statTotal: StatTotalBeanXXX? = null
)
