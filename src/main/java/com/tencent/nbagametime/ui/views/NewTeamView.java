package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.NewTeamBean;

/**
 * The host Activity is exposed as getHostActivity, not getActivity as in the other views.
 */
public interface NewTeamView extends IView {

    void showTeam(NewTeamBean teamBean);

    /**
     * 获取 Activity 实例
     */
    Activity getHostActivity();
}
