package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.MatchDetailCountGsonBean;

/** A match's box score (match/stat) in its answer envelope. */
public class MatchDetailStatsGsonBean extends BaseBean {
    private MatchDetailCountGsonBean data;

    public MatchDetailCountGsonBean getData() {
        return data;
    }
}
