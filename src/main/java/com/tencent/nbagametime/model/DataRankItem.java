/*
 * One cell of a ranking table, pairing a displayed value with its team, and compared by both.
 */
package com.tencent.nbagametime.model;

import android.text.TextUtils;

import com.tencent.nbagametime.model.beans.RankingIndex;

public class DataRankItem extends AbsStickyItem {
    public String value;
    public RankingIndex.RankTeam team;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataRankItem) {
            DataRankItem d = (DataRankItem) obj;
            // Values may be null on either side through TextUtils.equals, but this item's team
            // must be non-null; team equality is whatever RankTeam.equals defines.
            return TextUtils.equals(d.value, this.value) && this.team.equals(d.team);
        } else {
            return super.equals(obj);
        }
    }
}
