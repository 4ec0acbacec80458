/*
 * Declares how the focused-teams match screen's model, view and presenter work together. The model
 * fetches, polls and books matches as Observables and exposes its polling state. The view shows
 * either a full list or newly polled matches. The abstract presenter hands team loading to a
 * MyTeamPresenterImpl it builds when the view attaches.
 */
package com.tencent.nbagametime.ui.tab.game.myteam;

import android.content.Context;

import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamModel;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamView;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamPresenterImpl;

import java.util.List;

import rx.Observable;

public interface GameFocusContract {

    interface Model extends IMyTeamModel {
        Observable<List<MyFocusMatchRes.MatchInfo>> fetchMatches(Context context, String teamIds, String flag, String dateNum, String date);

        Observable<List<MyFocusMatchRes.MatchInfo>> pollMatches(Context context, String teamIds);

        Observable<BaseBean> bookMatch(Context context, String mid, String isBook);

        void setPolling(boolean polling);

        /**
         * Poll period in seconds; the presenter refuses to start polling while this is zero or
         * less.
         */
        long getUpdateFrequency();

    }

    interface View extends IMyTeamView {
        void showMatches(List<MyFocusMatchRes.MatchInfo> matches);

        void showNewMatches(List<MyFocusMatchRes.MatchInfo> matches);

        void showLoading(boolean isLoading);

        Context getHostContext();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        protected MyTeamPresenterImpl teamPresenter;

        @Override
        public void onViewAttached() {
            // teamPresenter stays null until this runs, so refreshMatches must not be called
            // before the view attaches.
            teamPresenter = new MyTeamPresenterImpl(view, model, rxManager);
        }

        public void refreshMatches() {
            teamPresenter.loadMyTeam();
        }
    }
}
