/*
 * Declares the single callback through which the ahead-tab presenter delivers every built section
 * to the screen at once, on top of the base IView contract.
 */
package com.tencent.nbagametime.ui.match.detail.aheadtab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDAhead;
import com.tencent.nbagametime.model.MDAheadBean;
import com.tencent.nbagametime.model.MDAheadDataSurvey;
import com.tencent.nbagametime.model.MDAheadFiveData;
import com.tencent.nbagametime.model.MDAheadHorizontalProgress;
import com.tencent.nbagametime.model.MDAheadTeamAverageData;
import com.tencent.nbagametime.model.MDAheadTeamSimple;
import com.tencent.nbagametime.model.MDAheadVerticalProgress;

import java.util.List;

public interface MDAheadView extends IView {

    /**
     * ahead and teamSimple can be null when no response has had team info, and surveyBeans and
     * lastestFiveRows can be null or left over from an earlier load.
     */
    void showAhead(MDAhead ahead, List<MDAheadDataSurvey> surveyBeans, List<MDAheadBean.RecentFive.RowsBean> lastestFiveRows, MDAheadTeamSimple teamSimple, List<MDAheadFiveData> fiveDataList, List<MDAheadHorizontalProgress> horizontalProgresses, List<MDAheadTeamAverageData> teamAverageList, List<MDAheadVerticalProgress> verticalProgresses);
}
