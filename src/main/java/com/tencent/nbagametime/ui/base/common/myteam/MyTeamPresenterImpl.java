/*
 * Loads the team list: it shows loading and checks the network with RxUtils.checkNetwork. It then
 * subscribes on the RxSchedulers schedulers and registers the subscription with the RxManager.
 * Each result updates App.focusTeamCount and is passed to the view.
 */
package com.tencent.nbagametime.ui.base.common.myteam;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.base.RxManager;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class MyTeamPresenterImpl {
  private IMyTeamView view;
  private IMyTeamModel model;
  private RxManager rxManager;

  public MyTeamPresenterImpl(IMyTeamView view, IMyTeamModel model, RxManager rxManager) {
    this.view = view;
    this.model = model;
    this.rxManager = rxManager;
  }

  public void loadMyTeam() {
    // Loading is shown even when the network check then skips the fetch.
    view.showLoading();
    // Fetches only when checkNetwork returns false.
    if (!RxUtils.checkNetwork(view.getContext(), view)) {
      rxManager.add(model.fetchFocusTeams(view.getContext())
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new RxSubscriber(view) {
            @Override public void onNext(Object res) {
              onTeamsLoaded((List<FocusTeam>) res);
            }

            public void onTeamsLoaded(List<FocusTeam> teams) {
              // A null list keeps the earlier App.focusTeamCount but still goes to showTeams; an
              // empty list sets the count to 0.
              if (teams != null) {
                App.focusTeamCount = teams.size();
              }
              view.showTeams(teams);
            }
          }));
    }
  }
}
