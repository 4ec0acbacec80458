/*
 * Fetches an article's comments and performs comment actions (publish, like, report, delete, thumb
 * up) over HTTP. Each action wraps a blocking Ion request in an RxJava Observable whose subscribe
 * body makes the call. Loading comments then passes the response through two map steps. These turn
 * the server's separate hot list, latest list, reply map and user map into one flat
 * res.allComments list of typed rows: "label", "comment", "reply" and "more". Write actions send
 * the login cookie and a g_tk value from KbsApi, and report and delete also turn a non-"0" errCode
 * into an error.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.comment;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentDeleteRes;
import com.tencent.nbagametime.model.beans.CommentReportRes;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.CommentUpRes;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.KbsApi;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LCommentModel implements LDetailContract.CModel
{
	/**
	 * The two map steps run in order, so res.allComments gets the hot block before the latest
	 * block. A parse failure in either step, such as a non-numeric orireplynum, reaches the
	 * subscriber as an error through the map operator.
	 */
	@Override
	public Observable<CommentRes> loadComments(Context context, String articleId, final String cursor, String pageFlag, String oriNum, String oriRepNum, String hotNum, String hotRepNum, String repPageFlag)
	{
		// Ion's get() blocks until the response is parsed, so the request runs on whatever thread
		// subscribes. The one-element arrays hold the result and any exception so both can be
		// handed on together.
		return Observable.<CommentRes>create(subscriber -> {
			CommentRes[] commentRes = {null};
			Exception[] exception = {null};
			// If the subscriber has already unsubscribed, no request is made and nothing is
			// emitted.
			if (!subscriber.isUnsubscribed())
			{
				try
				{
					// articleId is both the path segment and the targetid query; the map steps
					// below treat cursor "0" as the first page.
					String url = KbsApi.buildUrl(String.format("article/%s/comment/v2", articleId));
					commentRes[0] = Ion.with(context).load(url)
							.addQuery("targetid", articleId)
							.addQuery("cursor", cursor)
							.addQuery("pageflag", pageFlag)
							.addQuery("orinum", oriNum)
							.addQuery("orirepnum", oriRepNum)
							.addQuery("hotnum", hotNum)
							.addQuery("hotrepnum", hotRepNum)
							.addQuery("reppageflag", repPageFlag)
							.addQuery("source", "88")
							.as(CommentRes.class).get();

				}
				catch (Exception e)
				{
					exception[0] = e;
				}
				// Both the exception and the possibly null result go to RxUtils.emit, which
				// decides what the subscriber receives.
				RxUtils.emit(exception[0], commentRes[0], subscriber);
			}

		}).map(res -> flattenHot(cursor, res)).map(res -> flattenLatest(cursor, res));
	}

	private CommentRes flattenHot(String cursor, CommentRes res)
	{
		return addHotComments(res,cursor);
	}

	private CommentRes flattenLatest(String cursor, CommentRes res)
	{
		return addLatestComments(res,cursor);
	}

	/**
	 * Builds hot rows only when cursor is "0"; for any other cursor res comes back unchanged. Each
	 * hot comment becomes a "comment" row followed by its "reply" rows, with the author and parent
	 * author looked up in userList.
	 */
	private CommentRes addHotComments(CommentRes res, String cursor)
	{
		if(TextUtils.equals(cursor,"0")){
			List<CommentRes.Comment> hotCommList = res.data.hotCommList;
			List<CommentRes.Comment> allComments = new ArrayList<>();
			for(CommentRes.Comment comment : hotCommList){
				String userid = comment.userid;
				comment.userInfo = res.data.userList.get(userid);
				comment.type = "comment";
				allComments.add(comment);
				// Replies are looked up only when repnum is not the string "0". A comment with no
				// entry in repCommList adds no reply rows.
				if(!TextUtils.equals(comment.repnum, "0")){
					String id = comment.id;
					//处理评论下回复列表
					List<CommentRes.Comment> repCommList = res.data.repCommList.get(id);

					//处理更多逻辑
					if(!ListUtil.isEmpty(repCommList)){
						// Copies the map's list so the reversal and the added "more" row leave
						// res.data.repCommList as it was, since addLatestComments reads that same
						// map afterwards.
						repCommList = new ArrayList<>(repCommList);
						// The two reversals restore the server's order, so rows keep it.
						Collections.reverse(repCommList);
						for(CommentRes.Comment comm : repCommList){
							comm.userInfo = res.data.userList.get(comm.userid);
							comm.type = "reply";
							comm.pUserInfo = res.data.userList.get(comm.puserid);
						}
						Collections.reverse(repCommList);

						// The flags are set on the reply rows shared with res.data, while the
						// "more" row is added to this copy of the list only.
						repCommList.get(0).isFirstRow = true;

						// orireplynum is parsed as an int, so a null or non-numeric value throws.
						// Example: "5" adds a "more" row with repnum "5", rootid set to the
						// comment id and id set to targetid, which closes the block as its last
						// row. With "2", the last reply itself is flagged isLastRow.
						int replyNum = Integer.parseInt(comment.orireplynum);
						if(replyNum>2){
							CommentRes.Comment comm = new CommentRes.Comment();
							comm.type = "more";
							comm.isLastRow = true;
							comm.repnum = String.valueOf(replyNum);
							comm.rootid = comment.id;
							comm.id = comment.targetid;
							repCommList.add(comm);
						}else{
							repCommList.get(repCommList.size()-1).isLastRow = true;
						}
						allComments.addAll(repCommList);
					}
				}
			}

			// Rows are appended to any list already present, so the hot block stays ahead of what
			// addLatestComments adds next.
			if(res.allComments==null){
				res.allComments = new ArrayList<>();
			}
			//防止多次调用添加额外的标签项
			if(!ListUtil.isEmpty(allComments)&&TextUtils.equals(cursor,"0")){
				CommentRes.Comment comm = new CommentRes.Comment();
				comm.type = "label";
				comm.content = "最热评论";
				comm.repnum = res.data.oritotal;
				res.allComments.add(comm);
			}
			res.allComments.addAll(allComments);
		}
		return res;
	}

	/**
	 * Same row building as addHotComments, but for oriCommList and for every cursor, so later
	 * pages append latest rows without a label. Unlike the hot pass, it works on the list stored
	 * in res.data.repCommList itself, so any "more" row is appended to that map entry.
	 */
	private CommentRes addLatestComments(CommentRes res, String cursor)
	{
		List<CommentRes.Comment> oriCommList = res.data.oriCommList;
		List<CommentRes.Comment> allComments = new ArrayList<>();
		for(CommentRes.Comment comment : oriCommList){
			String userid = comment.userid;
			comment.userInfo = res.data.userList.get(userid);
			comment.type = "comment";
			allComments.add(comment);
			if(!TextUtils.equals(comment.repnum, "0")){
				String id = comment.id;
				//处理评论下回复列表
				List<CommentRes.Comment> repCommList = res.data.repCommList.get(id);

				//处理更多逻辑
				if(!ListUtil.isEmpty(repCommList)){
					// Reversing twice leaves the replies in their original order.
					Collections.reverse(repCommList);
					for(CommentRes.Comment comm : repCommList){
						comm.userInfo = res.data.userList.get(comm.userid);
						comm.type = "reply";
						comm.pUserInfo = res.data.userList.get(comm.puserid);
					}
					Collections.reverse(repCommList);

					repCommList.get(0).isFirstRow = true;

					// Same threshold as the hot pass: more than two original replies end the block
					// with a "more" row; otherwise the last reply is flagged.
					int replyNum = Integer.parseInt(comment.orireplynum);
					if(replyNum>2){
						CommentRes.Comment comm = new CommentRes.Comment();
						comm.type = "more";
						comm.isLastRow = true;
						comm.repnum = String.valueOf(replyNum);
						comm.rootid = comment.id;
						comm.id = comment.targetid;
						repCommList.add(comm);
					}else{
						repCommList.get(repCommList.size()-1).isLastRow = true;
					}
					allComments.addAll(repCommList);
				}
			}
		}

		if(res.allComments==null){
			res.allComments = new ArrayList<>();
		}
		//防止多次调用添加额外的标签项
		if(!ListUtil.isEmpty(allComments)&&TextUtils.equals(cursor,"0")){
			CommentRes.Comment comm = new CommentRes.Comment();
			comm.type = "label";
			comm.content = "最新评论";
			comm.repnum = res.data.oritotal;
			res.allComments.add(comm);
		}
		res.allComments.addAll(allComments);
		return res;
	}




	/**
	 * Posts a comment into the thread of commentId with the login cookie and g_tk, and the body's
	 * _method field carries "put". The response goes to RxUtils.emit without the errCode check
	 * that report and delete apply.
	 */
	@Override
	public Observable<PublishCommentRes> publishComment(final Context context, final String commentId, final String targetId, final String content)
	{
		return Observable.create(new Observable.OnSubscribe<PublishCommentRes>()
		{
			@Override
			public void call(Subscriber<? super PublishCommentRes> subscriber)
			{
				PublishCommentRes[] publishCommentRes = {null};
				Exception[] exception = {null};
				if (!subscriber.isUnsubscribed())
				{
					try
					{
						// g_tk is computed by KbsApi from the context and sent as a decimal
						// string.
						int gtkNum = KbsApi.getGTk(context);
						String gtk = String.valueOf(gtkNum);
						String url = KbsApi.buildUrl(String.format("article/comment/to/%s", commentId));
						publishCommentRes[0] = Ion.with(context).load(url)
								.setHeader("cookie", LoginManager.getInstance(context).getCookieString())
								.setBodyParameter("_method", "put")
								.setBodyParameter("commentid", commentId)
								.setBodyParameter("targetid", targetId)
								.setBodyParameter("content", content)
								.setBodyParameter("g_tk", gtk)
								.setBodyParameter("code", "0")
								.setBodyParameter("source", "88")
								.as(PublishCommentRes.class).get();

					}
					catch (Exception e)
					{
						exception[0] = e;
					}
					RxUtils.emit(exception[0], publishCommentRes[0], subscriber);
				}

			}
		});
	}

	/**
	 * Up-votes commentId; unlike publish and report, the body carries no _method or code field.
	 */
	@Override
	public Observable<CommentUpRes> likeComment(final Context context, final String commentId, final String targetId)
	{
		return Observable.create(new Observable.OnSubscribe<CommentUpRes>()
		{
			@Override
			public void call(Subscriber<? super CommentUpRes> subscriber)
			{
				CommentUpRes[] commentUpRes = {null};
				Exception[] exception = {null};
				if (!subscriber.isUnsubscribed())
				{
					try
					{
						int gtkNum = KbsApi.getGTk(context);
						String gtk = String.valueOf(gtkNum);
						String url = KbsApi.buildUrl(String.format("article/comment/up/to/%s", commentId));
						commentUpRes[0] = Ion.with(context).load(url)
								.setHeader("cookie", LoginManager.getInstance(context).getCookieString())
								.setBodyParameter("g_tk", gtk)
								.setBodyParameter("commentid", commentId)
								.setBodyParameter("targetid", targetId)
								.setBodyParameter("source", "88")
								.as(CommentUpRes.class).get();
					}
					catch (Exception e)
					{
						exception[0] = e;
					}
					RxUtils.emit(exception[0], commentUpRes[0], subscriber);
				}

			}
		});
	}

	/**
	 * Reports commentId through a fixed path with type "0". The error decision is made here
	 * instead of in RxUtils.emit.
	 */
	@Override
	public Observable<CommentReportRes> reportComment(final Context context, final String commentId, final String targetId)
	{
		return Observable.create(new Observable.OnSubscribe<CommentReportRes>()
		{
			@Override
			public void call(Subscriber<? super CommentReportRes> subscriber)
			{
				CommentReportRes[] reportRes = {null};
				Exception[] exception = {null};
				if (!subscriber.isUnsubscribed())
				{
					try
					{
						int gtkNum = KbsApi.getGTk(context);
						String gtk = String.valueOf(gtkNum);
						String url = KbsApi.buildUrl("report/comment/0");
						reportRes[0] = Ion.with(context).load(url)
								.setHeader("cookie", LoginManager.getInstance(context).getCookieString())
								.setBodyParameter("_method", "put")
								.setBodyParameter("commentid", commentId)
								.setBodyParameter("targetid", targetId)
								.setBodyParameter("type", "0")
								.setBodyParameter("g_tk", gtk)
								.setBodyParameter("code", "0")
								.setBodyParameter("source", "88")
								.as(CommentReportRes.class).get();
					}
					catch (Exception e)
					{

						exception[0] = e;
					}
					// Three outcomes. A request exception is passed on as is. A response whose
					// errCode is not "0" becomes an Exception whose message comes from
					// KbsApi.getErrorMessage. Otherwise the response is emitted and the stream
					// completes, and this includes a null response.
					if (exception[0] != null)
					{
						subscriber.onError(exception[0]);
					}
					else if (reportRes[0] != null && !TextUtils.equals("0", reportRes[0].errCode))
					{
						subscriber.onError(new Exception(KbsApi.getErrorMessage(context, reportRes[0].errCode)));
					}
					else
					{
						subscriber.onNext(reportRes[0]);
						subscriber.onCompleted();
					}
				}

			}
		});
	}

	/**
	 * The observable only runs the request: sendThumbUp calls no onNext, onCompleted or onError,
	 * so subscribers get no events.
	 */
	@Override
	public Observable<Void> thumbUp(String newsId, Context context)
	{
		return Observable.create(subscriber -> sendThumbUp(newsId, context, subscriber));
	}

	/**
	 * Sends a GET built by Api, not KbsApi, with newsId in the query and no cookie. A failure only
	 * prints its stack trace.
	 */
	private static void sendThumbUp(String newsId, Context context, Subscriber subscriber)
	{
		if (!subscriber.isUnsubscribed())
		{
			String pathAndQuery = String.format("thumb/up?newsId=%s",newsId);
			try
			{
				String url = Api.buildUrl(pathAndQuery);
				String reportRes = Ion.with(context).load(url).asString().get();
			}
			catch (Exception e)
			{
				e.printStackTrace();

			}
		}
	}

	/**
	 * Deletes commentId with _method "delete" and applies the same errCode handling as
	 * reportComment.
	 */
	@Override
	public Observable<CommentDeleteRes> deleteComment(final Context context, final String commentId, final String targetId)
	{
		return Observable.create(new Observable.OnSubscribe<CommentDeleteRes>()
		{
			@Override
			public void call(Subscriber<? super CommentDeleteRes> subscriber)
			{
				CommentDeleteRes[] deleteRes = {null};
				Exception[] exception = {null};
				if (!subscriber.isUnsubscribed())
				{
					try
					{
						int gtkNum = KbsApi.getGTk(context);
						String gtk = String.valueOf(gtkNum);
						String url = KbsApi.buildUrl(String.format("article/comment/%s", commentId));
						deleteRes[0] = Ion.with(context).load(url)
								.setHeader("cookie", LoginManager.getInstance(context).getCookieString())
								.setBodyParameter("_method", "delete")
								.setBodyParameter("targetid", targetId)
								.setBodyParameter("g_tk", gtk)
								.setBodyParameter("source", "88")
								.as(CommentDeleteRes.class).get();
					}
					catch (Exception e)
					{
						exception[0] = e;
					}
					if (exception[0] != null)
					{
						subscriber.onError(exception[0]);
					}
					else if (deleteRes[0] != null && !TextUtils.equals("0", deleteRes[0].errCode))
					{
						subscriber.onError(new Exception(KbsApi.getErrorMessage(context, deleteRes[0].errCode)));
					}
					else
					{
						subscriber.onNext(deleteRes[0]);
						subscriber.onCompleted();
					}
				}

			}
		});
	}
}
