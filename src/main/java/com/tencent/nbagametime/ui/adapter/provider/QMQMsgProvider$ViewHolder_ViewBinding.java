/*
 * Finds the title, content and time text views of a plain message row by id, stores them in a
 * QMQMsgProvider.ViewHolder, and sets them back to null on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

public class QMQMsgProvider$ViewHolder_ViewBinding implements Unbinder {
  private QMQMsgProvider.ViewHolder target;

  public QMQMsgProvider$ViewHolder_ViewBinding(QMQMsgProvider.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    QMQMsgProvider.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
  }
}
