package com.tencent.nbagametime.component.message

import com.tencent.nbagametime.bean.CommentMessageModel
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.Observable
import org.json.JSONObject

/**
 * The likes tab of the message inbox: like_msg pages shown as like rows (no reply button).
 */
class LikesFragment : CommentFragment() {
    override val isLike = true

    override fun fetch(startIdx: Long): Observable<CommentMessageModel> = NbaRepository.getMessageLikes(startIdx)

    override fun getCustomParams(): JSONObject? = JSONObject().apply { put("tab_name", "like") }
}
