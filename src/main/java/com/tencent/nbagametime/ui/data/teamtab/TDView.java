/*
 * Receives the list of team-stat tabs; loading and error calls come from IView.
 */
package com.tencent.nbagametime.ui.data.teamtab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.DataSegmentTab;

import java.util.List;

public interface TDView extends IView {

    void showTabs(List<DataSegmentTab> tabList);

}
