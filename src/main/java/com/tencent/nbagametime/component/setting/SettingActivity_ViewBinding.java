/*
 * Binds nineteen views of a SettingActivity's layout into the activity's fields: text views,
 * clickable rows, four SwitchButton toggles and two ViewGroup containers. Construction fills every
 * field from one source view. Unbind later nulls all nineteen fields and the target reference, and
 * it may run only once.
 */
package com.tencent.nbagametime.component.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.uniapp.R;
import com.tencent.nbagametime.ui.widget.SwitchButton;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a repeated unbind call is
   * detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view of the activity's window is passed as the source, so the findViewById lookups
    // below search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // ll_world_back, tv_back_last and tv_title resolve through the imported com.midavel.uniapp.R;
    // every later id names com.tencent.nbagametime.R in full.
    target.mBtnBack = Utils.b(source, R.id.ll_world_back, "field 'mBtnBack'", LinearLayout.class);
    target.mBackText = Utils.b(source, R.id.tv_back_last, "field 'mBackText'", TextView.class);
    target.mTvTitle = Utils.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvData = Utils.b(source, com.tencent.nbagametime.R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mLyClean = Utils.b(source, com.tencent.nbagametime.R.id.ly_clean, "field 'mLyClean'", RelativeLayout.class);
    target.mLyAboutNBA = Utils.b(source, com.tencent.nbagametime.R.id.ly_about_nba, "field 'mLyAboutNBA'", RelativeLayout.class);
    target.mLyAboutYoung = Utils.b(source, com.tencent.nbagametime.R.id.ly_about_young, "field 'mLyAboutYoung'", RelativeLayout.class);
    target.tv_about_young = Utils.b(source, com.tencent.nbagametime.R.id.tv_about_young, "field 'tv_about_young'", TextView.class);
    target.mLyAboutQMQ = Utils.b(source, com.tencent.nbagametime.R.id.ly_about_qmq, "field 'mLyAboutQMQ'", RelativeLayout.class);
    target.mLyLogout = Utils.b(source, com.tencent.nbagametime.R.id.ly_logout, "field 'mLyLogout'", RelativeLayout.class);
    // Plain findViewById returns null when the layout has no view with this id, so settingPrivacy
    // may be null and code that uses it has to check first.
    target.settingPrivacy = source.findViewById(com.tencent.nbagametime.R.id.setting_privacy);
    target.mBtnMainMsg = Utils.b(source, com.tencent.nbagametime.R.id.btn_main_msg, "field 'mBtnMainMsg'", SwitchButton.class);
    target.mBtnPush = Utils.b(source, com.tencent.nbagametime.R.id.switch_push, "field 'mBtnPush'", SwitchButton.class);
    target.btn_individualization = Utils.b(source, com.tencent.nbagametime.R.id.btn_individualization, "field 'btn_individualization'", SwitchButton.class);
    target.mBtnAutoPlay = Utils.b(source, com.tencent.nbagametime.R.id.btn_auto_play, "field 'mBtnAutoPlay'", SwitchButton.class);
    target.mLyMainMsg = Utils.b(source, com.tencent.nbagametime.R.id.ly_main_msg, "field 'mLyMainMsg'", RelativeLayout.class);
    target.layoutLogoff = Utils.b(source, com.tencent.nbagametime.R.id.layoutLogoff, "field 'layoutLogoff'", ViewGroup.class);
    target.getBack = Utils.b(source, com.tencent.nbagametime.R.id.getBack, "field 'getBack'", ViewGroup.class);
    // Like settingPrivacy, mProgress uses findViewById and stays null if the layout has no
    // layout_ld_setting_progress view.
    target.mProgress = source.findViewById(com.tencent.nbagametime.R.id.layout_ld_setting_progress);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above rejects any later call with
    // IllegalStateException.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity keeps
    // no view references after unbinding. A field added to the constructor needs a matching line
    // here.
    target.mBtnBack = null;
    target.mBackText = null;
    target.mTvTitle = null;
    target.mTvData = null;
    target.mLyClean = null;
    target.mLyAboutNBA = null;
    target.mLyAboutYoung = null;
    target.tv_about_young = null;
    target.mLyAboutQMQ = null;
    target.mLyLogout = null;
    target.settingPrivacy = null;
    target.mBtnMainMsg = null;
    target.mBtnPush = null;
    target.btn_individualization = null;
    target.mBtnAutoPlay = null;
    target.mLyMainMsg = null;
    target.layoutLogoff = null;
    target.getBack = null;
    target.mProgress = null;
  }
}
