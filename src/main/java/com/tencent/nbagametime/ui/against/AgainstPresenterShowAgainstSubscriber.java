/*
 * Forwards a successful result and the presenter's team map to the view and ignores failures;
 * presenter must be set before onSuccess runs.
 */
package com.tencent.nbagametime.ui.against;

import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.network.NBASubscriber;

class AgainstPresenterShowAgainstSubscriber extends NBASubscriber<AgainstRes> {

  AgainstPresenter presenter;

  protected AgainstPresenterShowAgainstSubscriber() {
    super(null);
  }

  @Override
  public void onSuccess(AgainstRes t) {
    presenter.getView().showAgainst(t, presenter.teamMap);
  }
  @Override
  public void onFailure(Throwable e) {
  }
}
