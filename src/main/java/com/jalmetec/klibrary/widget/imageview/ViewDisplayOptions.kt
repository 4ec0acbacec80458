/*
 * Maps integer option ids to holders that lazily build and cache image display options from the
 * Sketch library. getDisplayOptions looks up the holder stored in OPTIONS_ARRAY under the id and
 * casts its cached result to DisplayOptions. Holders must be put into the array before the lookup,
 * because this object never fills it.
 */
package com.jalmetec.klibrary.widget.imageview

import android.content.Context
import android.util.SparseArray
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.request.DownloadOptions

object ViewDisplayOptions {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    @JvmStatic
    val OPTIONS_ARRAY = SparseArray<OptionsHolder>()
    /**
     * These ids are the keys of OPTIONS_ARRAY and the values passed to getDisplayOptions.
     */
    const val RECT = 1
    const val ROUND_RECT = 2
    const val TEAM_LOGO_RECT = 3
    const val TEAM_LOGO_CIRCLE = 4
    const val TEAM_LOGO_CIRCLE_SMALL = 5
    const val USER_HEAD = 6
    const val USER_HEADWITHSTROKE = 7
    const val GREY_BG_CIRCLE_HEAD = 8
    const val GREY_BG_CIRCLE_SMALL_HEAD = 9
    const val RECT_100 = 10
    const val NO_SURE_SIZE_PIC = 11
    const val SMALL_CIRCLE_HEAD_WITH_BORDER = 12
    const val MD_LIVE_TEAM = 13
    const val MIDDLE_CIRCLE_HEAD = 14
    const val RECT_TUJI = 15
    const val RECT_PLAYER_HEAD = 16
    const val MATCH_NOVS_LOGO = 17
    const val MATCH_NOVS_LOGO_DETAIL = 18
    const val RECT_BADGE = 19
    const val AGAINST_CENTER_BACKBG = 20
    const val CYCLE_TEAM_LOGO = 22
    const val QMQHEAD = 21
    const val USER_CENTER_STROKE = 23
    const val RECT_MY_BADGE = 24
    const val CNY_HEAD = 25
    const val DAPIAN = 26
    const val COUNT_LOGO = 27
    const val NO_SURE_SIZE_PIC_NOCACHE = 28

    @JvmField
    val VIDEO_PLAY_RATIO = 16 / 9f
    @JvmField
    val NEWS_IMG_MATRIX = 64.0 / 33

    @JvmStatic
    fun getDisplayOptions(context: Context, @Type optionsId: Int): DisplayOptions {
        // An id with no stored holder yields null and throws NullPointerException. A holder that
        // builds plain DownloadOptions throws ClassCastException.
        return OPTIONS_ARRAY[optionsId].getOptions(context) as DisplayOptions
    }

    /**
     * 懒加载并缓存创建出的 options
     */
    abstract class OptionsHolder {
        private var options: DownloadOptions? = null

        /**
         * The unlocked first check keeps the cached path free of locking. The second check inside
         * the lock stops two threads from both building. Only the first caller's context is used.
         */
        fun getOptions(context: Context): DownloadOptions {
            if (options == null) {
                synchronized(this) {
                    if (options == null) {
                        options = onCreateOptions(context)
                    }
                }
            }
            return options!!
        }

        protected abstract fun onCreateOptions(context: Context): DownloadOptions
    }

}
