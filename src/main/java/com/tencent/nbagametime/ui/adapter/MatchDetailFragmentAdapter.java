/*
 * Supplies the fragments for a match detail screen's tabs: each position's title in tabTitles is
 * also its tag, and getFragment builds the tab fragment whose string resource equals that tag. The
 * constructor fixes the match ids, raw status and team names. The setters fill in chat, news,
 * highlight and live-stream values, which getFragment reads only when it builds a fragment, so
 * they must be set before the matching tab is created. Every build also writes a derived game id
 * to shared preferences and passes each tab a status code from mapStatusCode.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;
import com.tencent.nbagametime.ui.match.detail.aheadtab.MDFragment_Ahead;
import com.tencent.nbagametime.ui.match.detail.counttab.MDFragment_Count;
import com.tencent.nbagametime.ui.match.detail.hightlighttab.MDFragment_Hightlights;
import com.tencent.nbagametime.ui.match.detail.livetab.MDFragment_Live;
import com.tencent.nbagametime.ui.match.detail.newtab.MDFragment_News;
import com.tencent.nbagametime.ui.match.detail.talktab.MDFragment_Chat;
import com.tencent.nbagametime.ui.match.detail.vstab.MDFragment_VS;

import java.util.List;

public class MatchDetailFragmentAdapter implements FragmentNavigatorAdapter {

    private Context context;
    private List<String> tabTitles;
    private String matchIds;
    private String newsId;
    private String highlightKey;
    private String chatId;
    private String liveStreamUrl;
    private String liveStreamTitle;
    private String matchStatus;
    private String pageType;
    private String homeTeam;
    private String awayTeam;

    public MatchDetailFragmentAdapter(Context context, List<String> tabTitles, String matchIds,
                                      String matchStatus, String homeTeam, String awayTeam, String pageType) {
        this.context = context;
        this.tabTitles = tabTitles;
        this.matchIds = matchIds;
        this.matchStatus = matchStatus;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.pageType = pageType;
    }

    @Override
    public Fragment getFragment(int position) {
        // The status is mapped again on every call from the constructor's raw value, so a raw "4"
        // reaches every tab as "1".
        String status = mapStatusCode(matchStatus);
        String tag = getTag(position);
        // The game id is the home team, the literal "vs", the away team and matchIds joined
        // together: home "A", away "B" and matchIds "123" give "AvsB123". A null field shows up as
        // the text "null" through string concatenation.
        String gameId = homeTeam + "vs" + awayTeam + matchIds;//craft the gameId
        // This is written under "gameID" on each call, so the stored value is the one from the
        // most recently built tab.
        Prefs.getInstance(context).putString("gameID", gameId);
        // Reads the static calendarRequestCode at creation time: 0 gives "schedule" and any other value
        // gives "my team". The constructor value is always replaced before use.
        if (MatchTabBaseFragment.calendarRequestCode == 0)
            pageType = "schedule";//赛程
        else
            pageType = "my team";//我的球队
        // Tabs are matched by comparing the tag with localized string resources, so a title that
        // equals none of them falls through to the blank Fragment at the end.
        if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_ahead))) {
            return MDFragment_Ahead.newInstance(gameId, matchIds, pageType, status);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_news))) {
            return MDFragment_News.newInstance(gameId, newsId, pageType, status);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_live))) {
            return MDFragment_Live.newInstance(matchIds, liveStreamUrl, liveStreamTitle, status, gameId, pageType);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_chat))) {
            return MDFragment_Chat.newInstance(gameId, chatId, pageType, status);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_vs))) {
            return MDFragment_VS.newInstance(gameId, matchIds, pageType, status);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_count))) {
            return MDFragment_Count.newInstance(gameId, matchIds, pageType, status);
        } else if (TextUtils.equals(tag, StrUtil.getString(context, R.string.match_detail_tab_highlight))) {
            // An empty or null highlightKey falls back to matchIds, so the highlights tab still
            // gets an id before setMatchIds supplies a key.
            final String idStr = !TextUtils.isEmpty(highlightKey) ? highlightKey : matchIds;
            return MDFragment_Hightlights.newInstance(gameId, idStr, pageType, status);
        } else {
            // An unknown tab title gets an empty Fragment instead of an exception.
            return new Fragment();
        }
    }

    @Override
    public String getTag(int position) {
        // Each title doubles as the tag, so two tabs with the same title get the same kind of
        // fragment.
        return tabTitles.get(position);
    }

    @Override
    public int getCount() {
        // The count follows whatever list setTabTitles last installed, so the count and the tags
        // always come from the same list.
        return tabTitles.size();
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * The new matchIds also changes the game id built by the next getFragment call; highlightKey
     * is read only by the highlights tab.
     */
    public void setMatchIds(String matchIds, String highlightKey) {
        this.matchIds = matchIds;
        this.highlightKey = highlightKey;
    }

    public void setTabTitles(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * These two values reach only the live tab.
     */
    public void setLiveInfo(String liveUrl, String liveTitle) {
        this.liveStreamUrl = liveUrl;
        this.liveStreamTitle = liveTitle;
    }

    // maps the raw match status to the state code passed to the tabs
    public String mapStatusCode(String status){
        // Raw "-1", "0", "3" and "5" become "0"; "1" and "4" become "1"; "2" stays "2"; anything
        // else, including null or empty, becomes "3". TextUtils.equals accepts a null status
        // without throwing.
        if(TextUtils.equals("-1", status)
                || TextUtils.equals("0", status)
                || TextUtils.equals("3", status)
                || TextUtils.equals("5", status)){
            return "0";
        }else if(TextUtils.equals("1", status) || TextUtils.equals("4", status)){
            return "1";
        }else if(TextUtils.equals("2", status)){
            return "2";
        }else{
            return "3";
        }
    }
}
