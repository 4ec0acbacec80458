/*
 * Leaderboard payload nested two levels deep. Each ResultBeanX is one customer's profile with its
 * own list of ResultBean rows, and each row repeats customer_id with a start time, a value and a
 * rank, the last two as strings.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MyLeaderboardNetBean {

    public String timeframe;
    public String leaderboard_id;
    public List<ResultBeanX> result;

    public static class ResultBeanX {

        public long customer_id;
        public String nickname;
        public int gender;
        public String img_url;
        public String home_team;
        public List<ResultBean> result;

        public static class ResultBean {

            public long customer_id;
            public String from_time;
            public String value;
            public String rank;
        }
    }
}
