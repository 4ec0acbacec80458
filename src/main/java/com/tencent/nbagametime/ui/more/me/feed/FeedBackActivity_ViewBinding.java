/*
 * Binds each view field of FeedBackActivity to its view under the given root, and clears them all
 * on unbind. The constructor looks every id up with findRequiredViewAsType, which fails with the
 * quoted field name if the view is missing or has the wrong type. unbind nulls the same fields and
 * can be run only once.
 */
package com.tencent.nbagametime.ui.more.me.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, 2131298123, "field 'mTitleTv'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, 2131296433, "field 'mBackBtn'", TextView.class);
    target.mOpinionEdt = Utils.findRequiredViewAsType(source, R.id.edt_opinion, "field 'mOpinionEdt'", EditText.class);
    target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmailEdt'", EditText.class);
    target.mHintNumTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'mHintNumTv'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    // The mask is bound as a plain View, so it gets no type check.
    target.mSubmitMask = Utils.findRequiredView(source, R.id.submit_mask, "field 'mSubmitMask'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mBackBtn = null;
    target.mOpinionEdt = null;
    target.mEmailEdt = null;
    target.mHintNumTv = null;
    target.mSubmitBtn = null;
    target.mSubmitMask = null;
    target.mScrollView = null;
  }
}
