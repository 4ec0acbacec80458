/*
 * Connects a QMQMsgHasPicMoreProvider.ViewHolder to its row view. The constructor fills the five
 * view fields from the row by id and type, and unbind sets each field back to null.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;

public class QMQMsgHasPicMoreProvider$ViewHolder_ViewBinding implements Unbinder {
  private QMQMsgHasPicMoreProvider.ViewHolder target;

  public QMQMsgHasPicMoreProvider$ViewHolder_ViewBinding(QMQMsgHasPicMoreProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must hold all five views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.img, "field 'img'", NBAImageView.class);
    target.msg_detail = Utils.findRequiredViewAsType(source, com.tencent.nbagametime.R.id.msg_detail, "field 'msg_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    QMQMsgHasPicMoreProvider.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.img = null;
    target.msg_detail = null;
  }
}
