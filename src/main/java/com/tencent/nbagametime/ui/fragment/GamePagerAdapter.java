/*
 * Supplies one FragmentGame_List per entry of the date list it shares with FragmentGame, plus a
 * tab title per date. Created fragments are kept by key in soft references. getItem reuses a live
 * one, and refreshLists re-dates and empties every cached page after the list changes.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.StrUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

class GamePagerAdapter extends FragmentStatePagerAdapter {
    final FragmentGame game;
    private List<String> dates;

    /**
     * Keyed by the raw timestamp string. Entries stay after their fragment is reclaimed, and
     * getItem and refreshLists both check for null.
     */
    private HashMap<String, SoftReference<FragmentGame_List>> fragmentCache = new HashMap<>();

    public GamePagerAdapter(FragmentGame game, FragmentManager fragmentManager, List dates) {
        super(fragmentManager);
        this.game = game;
        this.dates = dates;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page on notifyDataSetChanged, so
        // the pages follow the new date list.
        return POSITION_NONE;
    }

    void setDates(List<String> dates) {
        this.dates = dates;
    }

    void refreshLists() {
        for (String key : fragmentCache.keySet()) {
            // Reclaimed entries are skipped. A blank key gives date "", as in getItem.
            FragmentGame_List fragment = fragmentCache.get(key).get();
            if (fragment != null) {
                fragment.date = StrUtil.isBlank(key) ? "" : DateUtil.formatTimestamp(Long.parseLong(key), "yyyy-MM-dd");
                fragment.clearGames();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        String cacheKey = dates.get(position);
        FragmentGame_List fragment = null;
        if (fragmentCache.get(cacheKey) != null) {
            fragment = fragmentCache.get(cacheKey).get();
        }
        if (fragment == null) {
            if (!StrUtil.isBlank(dates.get(position))) {
                // Side effect: writes the formatted date into FragmentGame.selectedDate before
                // using it as the argument.
                game.selectedDate = DateUtil.formatTimestamp(Long.parseLong(dates.get(position)), "yyyy-MM-dd");
            } else {
                game.selectedDate = "";
            }
            Bundle args = new Bundle();
            args.putString("date", game.selectedDate);
            fragment = FragmentGame_List.newInstance(args);
            SoftReference<FragmentGame_List> softFragment = new SoftReference<>(fragment);
            fragmentCache.put(cacheKey, softFragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A blank key gives an empty title.
        CharSequence ret = "";
        if (!StrUtil.isBlank(dates.get(position))) {
            String date = DateUtil.formatTimestamp(Long.parseLong(dates.get(position)), "yyyy-MM-dd");
            String dayLabel = "";
            //两种格式MM/dd,周一
            dayLabel = DateUtil.formatTimestamp(Long.parseLong(dates.get(position)), "MM/dd");
            //忽略解析异常，前面默认是yyyy-MM-dd格式还原出来的日期
            dayLabel = DateUtil.getWeekdayName(DateUtil.parseDateSafe(date, "yyyy-MM-dd")) + " " + dayLabel;
            // The title is the weekday name plus " MM/dd", replaced by "今日" when the date equals
            // FragmentGame.todayDate.
            if (date.equals(game.todayDate)) {
                dayLabel = "今日";
            }
            ret = dayLabel;
        }
        return ret;
    }
}
