/*
 * One element of a news detail's cnt_attr list, carrying like, collect, reply and user state plus
 * a raw JSON string in `object` that is parsed into a JsonObject on demand.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.LikeAble

class NbaNewsDetailAttr : LikeAble, CollectAble, CommunityUserAble {
    override var collect_num: Long = 0

    override var collected = false

    /**
     * Parsed lazily from [object] on first access.
     */
    var contentDesObject: JsonObject? = null
        get() {
            // A non-null parse result is kept in the backing field, while a null one is retried on
            // the next access; assigning a value directly skips parsing.
            if (field == null) {
                field = Gson().fromJson(`object` ?: "", JsonObject::class.java)
            }
            return field
        }

    var itype: Int? = null
        private set

    override var like_num: Long = 0L

    override var liked = false

    var `object`: String? = null
        private set

    var placeholder: String? = null
        private set

    var reply_num: Long = 0L

    override var user: CommunityUser? = null
        private set
    var reply_switch: Boolean = true
    var news_id: String = ""
}
