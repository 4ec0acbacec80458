/*
 * Defines two leaderboard row models. Each has a month-switch flag, a position and a list of Joda
 * DateTime values, and Header also carries the top three entries, which EMPTY lacks.
 */
package com.tencent.nbagametime.model;

import java.util.List;

import org.joda.time.DateTime;

/**
 * //定义Header
 * //定义EMPTY
 */

public class LeaderbordBean {
    public static class Header {
        public boolean showOrHideMonthSwitch;
        public int position;
        public List<LeaderboardRes.CustomerItem> topThreeItems;
        public List<DateTime> mDateTimes;
    }
    public static class EMPTY {
        public boolean showOrHideMonthSwitch;
        public int position;
        public List<DateTime> mDateTimes;
    }
}
