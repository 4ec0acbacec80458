/*
 * Adapts buildItems to an Rx Func1 so it can sit in a chain. The presenter field must be assigned
 * before call runs.
 */
package com.tencent.nbagametime.ui.data.ranktab.divisiontab;

import com.tencent.nbagametime.model.beans.RankingIndex;

import java.util.List;

import me.drakeet.multitype.Items;

import rx.functions.Func1;

class DRDivisionPresenterBuildItemsFunc implements Func1 {
    DRDivisionPresenter presenter;

    @Override
    public Object call(Object obj) {
        // The incoming value is cast without checks to a list of ranking indexes.
        return toItems((List) obj);
    }

    public Items toItems(List<RankingIndex> rankingIndexes) {
        return presenter.buildItems(rankingIndexes);
    }
}
