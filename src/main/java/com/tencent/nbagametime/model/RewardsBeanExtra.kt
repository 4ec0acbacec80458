/*
 * Nested details held in RewardsBean.extraInfo; all fields are nullable and Serializable keeps the
 * enclosing bean serializable.
 */
package com.tencent.nbagametime.model

import java.io.Serializable

data class RewardsBeanExtra(
    var desc: String?,
    var receiveDateStr: String?,
    var receiveDst: String?,
    var helpDesc: String?
) : Serializable
