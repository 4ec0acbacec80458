/*
 * Loads the playoff bracket and hands it to the view. With no network it reports an error at once;
 * otherwise the request runs through a loading transformer, builds a team lookup from the first
 * round, and delivers on the main thread. teamMap is shared presenter state, replaced on each
 * valid result and read in onSuccess.
 */
package com.tencent.nbagametime.ui.against;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

class AgainstPresenter extends
    RxPresenter<AgainstIView> {

  Map<String, GroupData.TeamData> teamMap;

  public void loadAgainst() {
    if (!NetworkUtil.isConnected(Utils.getContext())) {
      getView().showError();
      return;
    }
    addSubscription(TencentApi.getAgainstMatchList()
        .compose(RxTransformer.withLoadingIoThread(getView()))
        .doOnNext(res -> buildTeamMap(res))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<AgainstRes>(this) {
          @Override public void onSuccess(AgainstRes t) {
            // A result that failed the rounds check has againstData nulled and ends here like an
            // empty response.
            if (t == null || t.againstData == null) {
              getView().hideLoading();
              return;
            }
            getView().showAgainst(t,
                teamMap);
          }

          @Override public void onFailure(Throwable e) {
            getView().hideLoading();
          }
        }));
  }

  private void buildTeamMap(AgainstRes res) {
    if(res == null) return;
    boolean isDataValid;
    isDataValid = AgainstUtil.checkRounds(res.againstData);
    if(isDataValid) {
      teamMap = new HashMap<>();
      // first round
      List<GroupData> rawData = res.againstData.get(0);
      // Keyed by team id from both sides of each first-round group; an id seen twice keeps the
      // later entry.
      for(GroupData data : rawData) {
        teamMap.put(data.teamLeft.id, data.teamLeft);
        teamMap.put(data.teamRight.id, data.teamRight);
      }
    } else {
      res.againstData = null;
    }
  }
}
