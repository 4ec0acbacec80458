/*
 * Binds QMQMsgFragment's three annotated view fields to views found under a given root and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, which throws when an id is missing or
 * has the wrong view type.
 */
package com.tencent.nbagametime.ui.more.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class QMQMsgFragment_ViewBinding implements Unbinder {
  private QMQMsgFragment target;

  public QMQMsgFragment_ViewBinding(QMQMsgFragment target, View source) {
    this.target = target;

    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvMsg'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    QMQMsgFragment target = this.target;
    // A second unbind throws; target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMsg = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
  }
}
