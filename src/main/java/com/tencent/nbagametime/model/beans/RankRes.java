/*
 * Response bean carrying a list of RankingIndex entries under data, with its getter and setter.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

public class RankRes extends BaseBean {
    private List<RankingIndex> data;

    public List<RankingIndex> getData() {
        return data;
    }

    public void setData(List<RankingIndex> data) {
        this.data = data;
    }
}
