/*
 * Callbacks MDCountPresenter uses to hand over team tables. The primary load fills the top, the
 * bottom and the whole bean; the secondary load fills the land slots.
 */
package com.tencent.nbagametime.ui.match.detail.counttab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDCountBean;

public interface MDCountView extends IView {

    void showTeamTop(MDCountBean.Team team);

    void showCount(MDCountBean bean);

    void showTeamBottom(MDCountBean.Team team);

    void showLandTeamTop(MDCountBean.Team team);

    void showLandTeamBottom(MDCountBean.Team team);
}
