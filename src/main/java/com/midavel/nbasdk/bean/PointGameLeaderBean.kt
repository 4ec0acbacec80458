/*
 * Pairs a player's profile with single-game stat totals; either may be null.
 */
package com.midavel.nbasdk.bean

data class PointGameLeaderBean(
    var profile: ProfileBeanXX? = null,//球员信息
    var statTotal: StatTotalBean? = null//单场得分
)
