/*
 * Callbacks for the team presenter: a Context for requests and network checks, and a sink for the
 * loaded team list.
 */
package com.tencent.nbagametime.ui.base.common.myteam;

import android.content.Context;

import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

public interface IMyTeamView extends IView{
  void showTeams(List<FocusTeam> teams);

  Context getContext();
}
