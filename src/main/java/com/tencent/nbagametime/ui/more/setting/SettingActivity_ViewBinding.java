/*
 * Binds the layout views of SettingActivity to its annotated fields and clears them again. The
 * constructor looks up each id under source and assigns the view with the field's type. The
 * required lookups throw when an id is missing or holds another type, and the message names the
 * field. unbind nulls every field and drops the target, so a second unbind throws
 * IllegalStateException. The field list must match the @BindView fields in SettingActivity one for
 * one.
 */
package com.tencent.nbagametime.ui.more.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the bindings as already released.
     */
    private SettingActivity target;

    /**
     * source is the root to search under; every id below must be present in the inflated layout or
     * construction fails.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
        target.mLyClean = Utils.findRequiredViewAsType(source, R.id.ly_clean, "field 'mLyClean'", RelativeLayout.class);
        target.mLyAboutNBA = Utils.findRequiredViewAsType(source, R.id.ly_about_nba, "field 'mLyAboutNBA'", RelativeLayout.class);
        target.mLyAboutQMQ = Utils.findRequiredViewAsType(source, R.id.ly_about_qmq, "field 'mLyAboutQMQ'", RelativeLayout.class);
        target.mLyLogout = Utils.findRequiredViewAsType(source, R.id.ly_logout, "field 'mLyLogout'", RelativeLayout.class);
        target.mBtnFosTeam = Utils.findRequiredViewAsType(source, R.id.btn_fos_team, "field 'mBtnFosTeam'", SwitchButton.class);
        target.mBtnMainMsg = Utils.findRequiredViewAsType(source, R.id.btn_main_msg, "field 'mBtnMainMsg'", SwitchButton.class);
        target.mBtnPush = Utils.findRequiredViewAsType(source, R.id.btnPush, "field 'mBtnPush'", SwitchButton.class);
        target.btn_individualization =Utils.findRequiredViewAsType(source,R.id.btn_individualization,"field 'btn_individualization'",SwitchButton.class);
        target.mBtnAutoPlay = Utils.findRequiredViewAsType(source, R.id.btn_auto_play, "field 'mBtnAutoPlay'", SwitchButton.class);
        target.mLyFosTeam = Utils.findRequiredViewAsType(source, R.id.ly_fos_team, "field 'mLyFosTeam'", RelativeLayout.class);
        target.mLyMainMsg = Utils.findRequiredViewAsType(source, R.id.ly_main_msg, "field 'mLyMainMsg'", RelativeLayout.class);
        target.layoutLogoff = Utils.findRequiredViewAsType(source, R.id.layoutLogoff, "field 'layoutLogoff'", ViewGroup.class);
        // mProgress is declared as a plain View, so no type is checked for it.
        target.mProgress = Utils.findRequiredView(source, R.id.layout_ld_setting_progress, "field 'mProgress'");
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a double unbind; the target is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so it must not touch them
        // again.
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvData = null;
        target.mLyClean = null;
        target.mLyAboutNBA = null;
        target.mLyAboutQMQ = null;
        target.mLyLogout = null;
        target.mBtnFosTeam = null;
        target.mBtnMainMsg = null;
        target.mBtnPush = null;
        target.btn_individualization = null;
        target.mBtnAutoPlay = null;
        target.mLyFosTeam = null;
        target.mLyMainMsg = null;
        target.layoutLogoff = null;
        target.mProgress = null;
    }
}
