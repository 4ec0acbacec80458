/*
 * Declares a fetch of a FocusTeam list, given a Context, returned as an Observable.
 */
package com.tencent.nbagametime.ui.base.common.myteam;

import android.content.Context;

import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.base.BaseModel;

import java.util.List;

import rx.Observable;

public interface IMyTeamModel extends BaseModel{
  Observable<List<FocusTeam>> fetchFocusTeams(Context context);
}
