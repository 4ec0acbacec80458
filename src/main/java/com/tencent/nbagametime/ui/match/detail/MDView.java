/*
 * Callbacks through which match detail logic hands header info, play data, messages, load errors,
 * empty and progress states to the screen, and asks it for a host Context.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.content.Context;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.model.MatchPlayRes;
import com.tencent.nbagametime.model.MatchRes;

import java.util.List;

public interface MDView extends IView {

    void showHeadInfo(MDHeadInfo res);

    void showMatchPlay(MatchPlayRes matchPlayRes);

    void showMessage(String msg);

    void showLoadError(Throwable e, List<MatchRes.MatchInfo> matchList, int refreshAllDataType);

    void showEmptyState();

    Context getHostContext();

    void showInnerProgress();

    void beforeSupportTeam();

}
