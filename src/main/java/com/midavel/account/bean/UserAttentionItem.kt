/*
 * Serializable followed entry implementing AttentionAble, where follow_id and name start empty and
 * follow_type starts null.
 */
package com.midavel.account.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import java.io.Serializable

class UserAttentionItem : AttentionAble, Serializable {

    override var follow_id: String = ""
    override var name: String = ""


    /**
     * Recomputed from follow_id on each read and never stored.
     */
    override val image_url: String
        get() = NbaSdkResUtils.teamIdToLogo(follow_id)

    val teamCode: String
        get() = NbaSdkResUtils.getTeamCode(follow_id)

    override var follow_type:Int? = null
}
