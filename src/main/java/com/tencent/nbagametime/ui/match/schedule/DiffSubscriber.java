/*
 * Subscriber that pushes a diff result to the presenter's view. On completion or failure it
 * restarts auto-refresh with items and sends a null diff together with the presenter's hasMore
 * flag. The constructor passes no presenter to the base class, so presenter and items must be set
 * before subscribing.
 */
package com.tencent.nbagametime.ui.match.schedule;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.network.NBASubscriber;

import me.drakeet.multitype.Items;

class DiffSubscriber extends NBASubscriber<DiffUtil.DiffResult>{

    MsPresenter presenter;
    Items items;

    @Override
    public void onSuccess(DiffUtil.DiffResult diffResult) {
        presenter.getView().showDiffResult(diffResult, false);
    }

    @Override
    public void notifyCompleted() {
        super.notifyCompleted();
        presenter.startAutoRefresh(items);
        presenter.getView().showDiffResult(null, presenter.hasMore);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        presenter.startAutoRefresh(items);
        presenter.getView().showDiffResult(null, presenter.hasMore);
    }

    protected DiffSubscriber() {
        super((RxPresenter<?>) null);
    }
}
