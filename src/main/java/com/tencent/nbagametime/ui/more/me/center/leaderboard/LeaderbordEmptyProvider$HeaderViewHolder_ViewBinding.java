/*
 * Binder for LeaderbordEmptyProvider's HeaderViewHolder. The constructor looks up four views by id
 * in source and writes them straight into the holder's package-visible fields. If a view is
 * missing or has the wrong type, it fails with the field name in the message. unbind nulls those
 * fields and the stored target.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LeaderbordEmptyProvider$HeaderViewHolder_ViewBinding implements Unbinder {
  private LeaderbordEmptyProvider.HeaderViewHolder target;

  public LeaderbordEmptyProvider$HeaderViewHolder_ViewBinding(
      LeaderbordEmptyProvider.HeaderViewHolder target, View source) {
    this.target = target;

    target.frontMonth = Utils.findRequiredViewAsType(source, R.id.front_month, "field 'frontMonth'", ImageView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.mSwitchTitle = Utils.findRequiredViewAsType(source, R.id.switch_title, "field 'mSwitchTitle'", TextView.class);
    target.monthSwitchLayout = Utils.findRequiredView(source, R.id.month_switch_layout, "field 'monthSwitchLayout'");
  }

  @Override
  public void unbind() {
    LeaderbordEmptyProvider.HeaderViewHolder target = this.target;
    // Since the first unbind nulls target, a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frontMonth = null;
    target.nextMonth = null;
    target.mSwitchTitle = null;
    target.monthSwitchLayout = null;
  }
}
