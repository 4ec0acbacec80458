/*
 * Loads one piece of content, identified by contentId, as a list and shows it, then stores true
 * under readKey in preferences. It runs through LatestPresenter's request flow with no cache
 * stage: observeCache returns null and reload always requests page 0.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;

import com.tencent.nbagametime.model.LatestDetailModel;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.views.LatestDetailView;
import com.tencent.nbagametime.utils.Prefs;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LatestDetailPresenter extends LatestPresenter<LatestDetailView, List<LatestDetailData.Content>, LatestDetailModel> {

  private String contentId;
  private String readKey;

  public LatestDetailPresenter(LatestDetailView view, String contentId,String readKey) {
    super(view);
    model = new LatestDetailModel();
    this.contentId = contentId;
    this.readKey = readKey;
  }

  public void reload() {
    requestPage(0);
  }

  @Override public Subscription observeCache(int page) {
    return null;
  }

  /**
   * The page is ignored, and the presenter itself is the observer, so an empty result reaches
   * onNext and shows the error state. The shared transformer is not applied here, so no load time
   * is saved.
   */
  @Override public Subscription createRequest(int page) {

    return model.loadDetail(view.getActivity(), contentId,readKey)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this);
  }

  @Override public void showPage(List<LatestDetailData.Content> contents, int page) {
    view.showContents(contents);
    // Written only after contents are shown, so an empty or failed load does not set the flag.
    Prefs.get(view.getActivity()).putBoolean(readKey,Boolean.TRUE);
  }

  @Override public Context getContext() {
    return view.getActivity();
  }

}
