/*
 * Defines two view, presenter and model triples for the match screen. One loads the calendar
 * navigation bar for a date. The other loads, caches, polls and books the matches of one date.
 * Both presenters extend BasePresenter with an empty onViewAttached, so work begins only when a
 * concrete presenter's load methods are called.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

import rx.Observable;

public interface MatchContract {
    interface View extends IView {
        void showNavBar(GameBean game);

        Context getViewContext();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }
    }

    interface Model extends BaseModel {
        Observable<GameBean> getNavBar(Context context, String date);
    }


    interface MView extends IView {
        void showMatches(List<GameListBean.TheGameModel> matches);

        void setRefreshing(boolean refreshing);

        Fragment getFragment();
    }

    /**
     * The helpers below reach through view.getFragment(), so they need an attached view;
     * getContext() returns null once the fragment is detached.
     */
    abstract class MPresenter extends BasePresenter<MDataModel, MView> {

        @Override
        public void onViewAttached() {

        }

        public String getFragmentName() {
            return view.getFragment().getClass().getSimpleName();
        }
        public Context getFragmentContext() {
            return view.getFragment().getContext();
        }
    }

    interface MDataModel extends BaseModel {
        Observable<List<GameListBean.TheGameModel>> getMatchesByDate(Fragment fragment, String date);

        /**
         * Repeats the date query on a timer whose period comes from getUpdateFrequency, so a plain
         * load must come first to set it.
         */
        Observable<List<GameListBean.TheGameModel>> getMatchesPolling(Fragment fragment, String date);

        Observable<List<GameListBean.TheGameModel>> getCachedMatches(String date);

        Observable<BaseBean> bookMatch(Context context, String mid, String act);

        /**
         * Pausing suppresses polling ticks without ending the polling stream.
         */
        void setPaused(boolean paused);

        long getUpdateFrequency();
    }
}
