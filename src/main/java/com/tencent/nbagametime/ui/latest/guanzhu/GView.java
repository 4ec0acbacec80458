/*
 * View contract for the followed-teams feed: showItems gets the page number, 1 for the cache or a
 * fresh load, along with the items and the followed teams.
 */
package com.tencent.nbagametime.ui.latest.guanzhu;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FocusTeamRes;

import java.util.List;

import me.drakeet.multitype.Items;

public interface GView extends IView {

    void showItems(int page, Items items, List<FocusTeamRes.FocusTeam> focusTeams);

}
