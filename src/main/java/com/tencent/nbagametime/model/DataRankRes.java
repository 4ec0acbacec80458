/*
 * Wraps the list of RankingIndex entries from a ranking response behind a getter and setter that
 * add no other logic.
 */
package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.RankingIndex;

import java.util.List;

public class DataRankRes {
    private List<RankingIndex> list;

    public List<RankingIndex> getList() {
        return list;
    }

    public void setList(List<RankingIndex> list) {
        this.list = list;
    }

}
