/*
 * Callbacks the collect presenter needs: a Context for network checks and requests, and a way to
 * show the new collect state.
 */
package com.tencent.nbagametime.ui.base.common.collection;

import android.content.Context;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.IView;

public interface ICollectView extends IView {

  Context getContext();

  void showCollectState(boolean status, LatestBean.Item item);
}
