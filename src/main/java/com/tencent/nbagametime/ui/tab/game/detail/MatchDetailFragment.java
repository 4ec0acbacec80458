/*
 * Base for match detail fragments that holds the match period, which stays BEFORE until setPeriod
 * is called. setPeriod only stores the value and does not call onPeriodChanged, whose default
 * implementation does nothing.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.MatchDetailView;

public abstract class MatchDetailFragment<T extends BasePresenter, E extends BaseModel>
        extends BaseFragment<T, E> {
    private MatchDetailView.MatchPeriod period = MatchDetailView.MatchPeriod.BEFORE;

    public MatchDetailView.MatchPeriod getPeriod() {
        return period;
    }

    public void setPeriod(MatchDetailView.MatchPeriod period) {
        this.period = period;
    }

    public void onPeriodChanged() {
    }
}
