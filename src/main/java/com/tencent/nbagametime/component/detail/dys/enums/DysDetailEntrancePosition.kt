/*
 * Describes where a detail screen was opened from, and carries that through an Intent as a
 * Serializable extra. putPosition writes the value under POSITION_KEY and getPosition reads it
 * back. Each subclass adds the fields for its own entry point and supplies its own aType. UnKnow
 * is the fallback whenever no usable value is found, so readers never receive null.
 */
package com.tencent.nbagametime.component.detail.dys.enums

import android.content.Intent
import java.io.Serializable

sealed class DysDetailEntrancePosition(
    val articleId: String,
    open val aType: String
) : Serializable {

    companion object {
        const val POSITION_KEY = "DysDetailEntrancePosition"

        /**
         * Returns UnKnow in three cases: the intent is null, the extra is absent, or the extra
         * holds some other type. The safe cast as? turns a type mismatch into null instead of
         * throwing.
         */
        fun getPosition(intent: Intent?): DysDetailEntrancePosition {
            intent ?: return UnKnow

            val getPosition =
                intent.getSerializableExtra(POSITION_KEY) as? DysDetailEntrancePosition
            return getPosition ?: UnKnow
        }

        /**
         * This is an extension declared inside the companion, so callers must bring it into scope
         * from the companion. It writes under the same key that getPosition reads.
         */
        fun Intent.putPosition(position: DysDetailEntrancePosition) {
            putExtra(POSITION_KEY, position)
        }
    }

    /**
     * Fallback with placeholder ids, returned by getPosition instead of null.
     */
    object UnKnow : DysDetailEntrancePosition("unknow", "-1")

    /**
     * 每日比赛入口
     */
    class DailyGame(
        articleId: String,
        val gameId: String, // 赛程ID
        override val aType: String, // 推荐位/模块类型
    ) : DysDetailEntrancePosition(articleId, aType)

    /**
     * 集锦入口
     */
    class Highlights(
        articleId: String,
        override val aType: String = "", // aType 默认为空
    ) : DysDetailEntrancePosition(articleId, aType)

    /**
     * 合集入口
     */
    class Collection(
        articleId: String,
        override val aType: String,
        val subArticleId: String = "", // 接口定义的subArticleId
        var moreName: String? = null // 跳转的模块名
    ) : DysDetailEntrancePosition(articleId, aType)

    /**
     * 视频推荐位置
     */
    class VideoRecommend(
        articleId: String,
        val newsIds: String = "", // 多个 newsId
        val teamId: String = "", // 球队ID
        override val aType: String,
        val extStr: String = "" // 扩展字段
    ) : DysDetailEntrancePosition(articleId, aType)

}
