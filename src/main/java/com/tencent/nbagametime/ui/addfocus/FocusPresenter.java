/*
 * Applies one follow or unfollow change through FocusModel and shows the result on an
 * EditFocusTeamView. Callers set the action type and team first. createSubscription then
 * subscribes this presenter to the request, with results observed on the main thread, and each
 * response goes through onData to handleFocusResult. A successful change updates
 * App.focusTeamCount and the view, and it posts an EventFocusList on the EventBus.
 */
package com.tencent.nbagametime.ui.addfocus;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.EventFocusList;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.presenter.AbsPresenter;
import com.tencent.nbagametime.ui.views.EditFocusTeamView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FocusPresenter extends AbsPresenter {
  FocusModel model = new FocusModel();
  private String actionType;
  private FocusTeam actionTeam;

  public FocusPresenter(EditFocusTeamView view) {
    super(view);
  }

  /**
   * setActionTeam must be called first. A null actionTeam fails here with IllegalStateException
   * rather than inside the request.
   */
  @Override public Subscription createSubscription() {
    if (actionTeam == null) {
      throw new IllegalStateException(
          "you need to invoke setActionTeam() to set the team you wanna handled");
    }
    return model.attendFocusTeam(getContext(), actionTeam.getTeamId(),
        actionType).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
  }

  @Override public Context getContext() {
    // The view passed to the constructor must be an EditFocusTeamView, or this cast throws
    // ClassCastException.
    return ((EditFocusTeamView) view).getActivityContext();
  }

  @Override public void onData(Object o) {
    FocusTeamRes res = (FocusTeamRes) o;
    handleFocusResult(res);
  }

  public void handleFocusResult(FocusTeamRes res) {
    if (res.getData() == null) {
      Toastor.showToast("数据返回错误");
      return;
    }
    List<FocusTeam> teamList = res.getData().teamList;
    // At the follow limit, the server's list is shown and posted without touching the count.
    if (TextUtils.equals(res.getData().getReachAttendLimit(), "1")) {
      ((EditFocusTeamView) view).showFocusTeams(teamList);
      EventBus.getDefault().post(new EventFocusList(teamList));
      Toastor.showToast("关注球队已达上限");
      return;
    }
    // Type 1 follows and type 2 unfollows. A follow succeeds when actionTeam is in the returned
    // list, and an unfollow succeeds when it is absent. Other types do nothing.
    if (TextUtils.equals(actionType, "1")) {
      if (ListUtil.isEmpty(teamList) || !teamList.contains(actionTeam)) {
        Toastor.showToast("关注失败");
      } else {
        App.focusTeamCount = teamList.size();
        ((EditFocusTeamView) view).showFocusTeams(teamList);
        EventBus.getDefault().post(new EventFocusList(teamList));
      }
    } else if (TextUtils.equals(actionType, "2")) {
      if (ListUtil.isEmpty(teamList) || !teamList.contains(actionTeam)) {
        // A null list is replaced, so focusTeamCount becomes 0 and the view and the event get an
        // empty list. The unfollow result goes to showSearchResults, not showFocusTeams.
        if (teamList == null) {
          teamList = new ArrayList<>();
        }
        App.focusTeamCount = teamList.size();
        ((EditFocusTeamView) view).showSearchResults(teamList);
        EventBus.getDefault().post(new EventFocusList(teamList));
      } else {
        Toastor.showToast("取消关注失败");
      }
    }
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public void setActionTeam(FocusTeam actionTeam) {
    this.actionTeam = actionTeam;
  }
}
