package com.tencent.nbagametime.model.beans;

import java.util.List;

/** The standings by division. */
public class RankDivisionRes extends BaseBean {
    private RankDivision data;

    public RankDivision getData() {
        return data;
    }

    public static class RankDivision {
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }
    }
}
