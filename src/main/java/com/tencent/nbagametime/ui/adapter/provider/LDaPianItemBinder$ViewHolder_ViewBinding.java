/*
 * Connects a LDaPianItemBinder holder to its layout. The constructor looks up the cover image, the
 * flag and title texts and the left and right spacers by id and stores them, and unbind nulls all
 * five.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class LDaPianItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private LDaPianItemBinder.ViewHolder target;

  public LDaPianItemBinder$ViewHolder_ViewBinding(LDaPianItemBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, so the inflated layout must
    // define all five views or construction fails.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", NBAImageView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSpaceLeft = Utils.findRequiredViewAsType(source, R.id.mSpaceLeft, "field 'mSpaceLeft'", Space.class);
    target.mSpaceRight = Utils.findRequiredViewAsType(source, R.id.mSpaceRight, "field 'mSpaceRight'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LDaPianItemBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tv_flag = null;
    target.title = null;
    target.mSpaceLeft = null;
    target.mSpaceRight = null;
  }
}
