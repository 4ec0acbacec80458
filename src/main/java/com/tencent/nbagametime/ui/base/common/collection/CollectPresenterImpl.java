/*
 * Runs one collect request. When the network is available it shows loading and subscribes to the
 * model's stream on the schedulers from RxSchedulers. It registers the subscription with the
 * shared RxManager, so clearing that manager cancels it. A result with status "0" hands the next
 * item to the view, and the server message is toasted for each result.
 */
package com.tencent.nbagametime.ui.base.common.collection;

import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.ui.base.RxManager;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.Toastor;

public class CollectPresenterImpl {
  private ICollectModel model;
  private ICollectView view;
  private RxManager rxManager;

  public CollectPresenterImpl(ICollectModel model, ICollectView view, RxManager rxManager) {
    this.model = model;
    this.view = view;
    this.rxManager = rxManager;
  }

  public void loadCollect(String type, String id, String column, String isCollect, int currentPn) {
    // Without a network the method returns at once, so no loading indicator is shown and the view
    // gets no callback.
    if (!NetUtil.isNetworkAvailable(view.getContext())) {
      return;
    }
    view.showLoading();
          rxManager.add(model.fetchCollect(view.getContext(), type, id, column, isCollect,
                  currentPn).compose(RxSchedulers.applySchedulers()).subscribe(new RxSubscriber(view) {
              @Override public void onNext(Object res) {
                  onCollectResult((CollectResBean) res);
              }

              public void onCollectResult(CollectResBean bean) {
                  // Only status "0" updates the view, passing true and a nextData that may be null
                  // after the model's cleanup; any other status only shows msg.
                  if (bean.data.status.equals("0")) {
                      view.showCollectState(true, bean.data.nextData);
                  }
                  Toastor.showShort(bean.data.msg);
              }

              // Only passes the error on to RxSubscriber's own handling.
              @Override public void onError(Throwable e) {
                  super.onError(e);
              }
          }));
        }
}
