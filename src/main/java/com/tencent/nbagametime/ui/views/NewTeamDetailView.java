/*
 * Requires implementers to render a NewTeamDetailBean and to expose an Activity, adding nothing
 * else beyond IView.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.NewTeamDetailBean;

public interface NewTeamDetailView extends IView {

    /**
     * 展示球队信息
     * @param team
     */
    void showTeamDetail(NewTeamDetailBean team);

    /**
     * 获取 Activity
     */
    Activity getActivity();
}
