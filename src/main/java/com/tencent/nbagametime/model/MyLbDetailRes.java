/*
 * Three TopThreeItem summaries, each a season and a month rank string, plus CustomerItem lists for
 * activity, quiz and watch.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MyLbDetailRes {
    public TopThreeItem quiz;
    public TopThreeItem activity;
    public TopThreeItem watch;

    public List<LeaderboardRes.CustomerItem> activityList;
    public List<LeaderboardRes.CustomerItem> quizList;
    public List<LeaderboardRes.CustomerItem> watchList;

    public static class TopThreeItem {
        public String seasonRank;
        public String monthRank;
    }
}
