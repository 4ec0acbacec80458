package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The standings by division: a group of rows per division. */
public class RankDivisionRes extends BaseBean {
    private RankDivision data;

    public RankDivision getData() {
        return data;
    }

    public static class RankDivision {
        private List<RankingIndex> list;

        public List<RankingIndex> getList() {
            return list;
        }
    }
}
