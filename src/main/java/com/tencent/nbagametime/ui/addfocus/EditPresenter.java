/*
 * Drives the follow-team edit screen. loadTeams fills the view from the model's team list, and
 * submitFocusAction sends one follow or unfollow change and then applies the server's answer. The
 * action is set beforehand through setActionType and setActionTeam, and both stay in fields that
 * the result handler reads. A successful change updates App.focusTeamCount and the view, and it
 * posts an EventFocusList on the EventBus so other screens see the new list.
 */
package com.tencent.nbagametime.ui.addfocus;

import android.text.TextUtils;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventFocusList;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditPresenter extends EditContract.Presenter {
  private String actionType;
  private FocusTeam actionTeam;

  public void loadTeams() {
    view.showLoading();
    // When checkNetwork returns true, no request is made.
    if (RxUtils.checkNetwork(view.getContext(), view)) {
      return;
    }
    // The model's stream can emit a cached list and then a fetched one, so the view may be filled
    // twice.
    rxManager.add(model.loadFocusTeams(view.getContext())
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new RxSubscriber(view) {
          @Override public void onSuccess(Object o) {
            List<FocusTeam> teams = (List<FocusTeam>) o;
            handleTeams(teams);
          }

          public void handleTeams(List<FocusTeam> teams) {
            if (ListUtil.isEmpty(teams)) {
              view.showEmpty();
            } else {
              view.showAllTeams(teams);
            }
          }
        }));
  }

  public void submitFocusAction() {
    view.showLoading();
    if (RxUtils.checkNetwork(view.getContext(), view)) {
      return;
    }
    // setActionTeam must have been called first, because a null actionTeam throws
    // NullPointerException here.
    rxManager.add(model.updateFocusTeam(view.getContext(), actionTeam.getTeamId(),
            actionType)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new RxSubscriber(view) {
              @Override public void onSuccess(Object o) {
                FocusTeamRes res = (FocusTeamRes) o;
                handleFocusResult(res);
              }

              public void handleFocusResult(FocusTeamRes res) {
                if (res.getData() == null) {
                  Toastor.showToast(view.getContext().getString(R.string.err_msg_data_error));
                  return;
                }
                List<FocusTeam> teamList = res.getData().teamList;
                // When the server reports the follow limit, its current list is still shown and
                // posted. The count is not changed, and the action-type checks are skipped.
                if (TextUtils.equals(res.getData().getReachAttendLimit(), "1")) {
                  view.onFocusTeamsChanged(teamList);
                  EventBus.getDefault().post(new EventFocusList(teamList));
                  Toastor.showToast(view.getContext().getString(R.string.err_msg_team_focus_limit));
                  return;
                }
                // Type 1 is a follow. It succeeds only if the returned list contains actionTeam,
                // as judged by FocusTeam.equals.
                if (TextUtils.equals(actionType, "1")) {
                  if (ListUtil.isEmpty(teamList) || !teamList.contains(actionTeam)) {
                    Toastor.showToast(view.getContext().getString(R.string.err_focus_team_failed));
                  } else {
                    App.focusTeamCount = teamList.size();
                    view.onFocusTeamsChanged(teamList);
                    EventBus.getDefault().post(new EventFocusList(teamList));
                  }
                } else if (TextUtils.equals(actionType, "2")) {
                  if (ListUtil.isEmpty(teamList) || !teamList.contains(actionTeam)) {
                    if (teamList == null) {
                      teamList = new ArrayList<>();
                    }
                    App.focusTeamCount = teamList.size();
                    view.onFocusTeamsUpdated(teamList);
                    EventBus.getDefault().post(new EventFocusList(teamList));
                  } else {
                    Toastor.showToast(
                        view.getContext().getString(R.string.err_msg_cancel_focus_team_failed));
                  }
                }
              }
            }));
  }

  public String getActionType() {
    return actionType;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public void setActionTeam(FocusTeam team) {
    this.actionTeam = team;
  }
}
