/*
 * Supplies the fragments of a match-detail tab navigator, choosing each fragment by comparing the
 * tab's title with localized tab-name strings. Each fragment gets an id built from the two team
 * ids and the game date. It also gets a status code collapsed from the raw game state and a source
 * label taken from MatchTabBaseFragment's calendar request code. The setters store live, news,
 * highlight and chat ids that getFragment reads only when it next builds a fragment, so they must
 * be called before the navigator asks for that tab.
 */
package com.tencent.nbagametime.ui.match.adapter

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment
import com.tencent.nbagametime.ui.match.detail.aheadtab.MDFragment_Ahead
import com.tencent.nbagametime.ui.match.detail.counttab.MDFragment_Count
import com.tencent.nbagametime.ui.match.detail.hightlighttab.MDFragment_Hightlights
import com.tencent.nbagametime.ui.match.detail.livetab.MDFragment_Live
import com.tencent.nbagametime.ui.match.detail.newtab.MDFragment_News
import com.tencent.nbagametime.ui.match.detail.talktab.MDFragment_Chat
import com.tencent.nbagametime.ui.match.detail.vstab.MDFragment_VS

/**
 * gameState is fixed at construction, so every fragment receives the status resolved from that one
 * value. gameDate, tabTitles and tabSource can change afterwards.
 */
class MatchDetailFragmentAdapter(private val context: Context, private var tabTitles: List<String>, private var gameDate: String?, private val gameState: String?, private val homeTeamId: String?,
                                 private val awayTeamId: String?, private var tabSource: String?) : FragmentNavigatorAdapter {
    /**
     * These ids stay empty strings until their setters run. The highlight tab treats an empty id
     * as absent.
     */
    private var liveId: String? = ""
    private var liveType: String? = ""
    private var highlightId: String? = ""
    private var newsId: String? = ""
    private var chatTargetId = ""
    override fun getFragment(position: Int): Fragment {
        val state = resolveStatusCode(gameState)
        val title = getTag(position)
        var fragment: Fragment
        // String concatenation turns a null id into the text "null". For example, home "A", away
        // "B" and date "D" give "AvsBD".
        val gID = homeTeamId + "vs" + awayTeamId + gameDate
        // The id is written to preferences under "gameID" each time any tab's fragment is built,
        // so the stored value follows the most recently built tab.
        Prefs.with(context).write("gameID", gID)
        // This overwrites the constructor's tabSource on every call: request code 0 gives
        // "schedule" and any other value gives "my team".
        if (MatchTabBaseFragment.calendarRequestCode == 0) {
            tabSource = "schedule"
        } else {
            tabSource = "my team"
        }
        when {
            // Each branch fetches a localized string and compares it with the title. A title that
            // matches none of them falls through to an empty Fragment.
            title == StrUtil.getString(context, R.string.match_detail_tab_ahead) -> fragment = MDFragment_Ahead.newInstance(gID, gameDate, tabSource, state)
            title == StrUtil.getString(context, R.string.match_detail_tab_news) -> fragment = MDFragment_News.newInstance(gID, newsId, tabSource, state)
            title == StrUtil.getString(context, R.string.match_detail_tab_live) -> fragment = MDFragment_Live.newInstance(gameDate, liveId, liveType, state, gID, tabSource)
            title == StrUtil.getString(context, R.string.match_detail_tab_chat) -> fragment = MDFragment_Chat.newInstance(gID, chatTargetId, tabSource, state)
            title == StrUtil.getString(context, R.string.match_detail_tab_vs) -> fragment = MDFragment_VS.newInstance(gID, gameDate, tabSource, state)
            title == StrUtil.getString(context, R.string.match_detail_tab_count) -> fragment = MDFragment_Count.newInstance(gID, gameDate, tabSource, state)
            title == StrUtil.getString(context, R.string.match_detail_tab_highlight) -> {
                // Falls back to the game date when no highlight id has been set, or when it was
                // set to null or empty.
                val vid = if (!TextUtils.isEmpty(highlightId)) highlightId else gameDate
                fragment = MDFragment_Hightlights.newInstance(gID, vid, tabSource, state)
            }
            else -> fragment = Fragment()
        }
        return fragment
    }

    /**
     * The title doubles as the tag that getFragment matches against. A position outside tabTitles
     * throws.
     */
    override fun getTag(position: Int): String {
        val title = tabTitles[position]
        return title ?: ""
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    /**
     * 根据数据状态设定标签tab状态值
     */

    fun resolveStatusCode(text: String?): String {
        // Collapses raw states into four codes. "-1", "0", "3" and "5" give "0"; "1" and "4" give
        // "1"; "2" gives "2"; anything else, including null, gives "3". For example, "4" resolves
        // to "1".
        return if (TextUtils.equals("-1", text)
                || TextUtils.equals("0", text)
                || TextUtils.equals("3", text)
                || TextUtils.equals("5", text)) {
            "0"
        } else if (TextUtils.equals("1", text)
                || TextUtils.equals("4", text)) {
            "1"
        } else if (TextUtils.equals("2", text)) {
            "2"
        } else {
            "3"
        }
    }

    /**
     * Used only by the chat tab, and only for fragments built after this call.
     */
    fun setChatTargetId(targetId: String) {
        this.chatTargetId = targetId
    }

    /**
     * Also replaces gameDate, which changes the gID and the highlight fallback for every fragment
     * built later.
     */
    fun setDateAndHighlightId(gameDate: String?, id: String?) {
        this.gameDate = gameDate
        highlightId = id
    }

    /**
     * From the next call on, getCount and getTag read the new list.
     */
    fun setTabTitles(tabTitles: List<String>) {
        this.tabTitles = tabTitles
    }

    fun setNewsId(newsId: String?) {
        this.newsId = newsId
    }

    /**
     * Both values reach the live fragment only when it is next created.
     */
    fun setLiveSource(liveId: String?, liveType: String?) {
        this.liveId = liveId
        this.liveType = liveType
    }


}
