/*
 * Wraps a CompositeSubscription so a presenter can track its Rx subscriptions and cancel them
 * together.
 */
package com.tencent.nbagametime.ui.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
  //管理Observables 和 Subscribers订阅
  private CompositeSubscription subscriptions = new CompositeSubscription();

  public void add(Subscription m) {
    subscriptions.add(m);
  }

  //单个清除
  public void remove(Subscription m) {
    subscriptions.remove(m);
  }

  //清空
  public void clear() {
    // clear unsubscribes everything held but leaves the container usable for later add calls.
    subscriptions.clear();          // 取消订阅
  }
}
