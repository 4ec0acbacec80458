/*
 * View contract for the player data tab: it receives the segment tabs to show, plus the `IView`
 * callbacks.
 */
package com.tencent.nbagametime.ui.data.playertab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.DataSegmentTab;

import java.util.List;

public interface PDView extends IView {
    void showSegmentTabs(List<DataSegmentTab> tabs);
}
