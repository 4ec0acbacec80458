/*
 * Abstract base fragment holding a match period that starts at BEFORE, for subclasses to read and
 * replace.
 */
package com.tencent.nbagametime.ui.fragment;

import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.MatchDetailView;

public abstract class MatchDetailFragment extends BaseFragment {
    private MatchDetailView.MatchPeriod matchPeriod;

    public MatchDetailFragment() {
        matchPeriod = MatchDetailView.MatchPeriod.BEFORE;
    }

    public MatchDetailView.MatchPeriod getMatchPeriod() {
        return matchPeriod;
    }

    public void setMatchPeriod(MatchDetailView.MatchPeriod matchPeriod) {
        this.matchPeriod = matchPeriod;
    }

    /**
     * Does nothing here, and setMatchPeriod does not call it, so whoever changes the period must
     * call it separately.
     */
    public void onMatchPeriodChanged() {
    }

}
