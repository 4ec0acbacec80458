/*
 * Callbacks through which the points presenter delivers season totals and profile data to the
 * screen.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.SeasonFlowRes;

public interface MyIntegralView extends IView {
    void showSeasonFlow(SeasonFlowRes seasonFlow);
    void showCustomInfo(CustomShowRes showRes);
}
