/*
 * Contract for screens that show player lists: they receive the item list plus a team, which the
 * search presenter passes as null.
 */
package com.tencent.nbagametime.ui.more.player;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.TeamList;

import me.drakeet.multitype.Items;

public interface PlayerView extends IView{

  void showPlayers(Items data, TeamList.TeamInfo team);

}
