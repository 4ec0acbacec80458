/*
 * Mirrors a leaderboard response: an id and a timeframe, then result blocks, each with a from_time
 * and its ranked entries. rank and customer_id are longs and gender is an int.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class LeaderboardNetBean {
    public String leaderboard_id;
    public String timeframe;
    public List<ResultBeanX> result;
    public static class ResultBeanX {
        public String from_time;
        public List<ResultBean> result;

        public static class ResultBean {
            public String home_team;
            public long rank;
            public long customer_id;
            public String nickname;
            public String img_url;
            public String value;
            public int gender;
        }
    }
}
