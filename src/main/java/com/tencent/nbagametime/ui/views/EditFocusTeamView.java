/*
 * Declares what a focus-team editing screen must provide: showing FocusTeam lists, showing search
 * results, and an activity Context.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.beans.FocusTeam;

import java.util.List;

public interface EditFocusTeamView extends IView {

    void showFocusTeams(List<FocusTeam> teams);

    Context getActivityContext();

    void showSearchResults(List<FocusTeam> focusTeams);
}
