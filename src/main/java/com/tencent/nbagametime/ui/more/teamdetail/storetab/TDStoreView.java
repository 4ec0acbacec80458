/*
 * View contract that receives the loaded team info for the store tab.
 */
package com.tencent.nbagametime.ui.more.teamdetail.storetab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.NewTeamBean;

public interface TDStoreView extends IView {

    void showTeam(NewTeamBean newTeamBean);

}
