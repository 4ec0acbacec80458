/*
 * Looks up each annotated view of the code page by id, stores it in the activity's matching field,
 * and clears those fields again on unbind.
 */
package com.tencent.nbagametime.ui.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;

public class CodePageActivity_ViewBinding<T extends CodePageActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  public CodePageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if an id is missing from
    // the layout or the view has another type, so a layout change that breaks a field fails here
    // at bind time and not later.
    target.promptView = finder.findRequiredViewAsType(source, R.id.image_prompt, "field 'promptView'", TextView.class);
    target.code = finder.findRequiredViewAsType(source, R.id.code, "field 'code'", RoundedImageView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.inputCode = finder.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", EditText.class);
    target.btnCode = finder.findRequiredViewAsType(source, R.id.btnCode, "field 'btnCode'", TextView.class);
    target.mBtnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mTvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mBtnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.promptView = null;
    target.code = null;
    target.refresh = null;
    target.inputCode = null;
    target.btnCode = null;
    target.mBtnBack = null;
    target.mTvToolbarTitle = null;
    target.mBtnShare = null;

    this.target = null;
  }
}
