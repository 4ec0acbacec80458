/*
 * Counter breakdown in two scopes: MonthBean and SeasonBean share six int counters, and MonthBean
 * adds rank, last-month balance and lifetime balance.
 */
package com.tencent.nbagametime.model;

public class SeasonFlowNetBean {

    public MonthBean month;
    public SeasonBean season;

    public static class MonthBean {
        public int rank;
        public int last_month_balance;
        public int watch_game;
        public int read_news;
        public int others;
        public int purchase;
        public int redeem;
        public int guess;
        public int lifetime_balance;
    }

    public static class SeasonBean {
        public int watch_game;
        public int read_news;
        public int others;
        public int purchase;
        public int redeem;
        public int guess;
    }
}
