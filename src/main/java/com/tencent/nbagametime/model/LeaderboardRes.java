/*
 * Splits leaderboard entries into a top-three list and the rest. Each CustomerItem keeps rank and
 * ids as strings, sex as the two-valued Sex enum, and an int bgRes.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class LeaderboardRes {
    public List<CustomerItem> topThreeItems;
    public List<CustomerItem> otherItems;

    public static class CustomerItem {
        public String rank;
        public String nickname;
        public String headImg;
        public String value;
        public Sex sex;
        public String teamId;
        public String customerId;
        public String month;
        public int bgRes;
    }

    public enum Sex {
        MAN, WOMEN
    }


}
