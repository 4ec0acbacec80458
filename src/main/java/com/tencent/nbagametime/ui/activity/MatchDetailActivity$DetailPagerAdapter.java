/*
 * Supplies the match-detail ViewPager with its tabs. Which tabs appear, and in what order, depends
 * on the match period and on whether a live tab exists (hasLiveText equal to "1"). getCount,
 * getPageTitle, getItem and getTabIndex share one position mapping: before the match it is
 * Foresight then Live; once started it is Data, Stats, then Live and Video, or only Video. Created
 * fragments are kept in a soft-reference cache keyed by tab title, which setPeriod and
 * refreshFragments walk to push changes into pages still in memory. getItemPosition keeps only
 * data, stats and foresight pages across notifyDataSetChanged, so the pager rebuilds the others
 * when the live flag flips.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.tencent.nbagametime.ui.fragment.FragmentMatchDetailData;
import com.tencent.nbagametime.ui.fragment.FragmentMatchDetailForesight;
import com.tencent.nbagametime.ui.fragment.FragmentMatchDetailLive;
import com.tencent.nbagametime.ui.fragment.FragmentMatchDetailStats;
import com.tencent.nbagametime.ui.fragment.FragmentMatchDetailVideo;
import com.tencent.nbagametime.ui.fragment.MatchDetailFragment;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.views.MatchDetailView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

class MatchDetailActivity$DetailPagerAdapter extends FragmentStatePagerAdapter {

    final MatchDetailActivity activity;
    String[] titles;
    /**
     * Maps tab title to fragment; soft references let cached fragments be reclaimed under memory
     * pressure, so every reader must handle a null get().
     */
    HashMap<String, SoftReference<MatchDetailFragment>> fragmentCache;
    MatchDetailView.MatchPeriod period;
    /**
     * Only the exact string "1" counts as having a live tab; null, "0" or anything else means no
     * live tab.
     */
    String hasLiveText;

    public MatchDetailActivity$DetailPagerAdapter(MatchDetailActivity activity, FragmentManager fm,
                              MatchDetailView.MatchPeriod period, String hasLiveText) {
        super(fm);
        this.fragmentCache = new HashMap<>();
        this.activity = activity;
        this.titles = new String[] {
                activity.getString(R.string.match_detail_foresight),
                activity.getString(R.string.match_detail_data),
                activity.getString(R.string.match_detail_stats),
                activity.getString(R.string.match_detail_live),
                activity.getString(R.string.match_detail_video)
        };
        this.period = period;
        this.hasLiveText = hasLiveText;
    }

    public MatchDetailView.MatchPeriod getPeriod() {
        return period;
    }

    public void setHasLiveText(String hasLiveText) {
        this.hasLiveText = hasLiveText;
    }

    final boolean hasLive() {
        return "1".equals(hasLiveText);
    }

    /**
     * Maps a tab name, such as the page_tab extra, to a pager position, or -1 for empty or unknown
     * names. Example: ONGOING without live gives tabs Data, Stats, Video, so VIDEO returns 2; with
     * live, Live sits at 2 and VIDEO returns 3.
     */
    final int getTabIndex(String str) {
        if (!TextUtils.isEmpty(str)) {
            switch (period) {
                case BEFORE:
                    if (str.equals(MatchDetailActivity$PageTab.FORESIGHT)) return 0;
                    if (str.equals(MatchDetailActivity$PageTab.LIVE)) return 1;
                    // any other tab name is matched like for a started match
                case AFTER:
                case ONGOING:
                    if (str.equals(MatchDetailActivity$PageTab.DATA)) return 0;
                    if (str.equals(MatchDetailActivity$PageTab.STAT)) return 1;
                    if (str.equals(MatchDetailActivity$PageTab.LIVE)) return 2;
                    if (str.equals(MatchDetailActivity$PageTab.VIDEO)) return hasLive() ? 3 : 2;
                    break;
            }
        }
        return -1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only fragments found in the cache and of the data, stats or foresight type keep their
        // position; every other page, including live and video ones, is reported as gone and
        // recreated through getItem.
        for (String key : fragmentCache.keySet()) {
            final MatchDetailFragment fg = fragmentCache.get(key).get();
            if (fg != null && fg == object) {
                if (object instanceof FragmentMatchDetailData
                        || object instanceof FragmentMatchDetailStats
                        || object instanceof FragmentMatchDetailForesight) {

                    return POSITION_UNCHANGED;
                }
            }
        }
        return POSITION_NONE;
    }

    /**
     * Stores the new period, which changes getCount and the title mapping, and forwards it to
     * every cached fragment still in memory.
     */
    void setPeriod(MatchDetailView.MatchPeriod period) {
        this.period = period;
        for (String key : fragmentCache.keySet()) {
            final MatchDetailFragment fg = fragmentCache.get(key).get();
            if (fg != null) {
                fg.setMatchPeriod(period);
            }
        }
    }

    /**
     * Asks each cached fragment still in memory to react to the current period; the activity's
     * timed refresh after a match ends calls this.
     */
    void refreshFragments() {
        for (String key : fragmentCache.keySet()) {
            final MatchDetailFragment fg = fragmentCache.get(key).get();
            if (fg != null) {
                fg.onMatchPeriodChanged();
            }
        }
    }

    @Override
    public int getCount() {
        // Started matches show Data, Stats and Video, plus Live when hasLive; any other period
        // shows two tabs.
        switch (period) {
            case AFTER:
            case ONGOING:
                return hasLive() ? 4 : 3;

            case BEFORE:
                return 2;

            default:
                return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {

        MatchDetailFragment fg = null;
        // The title is the cache key, so a cached fragment is reused only when this position
        // currently carries the same title.
        final String tabTitle = getPageTitle(position).toString();
        if (fragmentCache.get(tabTitle) != null) {
            fg = fragmentCache.get(tabTitle).get();
        }
        boolean hasLive = hasLive();
        switch (period) {
            case AFTER:
            case ONGOING:
                if (position == 0) {
                    if (fg == null) {
                        fg = FragmentMatchDetailData.newInstance(activity.presenter.getMatchId());
                    }
                } else if (position == 1) {
                    if (fg == null) {
                        fg = FragmentMatchDetailStats.newInstance(activity.presenter.getMatchId());
                    }
                } else if (position == 2) {
                    if (fg == null) {
                        if (hasLive) {
                            fg = FragmentMatchDetailLive.newInstance(activity.presenter.getMatchId());
                        } else {
                            fg = FragmentMatchDetailVideo.newInstance(activity.presenter.getMatchId());
                        }
                    }
                } else if (position == 3) {
                    if (fg == null) {
                        fg = FragmentMatchDetailVideo.newInstance(activity.presenter.getMatchId());
                    }
                }
                // Re-stored on every call for started matches, while the BEFORE branch stores only
                // newly created fragments.
                fragmentCache.put(getPageTitle(position).toString(), new SoftReference<MatchDetailFragment>(fg));
                break;

            case BEFORE:
                if (position == 0) {
                    if (fg == null) {
                        fg = FragmentMatchDetailForesight.newInstance(activity.presenter.getMatchId());
                        fragmentCache.put(getPageTitle(position).toString(), new SoftReference<MatchDetailFragment>(fg));
                    }
                } else if (position == 1) {
                    if (fg == null) {
                        fg = FragmentMatchDetailLive.newInstance(activity.presenter.getMatchId());
                        fragmentCache.put(getPageTitle(position).toString(), new SoftReference<MatchDetailFragment>(fg));
                    }
                }
                break;
        }

        return fg;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position-to-title mapping that getItem, getTabIndex and the cache keys depend on; titles
        // holds foresight, data, stats, live, video in that order. Unknown positions give an empty
        // title.
        switch (period) {
            case AFTER:
            case ONGOING:
                switch (position) {
                    case 0:
                        return titles[1];
                    case 1:
                        return titles[2];
                    case 2:
                        // Without a live tab, position 2 is the video tab.
                        return hasLive() ? titles[3] : titles[4];
                    case 3:
                        return titles[4];
                    default:
                        return "";
                }

            case BEFORE:
                if (position == 0) {
                    return titles[0];
                } else if (position == 1) {
                    return titles[3];
                }
                break;
        }
        return "";
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
