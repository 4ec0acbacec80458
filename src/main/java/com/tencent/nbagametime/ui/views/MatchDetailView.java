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

    /** The header request is under way (the presenter's first load). */
    void showProgress();

    /** The header request has ended. */
    void hideProgress();

    /** Reloads the tab pages (each poll of a live match). */
    void refreshPages();

    /**
     * Match phase passed to showHeader together with the header data.
     */
    enum MatchPeriod {
        BEFORE,ONGOING,AFTER,DEFAULT
    }
}
