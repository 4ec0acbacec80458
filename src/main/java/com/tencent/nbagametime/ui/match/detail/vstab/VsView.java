/*
 * Contract for the head-to-head tab view, which receives all of its prepared models in one call.
 */
package com.tencent.nbagametime.ui.match.detail.vstab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDVsGridModel;
import com.tencent.nbagametime.model.MDVsHorizontalProgress;
import com.tencent.nbagametime.model.MDVsNoProgressInfo;
import com.tencent.nbagametime.model.MDVsTeamSimple;
import com.tencent.nbagametime.model.MDVsVerticalProgress;

import java.util.List;

public interface VsView extends IView {

    /**
     * gridModel and teamSimple may be null. The four lists are always non-null when called from a
     * successful load.
     */
    void showVs(
            MDVsGridModel gridModel,
            MDVsTeamSimple teamSimple,
            List<MDVsHorizontalProgress> matchStats,
            List<MDVsHorizontalProgress> teamTopStats,
            List<MDVsNoProgressInfo> teamBottomInfos,
            List<MDVsVerticalProgress> playerStats);
}
