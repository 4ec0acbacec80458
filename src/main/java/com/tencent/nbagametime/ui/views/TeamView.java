/*
 * Team list screen contract: it receives the list of team info entries and exposes its Activity,
 * plus IView's display calls.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.TeamRes;

import java.util.List;

public interface TeamView extends IView {

    void showTeams(List<TeamRes.TeamInfo> teams);
    Activity getActivity();

}
