/*
 * Butter Knife binder for UserCollectFragment: the constructor looks up three required views in
 * the inflated source view and writes them into the fragment's fields. unbind nulls those fields
 * and drops the target, so the pair must be called in that order and unbind only once.
 */
package com.tencent.nbagametime.component.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.base.R;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public final class UserCollectFragment_ViewBinding implements Unbinder {
  private UserCollectFragment target;

  public UserCollectFragment_ViewBinding(UserCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change surfaces here rather than as a later null.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.flow_layout, "field 'mFlowLayout'", ContentStateLayout.class);
    // This id comes from com.midavel.base.R, while swipe_layout comes from the app's own R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    UserCollectFragment target = this.target;
    // The target is cleared just below, so a second unbind lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // fragment after this call.
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
