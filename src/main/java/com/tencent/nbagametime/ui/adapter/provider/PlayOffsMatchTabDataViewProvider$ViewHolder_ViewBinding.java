/*
 * Connects a PlayOffsMatchTabDataViewProvider.ViewHolder to the seven TextViews of its row layout
 * and later detaches them. The constructor fills each holder field by view id from the source
 * view. unbind drops the stored holder before nulling every field, so the binding can be released
 * only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class PlayOffsMatchTabDataViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PlayOffsMatchTabDataViewProvider.ViewHolder target;

  public PlayOffsMatchTabDataViewProvider$ViewHolder_ViewBinding(
      PlayOffsMatchTabDataViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is missing
    // from the layout or the view found is not a TextView.
    target.leftScore = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'leftScore'", TextView.class);
    target.rightScore = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'rightScore'", TextView.class);
    target.leftHostLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_host_left, "field 'leftHostLabel'", TextView.class);
    target.rightHostLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_host_right, "field 'rightHostLabel'", TextView.class);
    target.fullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'fullTime'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    target.quarterTime = Utils.findRequiredViewAsType(source, R.id.tv_quarter_time, "field 'quarterTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayOffsMatchTabDataViewProvider.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftScore = null;
    target.rightScore = null;
    target.leftHostLabel = null;
    target.rightHostLabel = null;
    target.fullTime = null;
    target.statusTv = null;
    target.quarterTime = null;
  }
}
