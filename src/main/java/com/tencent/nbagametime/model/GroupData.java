/*
 * Groups the data for one head-to-head matchup: a match id, recent-form rows and a TeamData for
 * each side, plus a separate TeamData for each side's MyPredict field. All TeamData values, rank
 * and goal included, are strings.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class GroupData {
    public String againstMatchId;
    public List<MDAheadBean.RecentFive.RowsBean> rows;
    public TeamData teamLeft;
    public TeamData teamLeftMyPredict;
    public TeamData teamRight;
    public TeamData teamRightMyPredict;

    public static class TeamData {
        public String rank;
        public String id;
        public String name;
        public String badge;
        public String simpleBadge;
        public String goal;
        public String part;

        /**
         * The no-argument constructor leaves all seven fields null.
         */
        public TeamData() {
        }

        /**
         * Takes all seven fields in declaration order; since every parameter is a String, swapped
         * arguments still compile.
         */
        public TeamData(String rank, String id, String name, String badge, String simpleBadge, String goal, String part) {
            this.rank = rank;
            this.id = id;
            this.name = name;
            this.badge = badge;
            this.simpleBadge = simpleBadge;
            this.goal = goal;
            this.part = part;
        }
    }
}
