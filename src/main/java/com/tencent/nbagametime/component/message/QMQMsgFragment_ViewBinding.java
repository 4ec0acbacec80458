/*
 * Butter Knife binder pairing QMQMsgFragment with its inflated layout. Construction resolves three
 * required views, and unbind releases them exactly once.
 */
package com.tencent.nbagametime.component.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.base.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Fills the fragment's view fields from source; mRvMsg uses the swipe_target id from
 * com.midavel.base.R.
 */
public class QMQMsgFragment_ViewBinding implements Unbinder {
  private QMQMsgFragment target;

  public QMQMsgFragment_ViewBinding(QMQMsgFragment target, View source) {
    this.target = target;

    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvMsg'", RecyclerView.class);
    // The R import is the base module's, so flow_layout and swipe_load_layout are resolved from
    // that module too, not only swipe_target.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", ContentStateLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    QMQMsgFragment target = this.target;
    // A repeated unbind reaches here with a null target and throws, because the line below already
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMsg = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
  }
}
