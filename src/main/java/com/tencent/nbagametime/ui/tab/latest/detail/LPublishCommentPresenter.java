/*
 * Sends a comment through the publish model after a network check, showing the view's loading
 * dialog while the request runs. On success it tags the response with the target id, hands it to
 * the view and stores the returned user id in preferences. On any error it closes the dialog and
 * shows a send error.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

public class LPublishCommentPresenter extends LDetailContract.PublishPresenter{

    public void publishComment(final String targetid, final String content){

        // A true result returns here before showLoading, so no dialog is opened for a request that
        // is never sent.
        if (RxUtils.checkNetwork(view.getActivityContext(), view)) {
            return;
        }

        view.showLoading();
        // The subscription is added to rxManager, so it is cancelled along with the presenter's
        // other subscriptions.
        rxManager.add(model.publishComment(view.getActivityContext(), targetid, content).compose(RxSchedulers.applySchedulers()).subscribe(new RxSubscriber<PublishCommentRes>(null) {
            @Override
            public void onNext(PublishCommentRes publishCommentRes) {
                onPublishSuccess(publishCommentRes);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showSendError();
            }

            public void onPublishSuccess(PublishCommentRes publishCommentRes) {
                view.dismissLoading();
                // targetid is copied onto the response so that showPublishResult and its listeners
                // know which target the comment went to.
                publishCommentRes.data.targetid = targetid;
                view.showPublishResult(publishCommentRes);
                // The user id returned by the server is stored under the "USERID" preference key
                // on each successful publish.
                Prefs.with(view.getActivityContext()).put("USERID", publishCommentRes.data.userid);
            }
        }));
    }
}
