/*
 * Extra display text for a reward, Serializable as RewardInfo.extraInfo requires for Java
 * serialization.
 */
package com.midavel.account.bean

import java.io.Serializable

data class RewardsBeanExtra(
    var desc: String?,
    var receiveDateStr: String?,
    var receiveDst: String?,
    var helpDesc: String?
) : Serializable
