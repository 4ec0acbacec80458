/*
 * attachView stores the view and model before it calls the subclass hook onViewAttached, so the
 * hook can already use both; unsubscribeAll cancels what rxManager tracks.
 */
package com.tencent.nbagametime.ui.base;

public abstract class BasePresenter<M, V> {

  public V view;
  public M model;
  public RxManager rxManager = new RxManager();

  public void attachView(V view, M model) {
    this.view = view;
    this.model = model;
    onViewAttached();
  }

  public abstract void onViewAttached();

  public void unsubscribeAll() {
    rxManager.clear();
  }
}
