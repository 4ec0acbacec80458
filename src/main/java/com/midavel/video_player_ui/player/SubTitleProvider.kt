/*
 * Holds the subtitle cues for one news id and shows the cue that matches the playback position in
 * a TextView. The on/off switch is stored per news id in SubTitleSwitchManager, so it outlives
 * this instance. setShowSubTitle writes the switch and isShowSubTitle reads it back into
 * userSubTitle. displaySubTitle is called with the current position and shows text only while
 * userSubTitle is true. Cues arrive through setSubTitle or fetchSubTitle's request, and both
 * report through onSubTitleFetch whether any cue exists.
 */
package com.midavel.video_player_ui.player

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.apiservice.bean.plyer.SubTitleItem
import com.midavel.apiservice.bean.plyer.SubTitleRes
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SubTitleProvider(newsId: String) {

    var newsId: String = newsId

    var subtitle: List<SubTitleItem> = emptyList()

    var userSubTitle: Boolean = false

    var subTitleSubscribe: Disposable? = null


    fun setShowSubTitle(show: Boolean) {
        this.userSubTitle = show
        SubTitleSwitchManager.catch(newsId, show)
    }


    fun isShowSubTitle(): Boolean {
        // Overwrites the local flag from the shared store; with an empty newsId the store ignores
        // writes, so setShowSubTitle(true) followed by this returns false.
        userSubTitle = SubTitleSwitchManager.switchIsOpen(newsId)
        return userSubTitle
    }


    /**
     * 根据时间找到字幕
     */
    private fun findCurrentTitle(currentDuration: Long, totalDuration: Long): SubTitleItem? {
        if (subtitle.isEmpty()) {
            return null
        }
        // The first cue whose range holds the position wins, and both bounds count: a cue from
        // 1000 to 2000 matches at 1000 and at 2000.
        for (item in subtitle) {
            val start = item.positionStart()
            val end = item.positionEnd()
            if (start <= currentDuration && end >= currentDuration) {
                return item
            }
        }
        return null
    }

    /**
     * 展示当前的字幕
     */

    fun displaySubTitle(currentPosition: Long, totalDuration: Long, subtitleView: TextView) {
        if (userSubTitle) {
            val subTitleItem = findCurrentTitle(currentPosition, totalDuration)
            val text = subTitleItem?.text ?: ""
            // The views are touched only when the text changes; an empty result hides both the
            // TextView and its parent.
            if (text != subtitleView.text) {
                subtitleView.text = text
                val subtitleVisibility = if (subtitleView.text.isNotEmpty()) View.VISIBLE else View.GONE
                (subtitleView.parent as? ViewGroup)?.visibility = subtitleVisibility
                subtitleView.visibility = subtitleVisibility
            }
        } else {
            // With the switch off, the text is cleared and both views are hidden on every call.
            subtitleView.text = ""
            (subtitleView.parent as? ViewGroup)?.visibility = View.GONE
            subtitleView.visibility = View.GONE
        }
    }


    var onSubTitleFetch: ((Boolean) -> Unit)? = null

    fun setSubTitle(list: List<SubTitleItem>) {
        this.subtitle = list
        onSubTitleFetch?.invoke(hasSubTitle())
    }

    fun hasSubTitle(): Boolean = subtitle.isNotEmpty()

    private fun fetchSubTitle() {
        // Requests only while no cues are loaded, and disposes any earlier request so that only
        // the latest one writes subtitle.
        if (subtitle.isEmpty()) {
            subTitleSubscribe?.dispose()
            subTitleSubscribe = RetrofitManager.nbaApiService
                .getUrl("https://mock.mengxuegu.com/mock/YOUR_MOCK_PROJECT_ID/subtitle")
                .flatMap<SubTitleRes> {
                    // "data" 可能是数组，也可能是对象
                    val jsonElement = it.getJsonElement("data")
                    var res: SubTitleRes? = null
                    // "data" may be an array or an object, and both go through the same Gson
                    // parse; a parse error is logged and leaves res null.
                    if (jsonElement is JsonArray) {
                        try {
                            res = GsonBuilder().disableHtmlEscaping().create()
                                .fromJson<SubTitleRes>(jsonElement.toString(), object : TypeToken<SubTitleRes>() {}.type)
                        } catch (e: Throwable) {
                            Log.e("JSON_PARSE_ERROR", object : TypeToken<SubTitleRes>() {}.type.toString(), e)
                        }
                    } else {
                        val json = it.getJson("data")
                        if (json != null) {
                            try {
                                res = GsonBuilder().disableHtmlEscaping().create()
                                    .fromJson<SubTitleRes>(json.toString(), object : TypeToken<SubTitleRes>() {}.type)
                            } catch (e: Throwable) {
                                Log.e("JSON_PARSE_ERROR", object : TypeToken<SubTitleRes>() {}.type.toString(), e)
                            }
                        }
                    }
                    // A missing or unparsable body becomes an error, which routes it to the error
                    // callback below.
                    if (res == null) Observable.error<SubTitleRes>(Exception()) else Observable.just(res)
                }
                .ioToMain()
                .subscribe({ obj: SubTitleRes ->
                    subtitle = obj.subtitle

                    // Both the success and error paths report hasSubTitle(); on error the list is
                    // unchanged, so it reports the state from before the request.
                    onSubTitleFetch?.invoke(hasSubTitle())
                }) { onSubTitleFetch?.invoke(hasSubTitle()) }
        }
    }

}
