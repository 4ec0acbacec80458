/*
 * Adapts a nullable team profile into a followable item, deriving logo, id, name and conference
 * from it with empty-string fallbacks, and holds list-display state such as the attention flag and
 * section header.
 */
package com.midavel.account.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.sib.models.TeamProfile
import java.io.Serializable

class TeamItem(private val teamProfile: TeamProfile?) : AttentionAble, Serializable {
    override val image_url: String
        get() = NbaSdkResUtils.teamIdToLogo(teamProfile?.id)
    override val follow_id: String = teamProfile?.id ?: ""
    override val name: String
        get() = teamProfile?.name ?: ""
    override var follow_type: Int? = null
    var isAttention = false
    var sectionFirstPosition = 0
    var header: String = ""
    val teamGroup: String
        get() = teamProfile?.displayConference ?: ""
}
