/*
 * Sealed, serializable page kinds, each carrying the identifiers for one kind of pager content;
 * being Serializable lets a value be put into a Bundle or Intent extra.
 */
package com.midavel.video_player_ui.fragment

import java.io.Serializable

sealed class DYSPagerViewModelType: Serializable {
    class VideoCollection(
        val articleId: String,
        val aType: String,
        val subArticleId: String = "",
        val fromHome: Boolean = false,
        val columnFromHome: String = "",
        val exposurePageFromHome: String = "",
        var moreName: String ?= null
    ): DYSPagerViewModelType()

    class VideoRecommend(
        val newsIds: String,
        val teamId: String,
        val articleId: String,
        val aType: String,
        val fromHome: Boolean = false
    ): DYSPagerViewModelType()

    class GameHighlights(val gameId: String = "", val articleId: String = "", val aType: String = "", val articleTitle:String = ""): DYSPagerViewModelType(){
        /**
         * True only when gameId is non-empty, so the default constructor arguments give false.
         */
        fun isDailyGameHighlight(): Boolean{
            return gameId.isNotEmpty()
        }
    }
}
