/*
 * Binds four view fields of a PushMsgFragment and nulls them on unbind. Only the two-argument
 * constructor exists, so the caller must pass the root view to search. Each field takes a Utils.b
 * result for an id drawn from com.midavel.base.R, com.midavel.live800lib.R,
 * com.tencent.nbagametime.R or a literal int, together with a field description and the expected
 * class.
 */
package com.tencent.nbagametime.component.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.base.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public final class PushMsgFragment_ViewBinding implements Unbinder {
  private PushMsgFragment target;

  @UiThread
  public PushMsgFragment_ViewBinding(PushMsgFragment target, View source) {
    this.target = target;

    target.mRvMsg = Utils.b(source, R.id.swipe_target, "field 'mRvMsg'", RecyclerView.class);
    target.mFlowLayout = Utils.b(source, com.midavel.live800lib.R.id.flow_layout, "field 'mFlowLayout'",
        ContentStateLayout.class);
    target.mSwipeToLoadLayout = Utils.b(source, 2131363790, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvReadAll = Utils.b(source, com.tencent.nbagametime.R.id.tvReadAll, "field 'mTvReadAll'",
        TextView.class);
  }

  @Override
  public void unbind() {
    PushMsgFragment target = this.target;
    // A null target means bindings were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first keeps any later unbind call from clearing fields again.
    this.target = null;

    target.mRvMsg = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mTvReadAll = null;
  }
}
