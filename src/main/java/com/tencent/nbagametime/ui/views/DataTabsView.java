/*
 * Screen contract that receives the stats ranking tabs and exposes its Fragment, plus IView's
 * loading, error and empty calls.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.DataStatsRankTabs;

public interface DataTabsView extends IView {

   void showTabs(DataStatsRankTabs teams);

    Fragment getFragment();

}
