/*
 * Reward record in which every field may be null except recordId; it is Serializable, and its
 * nested extraInfo type must be too, or Java serialization of the whole object fails.
 */
package com.tencent.nbagametime.model

import java.io.Serializable

data class RewardsBean(
    var code: String?,
    var status: Int?,
    var displayStatus: String?,
    var expiresAt: String?,
    var description: String?,
    var imageUrl: String?,
    var name: String?,
    var redeemedAt: String?,
    var couponType: String?,
    var link: String?,
    var linkDesc: String?,
    var recordId: String,
    var extraInfo: RewardsBeanExtra?
) : Serializable
