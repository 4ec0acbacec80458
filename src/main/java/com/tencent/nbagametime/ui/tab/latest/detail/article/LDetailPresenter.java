/*
 * Drives the article detail view: loading the content list, sending a thumb-up and publishing a
 * comment. Each one subscribes to the model's Observable through RxSchedulers.applySchedulers and
 * registers the subscription with rxManager.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.article;

import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class LDetailPresenter extends LDetailContract.Presenter {

    public void loadArticle(String column, String articleId) {
        // A true result from checkNetwork ends the call before the loading state is shown.
        if (RxUtils.checkNetwork(view.getContext(), view)) return;
        view.showLoading();
        rxManager.add(model.getArticleContents(view.getContext(), column, articleId)
                       .compose(RxSchedulers.applySchedulers())
                       .subscribe(new RxSubscriber<List<LatestDetailData.Content>>(view) {
                           @Override
                           public void onSuccess(List<LatestDetailData.Content> contents) {
                               LDetailPresenter.this.view.showContents(contents);
                               // After the contents are shown, the raw article id is stored as a
                               // true preference.
                               Prefs.with(LDetailPresenter.this.view.getContext()).putBoolean(articleId, true);
                           }
                       }));
    }

    public void thumbUp(String newsId) {
        // Subscribed with no handlers. The model's thumb-up stream never emits or terminates.
        rxManager.add(model.thumbUp(newsId, view.getContext())
                       .compose(RxSchedulers.applySchedulers())
                       .subscribe());
    }

    public void publishComment(String targetId,String content) {
        if(RxUtils.checkNetwork(view.getContext(),view)) return;
        view.showLoading();
        rxManager.add(model.publishComment(view.getContext(),targetId, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<PublishCommentRes>(null) {
                    @Override
                    public void onSuccess(PublishCommentRes res) {
                        LDetailPresenter.this.view.hideLoading();
                        // The id that was sent overwrites the response's targetid before the view
                        // sees it. The returned userid is then saved under USERID.
                        res.data.targetid = targetId;
                        LDetailPresenter.this.view.showPublishResult(res);
                        Prefs.with(LDetailPresenter.this.view.getContext()).put("USERID", res.data.userid);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LDetailPresenter.this.view.hideLoading();
                        LDetailPresenter.this.view.showError();
                    }
                }));
    }
}
