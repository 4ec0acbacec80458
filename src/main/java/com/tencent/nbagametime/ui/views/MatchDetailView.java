package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;

public interface MatchDetailView extends IView {

    /**
     * Named getActivity but typed Context, so callers get only the Context methods.
     */
    Context getActivity();

    @Override
    void hideLoading();

    void showDetailEmpty();

    void showTeamInfo(MatchTeamInfo matchTeamInfo);

    void showHeader(MatchDetailHeaderBean.Data data, MatchPeriod period);

    /**
     * Match phase passed to showHeader together with the header data.
     */
    enum MatchPeriod {
        BEFORE,ONGOING,AFTER,DEFAULT
    }
}
