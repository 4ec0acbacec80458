/*
 * View contract for the latest-news tabs screen, adding a callback that receives the tab list.
 */
package com.tencent.nbagametime.ui.latest;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LTab;

import java.util.List;

public interface LView extends IView {
    void showItems(List<LTab.Item> items);
}
