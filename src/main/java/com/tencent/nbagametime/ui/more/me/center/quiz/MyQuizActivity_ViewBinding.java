/*
 * ButterKnife binding for MyQuizActivity: the constructor looks up each bound id in the source
 * view and assigns it to the matching activity field, and unbind clears those fields again. Every
 * lookup is required, so a layout that lacks one of these ids, or holds a view of another type
 * there, fails during construction with a message naming the field. The binder keeps its activity
 * until unbind, which may run only once.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.R;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

public class MyQuizActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MyQuizActivity target;

  public MyQuizActivity_ViewBinding(MyQuizActivity target, View source) {
    this.target = target;

    // The first five ids come from com.jalmetec.function.R and the rest from the app's own R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.total, "field 'mTotal'", TextView.class);
    target.mCorrect = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.correct, "field 'mCorrect'", TextView.class);
    target.mWrong = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.wrong, "field 'mWrong'", TextView.class);
    // titleLayout is a plain View, so only its presence is checked, not its type.
    target.titleLayout = Utils.findRequiredView(source, com.tencent.nbagametime.R.id.title_bar, "field 'titleLayout'");
    target.mTitleBack = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.title_background, "field 'mTitleBack'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.tv_my_score, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQuizActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbound.
    target.mRecyclerView = null;
    target.mBack = null;
    target.mTitle = null;
    target.mFlowLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mTotal = null;
    target.mCorrect = null;
    target.mWrong = null;
    target.titleLayout = null;
    target.mTitleBack = null;
    target.tvScore = null;
  }
}
