/*
 * Binds six views of a MoreActivity's layout into its fields and releases them again. A
 * constructor looks each view up by id under one source view and stores it on the target. Unbind
 * must be called once afterward; it clears the target link and every bound field so the activity
 * no longer holds the views.
 */
package com.tencent.nbagametime.component.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public final class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // With no source given, the activity window's decor view serves as the root view that every id
    // below is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.mRlyTeam = Utils.b(source, R.id.ly_team, "field 'mRlyTeam'", RelativeLayout.class);
    target.mRlyPlayer = Utils.b(source, R.id.ly_player, "field 'mRlyPlayer'", RelativeLayout.class);
    target.mRlyDate = Utils.b(source, R.id.ly_date, "field 'mRlyDate'", RelativeLayout.class);
    target.mBack = Utils.b(source, R.id.ll_world_back, "field 'mBack'", LinearLayout.class);
    target.mBackText = Utils.b(source, R.id.tv_back_last, "field 'mBackText'", TextView.class);
    // The title id comes from com.midavel.uniapp.R, unlike the other ids here, which use this app's R
    // class.
    target.mTitle = Utils.b(source, com.midavel.uniapp.R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above
    // and throws IllegalStateException.
    this.target = null;

    target.mRlyTeam = null;
    target.mRlyPlayer = null;
    target.mRlyDate = null;
    target.mBack = null;
    target.mBackText = null;
    target.mTitle = null;
  }
}
