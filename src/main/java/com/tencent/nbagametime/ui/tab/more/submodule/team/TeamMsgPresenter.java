/*
 * Connects the team news view to TeamMsgModel. createRequest subscribes the presenter itself to
 * the model's fetchItems through the inherited transformer, and results come back to showPage.
 * showPage tracks the page number, shows a refresh tip with the model's miss count, and hands the
 * items to the view. likeNews sends a thumb-up request whose outcome does not change the view.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.presenter.LatestPresenter;
import com.tencent.nbagametime.ui.views.NewTeamMsg_View;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TeamMsgPresenter extends LatestPresenter<NewTeamMsg_View, List<LatestBean.Item>, TeamMsgModel> {
    //初始化 Models
    public TeamMsgPresenter(NewTeamMsg_View view) {

        super(view);
        // Every cast of model in this class relies on it being created here as a TeamMsgModel.
        this.model = new TeamMsgModel();
    }

    @Override
    public Subscription observeCache(int page) {
        // This presenter offers no cached observable and returns null instead of a subscription.
        return null;
    }

    /*定义：加载数据*/
    @Override
    public Subscription createRequest(int page) {
        // The result passes through the inherited transformer, and this presenter receives it as
        // the observer.
        return ((TeamMsgModel) model).fetchItems(view.getFragment())
                .compose(transformer)
                .subscribe(this);
    }

    void renderList(List<LatestBean.Item> models) {
        ((NewTeamMsg_View) view).showLatestItems(models);
    }

    //这里是加载数据的重写
    @Override
    public void showPage(List<LatestBean.Item> items, int filter) {
        // A filter of 1 resets currentPage to 1. Any other filter value advances currentPage by
        // one.
        if (filter == 1) {
            currentPage = filter;
            if (!((NewTeamMsg_View) view).isCurrentPage() && ((NewTeamMsg_View) view).getFragment().isVisible()) {
                // The tip is shown only when the view reports it is not on the current page and
                // the fragment is visible, and its count is getMissCount.
                RxUtils.showAnimatedTip(getContext(), (ViewGroup) ((NewTeamMsg_View) view).getFragment().getView(), ((TeamMsgModel) model).getMissCount(), com.tencent.nbagametime.R.string.latest_update_hint_args);
            }
        } else {
            currentPage++;
        }
        ((NewTeamMsg_View) view).showLatestItems(items);
    }

    @Override
    public String getCacheKey() {
        // The key is the fragment's simple class name, so every fragment of the same class shares
        // one key.
        return ((NewTeamMsg_View) view).getFragment().getClass().getSimpleName();
    }

    @Override
    public Context getContext() {
        return ((NewTeamMsg_View) view).getFragment().getContext();
    }

    public void likeNews(String itemId) {
        // Both callbacks are empty, so neither success nor failure changes the view. The
        // subscription is kept in subscriptions together with the presenter's others.
        subscriptions.add(((TeamMsgModel) model).likeNews(itemId, getContext()).compose(RxSchedulers.applySchedulers()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }


}
