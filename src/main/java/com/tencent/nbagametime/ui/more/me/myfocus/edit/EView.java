/*
 * Callbacks EPresenter uses to show the all-teams list and, after a follow change, the new
 * followed teams with their precomputed diff.
 */
package com.tencent.nbagametime.ui.more.me.myfocus.edit;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FocusTeamRes;

import java.util.List;

import me.drakeet.multitype.Items;

public interface EView  extends IView{
    void showFocusTeams(DiffUtil.DiffResult diffResult, List<FocusTeamRes.FocusTeam> teamList, String type);

    void showAllTeams(Items items);
}
