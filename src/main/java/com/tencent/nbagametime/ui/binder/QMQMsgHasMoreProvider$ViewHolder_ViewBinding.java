/*
 * Connects a QMQMsgHasMoreProvider.ViewHolder to its row view. The constructor looks up the title
 * and time TextViews by id and stores them in the holder, and unbind clears them again.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

public class QMQMsgHasMoreProvider$ViewHolder_ViewBinding implements Unbinder {
  private QMQMsgHasMoreProvider.ViewHolder target;

  public QMQMsgHasMoreProvider$ViewHolder_ViewBinding(QMQMsgHasMoreProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    QMQMsgHasMoreProvider.ViewHolder target = this.target;
    // A second unbind finds target already null, so it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
  }
}
