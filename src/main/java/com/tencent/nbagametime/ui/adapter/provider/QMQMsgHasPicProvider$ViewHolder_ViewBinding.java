/*
 * Binds the title, content, time and image views of a picture row into a
 * QMQMsgHasPicProvider.ViewHolder and nulls them on unbind. Each view is found by id and cast to
 * its type. A missing or mismatched view throws, with the quoted field name in the message.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;
import com.jalmetec.function.widget.imageview.NBAImageView;

public class QMQMsgHasPicProvider$ViewHolder_ViewBinding implements Unbinder {
  private QMQMsgHasPicProvider.ViewHolder target;

  public QMQMsgHasPicProvider$ViewHolder_ViewBinding(QMQMsgHasPicProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.img, "field 'img'", NBAImageView.class);
  }

  @Override
  public void unbind() {
    QMQMsgHasPicProvider.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.img = null;
  }
}
