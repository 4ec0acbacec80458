/*
 * Loads a player's base info by id with the view's loading state applied, stores each response in
 * Store under "playerDetail", then shows the detail or an error. Caching runs in doOnNext, so it
 * is committed before onSuccess hands the bean to the view.
 */
package com.tencent.nbagametime.ui.more.playerdetail;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.PlayerDetailBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

public class PlayerDetailPresenter extends RxPresenter<PlayerDetailView>{


  public void loadPlayerDetail(String playerId) {
    addSubscription(
        TencentApi.getPlayerBaseInfo(playerId)
            .compose(RxTransformer.withLoading(getView()))
            .doOnNext(PlayerDetailPresenter::cacheDetail)
            .subscribe(new NBASubscriber<PlayerDetailBean>(this) {
              @Override public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                PlayerDetailPresenter.this.getView().showError();
              }

              @Override public void onSuccess(PlayerDetailBean o) {
                // A null body is dropped, leaving the view untouched.
                if (o != null) {
                  PlayerDetailPresenter.this.getView().showPlayerDetail(o);
                }
              }
            }));

  }

  private static void cacheDetail(PlayerDetailBean bean) {
    Store.put("playerDetail", bean).commit();
  }
}
