/*
 * Defines the view, model and presenter types for the match talk screen. The view takes talk
 * results with an append flag, publish results and a loading flag, and also acts as the
 * pull-to-refresh listener. The model returns Observables for loading talks and publishing a
 * comment, each keyed by cid. The abstract presenter binds the two types together and leaves
 * loadData to subclasses.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.TalkRes;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.views.IView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;

import rx.Observable;

public interface MatchDetailContract {

    interface IMatchTalkView extends IView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

        Fragment getFragment();

        void onLoadComplete();

        void showLoading(boolean showLoading);

        void showPublishResult(PublishCommentRes result);

        void showTalks(TalkRes talkRes, boolean append);
    }


    interface IMatchTalkModel extends BaseModel {
        Observable<TalkRes> loadTalks(Fragment fragment, String cid, boolean showLoading);

        Observable<PublishCommentRes> publishComment(Fragment fragment, String cid, String talkContent);
    }

    abstract class AbsMatchTalkPresenter extends BasePresenter<IMatchTalkModel, IMatchTalkView> {

        protected abstract void loadData();

        @Override
        public void onViewAttached() {

        }
    }
}
