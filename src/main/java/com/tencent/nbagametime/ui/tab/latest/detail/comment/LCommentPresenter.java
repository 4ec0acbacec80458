/*
 * Drives the comment screen: each action calls the model, applies RxSchedulers.applySchedulers and
 * registers the subscription with rxManager. Results then go to the view or appear as toasts.
 * Publish, like, report and delete first require login and then pass a network check, and a failed
 * check ends the call before any request. Only comment loading passes the view to RxSubscriber;
 * the others pass null and handle loading and messages in their own callbacks.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment;

import android.text.TextUtils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

public class LCommentPresenter extends LDetailContract.CPresenter
{
	/**
	 * A true result from RxUtils.checkNetwork ends the call. The loading indicator is shown only
	 * for cursor "0", so later pages load without it.
	 */
	public void loadComments(String articleId, String cursor, String pageFlag, String oriNum, String oriRepNum, String hotNum, String hotRepNum, String repPageFlag)
	{
		if (RxUtils.checkNetwork(view.getContext(), view))
		{
			return;
		}
		if (TextUtils.equals(cursor,"0"))
		{
			view.showLoading();
		}
		// Only onSuccess is overridden, so failures are left to RxSubscriber's own handling with
		// the view it was given.
		rxManager.add(model.loadComments(view.getContext(), articleId, cursor, pageFlag, oriNum, oriRepNum, hotNum, hotRepNum, repPageFlag)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new RxSubscriber<CommentRes>(view)
				{
					@Override
					public void onSuccess(CommentRes commentRes)
					{
						view.showCommentResult(commentRes);
					}

				}));
	}

	/**
	 * Identical to loadComments; passing cursor "0" brings back the loading indicator and the
	 * label rows.
	 */
	public void refreshComments(String articleId, String cursor, String pageFlag, String oriNum, String oriRepNum, String hotNum, String hotRepNum, String repPageFlag)
	{
		loadComments(articleId, cursor, pageFlag, oriNum, oriRepNum, hotNum, hotRepNum, repPageFlag);
	}

	public void publishComment(String commentId, String targetId, String content)
	{
		// Login is checked before the network, so a logged-out user is stopped before the network
		// check runs.
		if(!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())){
			return;
		}
		if (RxUtils.checkNetwork(view.getContext(), view))
		{
			return;
		}

		view.showLoading();

		rxManager.add(model.publishComment(view.getContext(), commentId, targetId, content)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new RxSubscriber<PublishCommentRes>(null)
				{
					@Override
					public void onSuccess(PublishCommentRes publishCommentRes)
					{
						view.hideLoading();
						view.showPublishResult(publishCommentRes);

						// After success, the returned data.userid is saved under the "USERID"
						// preference key.
						Prefs.getInstance(view.getContext()).put("USERID", publishCommentRes.data.userid);
					}
					@Override
					public void onFailure(Throwable e)
					{
						// Both callbacks hide the loading shown above; on failure a fixed toast
						// replaces the error's message.
						view.hideLoading();
						Toastor.showShort("发送失败!");
					}
				})
		);
	}

	/**
	 * No loading indicator; success does nothing, and failures go to RxSubscriber's default
	 * onFailure.
	 */
	public void likeComment(String commentId, String targetId)
	{
		if(!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext())){
			return;
		}
		if (RxUtils.checkNetwork(view.getContext(), view))
		{
			return;
		}

		rxManager.add(model.likeComment(view.getContext(), commentId, targetId)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new RxSubscriber<CommentUpRes>(null)
				{
					@Override
					public void onSuccess(CommentUpRes commentUpRes)
					{
					}
					@Override
					public void onFailure(Throwable e)
					{
						super.onFailure(e);
					}
				})
		);
	}

	public void reportComment(String commentId, String targetId)
	{
		if(!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext()))
		{
			return;
		}
		if (RxUtils.checkNetwork(view.getContext(), view))
		{
			return;
		}
		rxManager.add(model.reportComment(view.getContext(), commentId, targetId)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new RxSubscriber<CommentReportRes>(null)
				{
					@Override
					public void onSuccess(CommentReportRes commentReportRes)
					{
						view.hideLoading();
						Toastor.showShort(view.getContext().getString(R.string.msg_report_success));
					}

					@Override
					public void onFailure(Throwable e)
					{
						super.onFailure(e);
						view.hideLoading();
						// "api_result_invalid" is replaced by the report-failed string. Any other
						// message, including those the model builds from errCode, is shown as is.
						if (!TextUtils.equals(e.getMessage(), "api_result_invalid"))
						{
							Toastor.showShort(e.getMessage());
						}
						else
						{
							Toastor.showShort(view.getContext().getString(R.string.err_msg_report_faild));
						}
					}
				})
		);
	}

	/**
	 * No login or network check, and subscribe() takes no callbacks, matching a model observable
	 * that emits nothing.
	 */
	public void thumbUp(String newsId)
	{
		rxManager.add(model.thumbUp(newsId, view.getContext())
				.compose(RxSchedulers.applySchedulers())
				.subscribe());
	}

	/**
	 * Loading is shown before the request and hidden in both callbacks; success tells the view
	 * through onCommentDeleted.
	 */
	public void deleteComment(String commentId, String targetId)
	{
		if(!LoginManager.getInstance(view.getContext()).requireLogin(view.getContext()))
		{
			return;
		}
		if (RxUtils.checkNetwork(view.getContext(), view))
		{
			return;
		}
		view.showLoading();
		rxManager.add(model.deleteComment(view.getContext(), commentId, targetId)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new RxSubscriber<CommentDeleteRes>(null)
				{
					@Override
					public void onSuccess(CommentDeleteRes commentDeleteRes)
					{
						view.hideLoading();
						view.onCommentDeleted();
					}

					@Override
					public void onFailure(Throwable e)
					{
						super.onFailure(e);
						view.hideLoading();
						e.printStackTrace();
						// Same message mapping as reportComment, with the delete-failed string for
						// "api_result_invalid".
						if (!TextUtils.equals(e.getMessage(), "api_result_invalid"))
						{
							Toastor.showShort(e.getMessage());
						}
						else
						{
							Toastor.showShort(view.getContext().getString(R.string.err_msg_delete_faild));
						}
					}
				})
		);
	}

}
