/*
 * Requires implementers to display a list of FocusTeam items and supply a Context.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.beans.FocusTeam;

import java.util.List;

public interface MyFocusTeamView extends IView{

    void showFocusTeams(List<FocusTeam> teams);

    Context getViewContext();

}
