/*
 * Defines the model, view and presenter contract for the screen that edits focused teams. The
 * model returns the focused teams and submits focus updates as RxJava Observables. The view
 * receives the full team list, changed lists and updated lists. The presenter creates its
 * MyTeamPresenterImpl only in onViewAttached, so loadMyTeams has to run after a view is attached.
 */
package com.tencent.nbagametime.ui.addfocus;

import android.content.Context;

import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamModel;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamView;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamPresenterImpl;

import java.util.List;

import rx.Observable;

public interface EditContract {
    interface Model extends IMyTeamModel {
        Observable<List<FocusTeam>> loadFocusTeams(Context context);

        Observable<FocusTeamRes> updateFocusTeam(Context context, String type, String teamId);
    }

    interface View extends IMyTeamView {
        void showAllTeams(List<FocusTeam> teams);

        void onFocusTeamsChanged(List<FocusTeam> teams);

        void onFocusTeamsUpdated(List<FocusTeam> teams);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Null until onViewAttached runs. It shares the view, model and rxManager of this
         * presenter.
         */
        public MyTeamPresenterImpl teamPresenter;

        @Override
        public void onViewAttached() {
            teamPresenter = new MyTeamPresenterImpl(view, model, rxManager);
        }

        public void loadMyTeams() {
            teamPresenter.loadMyTeam();
        }
    }
}
