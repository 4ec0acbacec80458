/*
 * Binds the four views of a push-message row into a PushMsgProvider.ViewHolder and clears them
 * again on unbind. The constructor looks each view up in the row by id and casts it to its widget
 * type; unbind releases the references and can run only once per binding.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class PushMsgProvider$ViewHolder_ViewBinding implements Unbinder {
  private PushMsgProvider.ViewHolder target;

  public PushMsgProvider$ViewHolder_ViewBinding(PushMsgProvider.ViewHolder target, View source) {
    this.target = target;

    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mImgVideo'", ImageView.class);
    target.mImgDot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'mImgDot'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PushMsgProvider.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideo = null;
    target.mImgDot = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
