/*
 * Subscriber that passes built division items to the presenter's view. A non-empty list is shown,
 * an empty one only hides loading, and a failure runs the base handling and then shows the error
 * state.
 */
package com.tencent.nbagametime.ui.data.ranktab.divisiontab;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.network.NBASubscriber;

import me.drakeet.multitype.Items;

class DRDivisionPresenterItemsSubscriber extends NBASubscriber<Items> {
    DRDivisionPresenter presenter;

    @Override
    public void onSuccess(Items items) {
         // An empty result is treated as nothing to show, not as an error, so only the loading
         // indicator is removed.
         if (ListUtil.isEmpty(items)) {
        (((DRDivisionView) this.presenter.getView())).hideLoading();
        } else {
        (((DRDivisionView) this.presenter.getView())).showDivisionItems(items);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        ((DRDivisionView) this.presenter.getView()).showError();
    }

    protected DRDivisionPresenterItemsSubscriber() {
        super(null);
    }
}
