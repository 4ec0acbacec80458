/*
 * Callbacks that a schedule screen implements: a message, the focus-team items for a tab, a status
 * for whether any team is focused, and a DiffUtil result for updating or loading more.
 */
package com.tencent.nbagametime.ui.match.schedule;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FocusTeamRes;

import java.util.List;

import me.drakeet.multitype.Items;

public interface MsView extends IView {

    void showMessage(String message);

    void showTeamItems(List<FocusTeamRes.FocusTeam> focusTeams, Items items, boolean isNeedRequestFocus, String tabIndex, boolean isLoginStateChange);

    void showStatus(boolean isHasFocus, String tabIndex);

    void showDiffResult(DiffUtil.DiffResult diffResult, boolean isLoadMore);
}
