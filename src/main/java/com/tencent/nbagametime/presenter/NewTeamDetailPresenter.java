/*
 * Presenter that loads a team's detail for a NewTeamDetailView. createSubscription subscribes this
 * presenter to NewTeamDetailModel.load, with delivery on the Android main thread. onData casts the
 * result to NewTeamDetailBean, and handleResult shows the error state when data is null. Otherwise
 * it hands the whole bean to showTeamDetail.
 */
package com.tencent.nbagametime.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.nbagametime.model.NewTeamDetailModel;
import com.tencent.nbagametime.model.beans.NewTeamDetailBean;
import com.tencent.nbagametime.ui.views.NewTeamDetailView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewTeamDetailPresenter extends AbsPresenter {
	private static final String TAG = NewTeamDetailPresenter.class.getSimpleName();
	private NewTeamDetailModel team;
	private String teamId;


	public NewTeamDetailPresenter(NewTeamDetailView view, String teamId) {
		super(view);
		this.teamId = teamId;
		team = new NewTeamDetailModel(teamId);
	}

	@Override
	public Subscription createSubscription() {
		// The teamId given to the constructor is used again here as the load argument.
		return team.load(getActivity(), teamId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this);
	}

	private Activity getActivity() {
		return ((NewTeamDetailView) view).getActivity();
	}

	@Override
	public Context getContext() {
		return ((NewTeamDetailView) view).getActivity();
	}

	@Override
	public void onData(Object result) {
		handleResult((NewTeamDetailBean)result);
	}

	public void handleResult(NewTeamDetailBean result) {
		if (result.getData() == null) {
			Log.d(TAG,"result.getData()==null");
			((NewTeamDetailView) view).showError();
		} else {
			// Non-null data must also have a non-null base info, because this log line reads it
			// before the view is updated.
			Log.d(TAG,"getCnName()=="+result.getData().getBaseInfo().getTeamName());
			((NewTeamDetailView) view).showTeamDetail(result);
		}
	}
}
