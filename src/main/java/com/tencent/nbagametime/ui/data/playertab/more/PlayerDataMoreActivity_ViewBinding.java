/*
 * Connects PlayerDataMoreActivity's four views to fields by id, and clears them on unbind.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;

public class PlayerDataMoreActivity_ViewBinding implements Unbinder {
  private PlayerDataMoreActivity target;

  public PlayerDataMoreActivity_ViewBinding(PlayerDataMoreActivity target, View source) {
    this.target = target;

    // Each view is required, so a missing id or a view of another type fails here with a message
    // naming the field.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_player_data_more_tabcontainer, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager_player_data_more, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PlayerDataMoreActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields must not be used after unbind, since each is null from here on.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mPager = null;
  }
}
