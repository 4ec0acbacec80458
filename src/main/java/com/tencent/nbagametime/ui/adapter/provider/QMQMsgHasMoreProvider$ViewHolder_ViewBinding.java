/*
 * Looks up the title and time text views of a row by id into a QMQMsgHasMoreProvider.ViewHolder,
 * and nulls them on unbind. A second unbind throws IllegalStateException because target is cleared
 * first.
 */
package com.tencent.nbagametime.ui.adapter.provider;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.title = null;
    target.time = null;
  }
}
