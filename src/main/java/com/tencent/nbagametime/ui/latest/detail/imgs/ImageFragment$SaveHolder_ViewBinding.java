/*
 * Binds the four views of the save dialog's layout to the matching fields of an
 * ImageFragment.SaveHolder. The constructor finds each view by id in the source view and casts it
 * to its field's type, and unbind clears those fields again.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class ImageFragment$SaveHolder_ViewBinding implements Unbinder {
  private ImageFragment.SaveHolder target;

  public ImageFragment$SaveHolder_ViewBinding(ImageFragment.SaveHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    target.goOnBtn = Utils.findRequiredViewAsType(source, R.id.btn_goon, "field 'goOnBtn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageFragment.SaveHolder target = this.target;
    // unbind works once per binding; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.cancelBtn = null;
    target.goOnBtn = null;
    target.layout = null;
  }
}
