/*
 * Binds the title, content, time, image and detail views of a picture row into a
 * QMQMsgHasPicMoreProvider.ViewHolder and releases them on unbind. Each lookup throws if the id is
 * absent from the row or the view is not of the requested type, and the quoted field name appears
 * in that message.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;
import com.jalmetec.function.widget.imageview.NBAImageView;

public class QMQMsgHasPicMoreProvider$ViewHolder_ViewBinding implements Unbinder {
  private QMQMsgHasPicMoreProvider.ViewHolder target;

  public QMQMsgHasPicMoreProvider$ViewHolder_ViewBinding(QMQMsgHasPicMoreProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.img, "field 'img'", NBAImageView.class);
    target.msg_detail = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.msg_detail, "field 'msg_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    QMQMsgHasPicMoreProvider.ViewHolder target = this.target;
    // unbind can run once; after that target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.img = null;
    target.msg_detail = null;
  }
}
