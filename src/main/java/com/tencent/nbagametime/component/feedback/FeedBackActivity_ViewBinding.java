/*
 * Binds nine view fields of a FeedBackActivity to views under a source view, and nulls them on
 * unbind. The constructor records the activity and then assigns every field: eight from Utils.b
 * calls given the source, an id, a field description and an expected class, and mSubmitMask
 * straight from findViewById. The ids come from two generated R classes, com.midavel.uniapp.R and
 * com.tencent.nbagametime.R, or are written as literal ints. unbind clears the stored target first
 * and then each field, so each binding can be unbound only once.
 */
package com.tencent.nbagametime.component.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.uniapp.R;

public final class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the decor view as the search root, covering every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.b(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBackBtn = Utils.b(source, 2131361996, "field 'mBackBtn'", LinearLayout.class);
    target.mBackText = Utils.b(source, 2131361997, "field 'mBackText'", TextView.class);
    target.mOpinionEdt = Utils.b(source, com.tencent.nbagametime.R.id.edt_opinion, "field 'mOpinionEdt'",
        EditText.class);
    target.mEmailEdt = Utils.b(source, com.tencent.nbagametime.R.id.edt_email, "field 'mEmailEdt'",
        EditText.class);
    target.mHintNumTv = Utils.b(source, com.tencent.nbagametime.R.id.tv_hint_num, "field 'mHintNumTv'",
        TextView.class);
    target.mSubmitBtn = Utils.b(source, com.tencent.nbagametime.R.id.btn_submit, "field 'mSubmitBtn'",
        TextView.class);
    // findViewById gives null if the layout lacks this id, so mSubmitMask may stay null.
    target.mSubmitMask = source.findViewById(com.tencent.nbagametime.R.id.submit_mask);
    target.mScrollView = Utils.b(source, com.tencent.nbagametime.R.id.scrollView, "field 'mScrollView'",
        ScrollView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Reaching here with a null target means unbind already ran, and the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes any later unbind call throw.
    this.target = null;

    target.mTitleTv = null;
    target.mBackBtn = null;
    target.mBackText = null;
    target.mOpinionEdt = null;
    target.mEmailEdt = null;
    target.mHintNumTv = null;
    target.mSubmitBtn = null;
    target.mSubmitMask = null;
    target.mScrollView = null;
  }
}
