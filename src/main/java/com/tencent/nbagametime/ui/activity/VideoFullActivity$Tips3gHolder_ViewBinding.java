/*
 * Wires the three dialog views of a Tips3gHolder from an inflated layout and later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs this
 * constructor, and unbind releases the references and may run only once.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class VideoFullActivity$Tips3gHolder_ViewBinding implements Unbinder {
  private VideoFullActivity.Tips3gHolder target;

  @UiThread
  public VideoFullActivity$Tips3gHolder_ViewBinding(VideoFullActivity.Tips3gHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to be present with the stated view type, and names the quoted field
    // in its error if either check fails.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    target.goOnBtn = Utils.findRequiredViewAsType(source, R.id.btn_goon, "field 'goOnBtn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullActivity.Tips3gHolder target = this.target;
    // Nulling target first means a second unbind fails here and never touches the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.goOnBtn = null;
    target.layout = null;
  }
}
