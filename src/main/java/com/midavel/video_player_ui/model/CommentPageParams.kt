/*
 * Serializable comment page arguments: rid and topRid both default to 0, plus a key constant.
 */
package com.midavel.video_player_ui.model

import java.io.Serializable

class CommentPageParams(
    //评论详情rid
    var rid: Long? = 0L,
    //下一级别评论topRid
    var topRid: Long? = 0L
) : Serializable {


    object Args {
        const val FALG = "CommentPageParams"
    }
}
